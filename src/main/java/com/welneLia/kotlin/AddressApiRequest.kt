package com.welneLia.kotlin

import com.android.volley.Response
import com.android.volley.request.JsonObjectRequest
import org.json.JSONObject

/**
 * GET of a geocoding url; the JSON answer goes to listener.
 */
class AddressApiRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener)
