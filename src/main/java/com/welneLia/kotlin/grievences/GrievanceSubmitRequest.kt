package com.welneLia.kotlin.grievences

import com.android.volley.Response
import com.android.volley.request.JsonObjectRequest
import org.json.JSONObject

/**
 * Posts the support form as a JSON body of name, email and message.
 */
class GrievanceSubmitRequest(
    name: String,
    email: String,
    msg: String,
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST, url,
    JSONObject().put("name", name).put("email", email).put("message", msg),
    listener, errorListener
)
