/*
 * Issues a Volley GET that expects a JSON object reply; it is open, so subclasses can override
 * request behaviour.
 */
package com.welneLia.kotlin.hobby.adapter

import com.android.volley.Response
import com.android.volley.request.JsonObjectRequest

import org.json.JSONObject

open class ReportKeysRequest(jsonRequest: JSONObject?, url: String?, listener: Response.Listener<JSONObject>?, errorListener: Response.ErrorListener?) :
    JsonObjectRequest(Method.GET,url, jsonRequest, listener, errorListener){

}
