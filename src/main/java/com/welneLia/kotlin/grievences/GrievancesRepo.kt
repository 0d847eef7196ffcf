/*
 * Sends a grievance form through the application's Volley queue and reports the outcome through
 * one shared LiveData, which receives the JSON reply on success and null on any error.
 */
package com.welneLia.kotlin.grievences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.welneLia.application.ACApplication
import com.welneLia.constant.URLConstant
import org.json.JSONObject

class GrievancesRepo {

    /**
     * Every submitForm call on an instance returns this same object, so a later reply replaces an
     * earlier one.
     */
    private val apiResponse = MutableLiveData<JSONObject>()
    private val successListener =
        Response.Listener<JSONObject> { response ->
            apiResponse.postValue(
                response
            )
        }
    private val errorListener =
        Response.ErrorListener { apiResponse.postValue(null) }

    fun submitForm(
        ctx: ACApplication,
        name: String,
        email: String,
        msg: String
    ): LiveData<JSONObject> {
        val strReq = GrievanceSubmitRequest(
            name,
            email,
            msg,
            URLConstant.FEEDBACK,
            successListener,
            errorListener
        )
        strReq.setShouldCache(false)
        ctx.requestQueue.add(strReq)

        return apiResponse
    }


}
