/*
 * Callback with two actions: pick an image, and post for a given list position.
 */
package com.welneLia.interfaces;

public interface ImagePostCallback {
    void chooseImage();

    void post(int position);
}
