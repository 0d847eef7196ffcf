package com.welneLia.activity;

import com.welneLia.R;
import com.welneLia.constant.URLConstant;

/**
 * Affiliate products (affiliate_products) bought with the wallet; a tap opens the product's deal
 * screen.
 */
public class RewardListActivity extends RedeemActivity {

    @Override
    protected String screenTitle() {
        return getString(R.string.s7_rewards_title);
    }

    @Override
    protected String listUrl() {
        return URLConstant.REWARD_PRODUCT_LIST;
    }
}
