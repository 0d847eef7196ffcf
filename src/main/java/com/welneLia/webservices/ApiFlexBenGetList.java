package com.welneLia.webservices;

import com.welneLia.constant.URLConstant;
import com.welneLia.networkutils.ApiCaller;

import java.util.HashMap;

/**
 * The user's flexible benefits. No parameters.
 */
public class ApiFlexBenGetList extends ApiCaller {

    @Override
    public HashMap<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getURL() {
        return URLConstant.AC_FLEX_BEN_GET_LIST;
    }
}
