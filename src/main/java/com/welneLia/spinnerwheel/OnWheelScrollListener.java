/*
 * Callbacks AbstractWheel sends once when scrolling begins and once when it settles.
 */
package com.welneLia.spinnerwheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
