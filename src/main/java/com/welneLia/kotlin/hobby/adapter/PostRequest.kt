/*
 * Sends a newsfeed post as a Volley POST. getParams builds the form fields, and getHeaders adds
 * the auth token read from the adapter's prefs.
 */
package com.welneLia.kotlin.hobby.adapter

import com.android.volley.Response
import com.android.volley.request.StringRequest

import java.util.HashMap
import java.util.Hashtable
import java.util.Locale

class PostRequest(
    private val encodedImage: String,
    private val type:String,
    private val content:String,
    private val hobbyId:String,
    private val eventId:String,
    private val adapter: HobbyNewsFeedAdapter,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = Hashtable()
        params["image"] = encodedImage
        // The type is lowercased using the default locale before sending.
        params["newsfeed_type"] = type.lowercase(Locale.getDefault())
        params["content"] = content
        params["hobby_id"] = hobbyId
        // event_id is added only when eventId is not empty.
        if(eventId!=""){
            params["event_id"] = eventId
        }
        return params
    }

    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        // A missing token defaults to "", so the header is still sent.
        val token = adapter.prefs.getString("authentication_token","")
        params["token"] = token!!
        return params
    }
}
