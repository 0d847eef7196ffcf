/*
 * Fetches the classified categories with a Volley GET and hands the result back through LiveData.
 * The LiveData and both listeners are created once per repo, so every getCategory call on one
 * instance returns the same LiveData object. That object receives each response as it arrives, and
 * a failed request posts null instead of a JSON object.
 */
package com.welneLia.kotlin.classified.adPosting

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.request.JsonObjectRequest
import com.welneLia.application.ACApplication
import com.welneLia.constant.URLConstant
import org.json.JSONObject

class AdPostingRepo {
    var prefs: SharedPreferences? = null
    private val apiResponse = MutableLiveData<JSONObject>()
    private val successListener =
        Response.Listener<JSONObject> { response ->
            apiResponse.postValue(response)
        }
    private val errorListener = Response.ErrorListener {
        apiResponse.postValue(null)
    }

    fun getCategory(ctx: ACApplication): LiveData<JSONObject> {
        val queue = ctx.getRequestQueue()
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        val request: JsonObjectRequest = object : JsonObjectRequest(Request.Method.GET, URLConstant.CLASSIFIED_CATEGORIES, null,
            successListener, errorListener) {
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                // Volley reads this when it sends the request, using the prefs set just before
                // queuing; a missing token goes out as an empty string.
                headers["token"] = prefs!!.getString("authentication_token", "")!!
                return headers
            }
        }
        request.setShouldCache(false)
        queue.add(request)
        return apiResponse
    }
}
