package com.welneLia.interfaces;

public interface OfferChooserCallback {
    /** isFree: a free offer was chosen; quantity is the paid offer's count (0 for free offers). */
    void onOfferClick(boolean isFree, int position, int quantity);
}
