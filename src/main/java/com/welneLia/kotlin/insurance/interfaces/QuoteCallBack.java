/*
 * Reports a quote request's outcome: the response object, or a bare failure.
 */
package com.welneLia.kotlin.insurance.interfaces;

import org.json.JSONObject;

public interface QuoteCallBack {
    void success(JSONObject object);

    void error();
}
