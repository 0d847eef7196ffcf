/*
 * Loads the ad list for one status with a Volley GET that carries the stored token header, and
 * returns LiveData for the result. The LiveData and both listeners belong to the repo instance, so
 * every getData call on it returns the same object. Whichever response arrives last sets the
 * value, whatever its status, and an error posts null.
 */
package com.welneLia.kotlin.classified.adStatus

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

class AdStatusRepo {
    var prefs: SharedPreferences? = null
    private val apiResponse = MutableLiveData<JSONObject>()
    private val successListener =
        Response.Listener<JSONObject> { response ->
            apiResponse.postValue(response)
        }
    private val errorListener = Response.ErrorListener {
        apiResponse.postValue(null)
    }

    fun getData(status: String?, ctx: ACApplication): LiveData<JSONObject> {
        val queue = ctx.getRequestQueue()
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        var url: String = URLConstant.AD_LIST_BY_STATUS
        // For example, status "pending" appends ?type=mobile&status=pending; status is not
        // encoded, and null becomes the text "null".
        url += "?type=mobile&status=$status"
        val request = object : JsonObjectRequest(Request.Method.GET, url, null, successListener, errorListener) {
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["token"] = prefs!!.getString("authentication_token", "")!!
                return headers
            }
        }
        request.setShouldCache(false)
        queue.add(request)
        return apiResponse
    }
}
