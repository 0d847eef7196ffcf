/*
 * Shows the contests fetched from the server, with a toolbar link that opens
 * ContestResultActivity. getContests swaps a shimmer placeholder in for the RecyclerView and
 * parses the data array through ContestsData.parseResponse. On success it installs a fresh
 * ContestsAdapter over the parsed list. The fetch runs once from init, and again when an activity
 * started with request code 101 returns RESULT_OK with didPurchase true. The window is set up for
 * Material container-transform shared element transitions when leaving this screen.
 */
package com.welneLia.kotlin.advantageCoins.contests

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityContestsBinding
import com.welneLia.kotlin.advantageCoins.contests.adapters.ContestsAdapter
import com.welneLia.kotlin.advantageCoins.contests.data.ContestsData
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.webservices.ApiGetContests

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

class ContestsActivity : AppBaseActivity() {
    /**
     * Each successful load replaces this list rather than appending to it, and it stays empty
     * until the first response is parsed.
     */
    var contestsList: ArrayList<ContestsData> = ArrayList()

    private lateinit var binding: ActivityContestsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Shared element transitions must be set up before the content view and super.onCreate
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        binding = ActivityContestsBinding.inflate(layoutInflater)
        // This supplies the exit-side container-transform callback. Turning the overlay off draws
        // shared elements in their own view hierarchy during the transition.
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementsUseOverlay = false
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setToolbar()
        getContests()
        binding.toolbar.tvContestsResult.setOnClickListener{
            // The results screen opens with a plain intent, without a shared element transition.
            startActivity(Intent(this@ContestsActivity, ContestResultActivity::class.java))
        }
    }

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val imageTitle: ImageView = toolbar.findViewById(R.id.toolbar_title_img)
        toolbarTitle.visibility = android.view.View.VISIBLE
        imageTitle.visibility = android.view.View.GONE
        SetActionBarLogo.setImage(this, imageTitle, toolbarTitle)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = android.view.View.VISIBLE
        toolbarTitle.text = "Contests"
        binding.toolbar.tvContestsResult.visibility = android.view.View.VISIBLE
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 101 is handled here, and data is asserted non-null. The
        // reload happens only when didPurchase is present and true.
        if (resultCode == RESULT_OK && requestCode == 101) {
            val extras = data!!.extras
            if (extras != null && extras.containsKey("didPurchase") && extras.getBoolean("didPurchase")) {
                getContests()
            }
        }
    }

    /**
     * The list returned is the one held when the request is issued, because the parsed list
     * arrives later in the callback and replaces contestsList.
     */
    fun getContests(): ArrayList<ContestsData> {
        binding.shimmer.visibility = View.VISIBLE
        binding.rvContest.visibility = View.GONE
        val api = ApiGetContests()
        val params: MutableMap<String, String> = HashMap()
        params["token"] = prefs.getString("authentication_token", "")!!
        Net.getInstance(this)
            .doMakeSingleApiCallRAW(Api.APIMETHODS.GET, api, params, object : SingleApiTaskDelegate {
                override fun onTaskCompleted(response: String?) {
                    if (response != null) {
                        Log.i(api.javaClass.name, response)
                    }

                    try {
                        response?.let { JSONObject(it) }?.let {
                            // When success is false nothing changes, so the shimmer keeps showing
                            // and the list stays hidden.
                            if (it.optBoolean("success")) {

                                // A missing data array makes this !! throw into the catch below.
                                val jsonArray: JSONArray = it.optJSONArray("data")!!
                                contestsList = ContestsData.parseResponse(jsonArray)
                                val contestsAdapter =
                                    ContestsAdapter(this@ContestsActivity, contestsList)
                                val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this@ContestsActivity)
                                binding.rvContest.layoutManager = linearLayoutManager
                                binding.shimmer.visibility = View.GONE
                                binding.rvContest.adapter = contestsAdapter
                                binding.rvContest.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure, like a network error below, leaves the shimmer visible
                        // and the list hidden.
                        binding.shimmer.visibility = View.VISIBLE
                        e.printStackTrace()
                    }
                }

                override fun onErrorOccured(error: Exception?) {
                    if (error != null) {
                        if (error.message != null) {
                            Log.e(api.javaClass.name, error.message as String)
                        }
                    }
                    binding.shimmer.visibility = View.VISIBLE
                }
            }
            )
        return contestsList;
    }

    /**
     * Any menu item, the up arrow included, acts as back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

}
