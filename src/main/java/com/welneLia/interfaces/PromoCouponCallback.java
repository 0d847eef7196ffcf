/*
 * Callback with a help action and a completion notice that carries an event name string.
 */
package com.welneLia.interfaces;

public interface PromoCouponCallback {
    void onHelp();

    void onRatingCompletion(String eventName);
}
