package com.welneLia.webservices;

import com.welneLia.constant.URLConstant;
import com.welneLia.networkutils.ApiCaller;

import java.util.HashMap;

/**
 * Records today's check-in and answers the new coin balance. No parameters.
 */
public class ApiDailyCheckIn extends ApiCaller {

    @Override
    public HashMap<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getURL() {
        return URLConstant.AC_COIN_CHECK_IN;
    }
}
