package com.welneLia.webservices;

import com.welneLia.constant.URLConstant;
import com.welneLia.networkutils.ApiCaller;

import java.util.HashMap;

/**
 * The coin store home page: coin balance, check-in state and banner groups. No parameters.
 */
public class ApiCoinStoreGetHomepage extends ApiCaller {

    @Override
    public HashMap<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getURL() {
        return URLConstant.AC_COIN_GET_HOMEPAGE;
    }
}
