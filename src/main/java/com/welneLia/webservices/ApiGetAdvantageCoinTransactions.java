package com.welneLia.webservices;

import com.welneLia.constant.URLConstant;
import com.welneLia.networkutils.ApiCaller;

import java.util.HashMap;

/**
 * Coin balance and transaction history. No parameters.
 */
public class ApiGetAdvantageCoinTransactions extends ApiCaller {

    @Override
    public HashMap<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getURL() {
        return URLConstant.ADVANTAGE_COIN_TRANSACTION;
    }
}
