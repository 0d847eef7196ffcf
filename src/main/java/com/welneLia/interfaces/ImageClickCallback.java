/*
 * Callback carrying a list of image entries and the index of the tapped one.
 */
package com.welneLia.interfaces;

import java.util.ArrayList;

public interface ImageClickCallback {
    void imageClicked(ArrayList<Object> imgUrls, int currPos);
}
