package com.welneLia.webservices;

import com.welneLia.constant.URLConstant;
import com.welneLia.networkutils.ApiCaller;

import java.util.HashMap;

/**
 * Results of the coin contests the user took part in. No parameters.
 */
public class ApiContestResult extends ApiCaller {

    @Override
    public HashMap<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getURL() {
        return URLConstant.AC_COIN_GET_CONTEST_RESULTS;
    }
}
