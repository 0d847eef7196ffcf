package com.welneLia.webservices;

import com.welneLia.constant.URLConstant;
import com.welneLia.networkutils.ApiCaller;

import java.util.HashMap;

/**
 * Coins won since the last check (coin_ids, total_coin). No parameters.
 */
public class ApiCoinSync extends ApiCaller {

    @Override
    public HashMap<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getURL() {
        return URLConstant.COIN_SYNC;
    }
}
