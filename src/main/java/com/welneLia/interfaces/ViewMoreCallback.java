/*
 * Callback pair: one for a view-more tap, one for a decremented count.
 */
package com.welneLia.interfaces;

public interface ViewMoreCallback {
    void onViewMoreClicked();

    void onNumberDecremented();
}
