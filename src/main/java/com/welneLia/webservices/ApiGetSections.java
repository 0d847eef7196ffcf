package com.welneLia.webservices;

import com.welneLia.constant.URLConstant;
import com.welneLia.networkutils.ApiCaller;

import java.util.HashMap;

/**
 * Home sections, banners and feature flags for a zone and app version. Setters return this so they
 * can be chained.
 */
public class ApiGetSections extends ApiCaller {

    private String zone = "";
    private String versionCode = "";

    public ApiGetSections setZone(String zone) {
        this.zone = zone;
        return this;
    }

    public ApiGetSections setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone", zone);
        params.put("version_code", versionCode);
        return params;
    }

    @Override
    public String getURL() {
        return URLConstant.SECTION_ALL_URL;
    }
}
