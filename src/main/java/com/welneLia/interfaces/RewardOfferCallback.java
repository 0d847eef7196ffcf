/*
 * Single callback reporting an offer click together with a boolean flag for whether the reward
 * screen is visible.
 */
package com.welneLia.interfaces;

public interface RewardOfferCallback {
    void onOfferClick(boolean isRewardScreenVisible);
}
