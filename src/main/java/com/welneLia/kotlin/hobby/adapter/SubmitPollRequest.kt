/*
 * Posts a poll vote through GsonRequest and parses the reply into PollResponse. getParams supplies
 * the form fields, including the auth token from the adapter's prefs.
 */
package com.welneLia.kotlin.hobby.adapter

import com.android.volley.Response
import com.android.volley.request.GsonRequest
import com.welneLia.entity.rewards.NewsfeedData
import com.welneLia.entity.rewards.PollResponse

import java.util.HashMap

class SubmitPollRequest (map1:HashMap<String, String>, map2:HashMap<String, String>, private val newsFeed: NewsfeedData, private val optionId:Int,
                         private val adapter: HobbyNewsFeedAdapter,url:String,clazz:Class<PollResponse>,listener:Response.Listener<PollResponse>,errorListener:Response.ErrorListener):
    GsonRequest<PollResponse>(Method.POST,url,clazz,map1, map2,listener,errorListener){

    override fun getParams(): MutableMap<String, String> {
        val params = HashMap<String, String>()

        // Every value is sent as a string. optionId carries a single option under option_ids.
        params["newsfeed_id"] = newsFeed.id.toString()

        params["poll_id"] = newsFeed.pollId.toString()

        params["option_ids"] = optionId.toString()

        // A missing token falls back to "", so the field is always present.
        val token = adapter.prefs.getString("authentication_token","")
        params["authentication_token"] = token!!


        return params
    }

}
