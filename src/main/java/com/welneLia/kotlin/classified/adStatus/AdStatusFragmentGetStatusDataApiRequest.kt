package com.welneLia.kotlin.classified.adStatus

import androidx.preference.PreferenceManager
import com.android.volley.Response
import com.android.volley.request.JsonObjectRequest
import org.json.JSONObject

/**
 * GET of the user's ads of one status, with the fragment's stored token in the "token" header.
 */
class AdStatusFragmentGetStatusDataApiRequest(
    url: String,
    fragment: AdStatusFragment,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {

    private val token = PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity())
        .getString("authentication_token", "") ?: ""

    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf("token" to token)
    }
}
