/*
 * Loads the user's contest results from the server and lists them in one RecyclerView. Every
 * claim_now entry becomes a ClaimNow item and goes first. Every contest_result entry becomes a
 * ContestResult item and follows. Both kinds share the resultData list that ContestResultsAdapter
 * renders. getResults swaps a shimmer placeholder in for the list while the request runs, and it
 * appends to resultData, so each reload path clears the list first. Tapping a prize opens
 * ACoinsResultDialog, and the dialog's callbacks return here to reload, show an alert or open
 * PrizeActivity.
 */
package com.welneLia.kotlin.advantageCoins.contests

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityContestResultBinding
import com.welneLia.kotlin.advantageCoins.contests.adapters.ContestResultsAdapter
import com.welneLia.kotlin.prizes.PrizeActivity
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.ui.dialog.ACoinsResultDialog
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.webservices.ApiContestResult

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * The activity serves as both the adapter's prize-click listener and the dialog's completion
 * listener, so both kinds of callback land here.
 */
class ContestResultActivity : AppBaseActivity(), ContestResultsAdapter.ACResultViewPrizeClickListener, ACoinsResultDialog.ACCoinResultCompletedListener {
    // Holds both ClaimNow and ContestResult items for the adapter
    private val resultData = ArrayList<Any>()

    private lateinit var binding: ActivityContestResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = ActivityContestResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init runs only after the binding root is the content view, because setToolbar and
        // getResults look up views in it.
        init()
    }

    private fun init() {
        setToolbar()
        // The first load starts with resultData still empty, so no clear is needed here, and the
        // shimmer replaces the list until the response arrives.
        getResults(true)
    }

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val imageTitle: ImageView = toolbar.findViewById(R.id.toolbar_title_img)
        toolbarTitle.visibility = View.VISIBLE
        imageTitle.visibility = View.GONE
        SetActionBarLogo.setImage(this, imageTitle, toolbarTitle)
        setSupportActionBar(toolbar)
        // setSupportActionBar must run first, otherwise supportActionBar is null and these !!
        // calls throw.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = View.VISIBLE
        toolbarTitle.text = "Results"
    }

    /**
     * Every menu item, including the home/up arrow enabled in setToolbar, is treated as back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * With true, the list is hidden behind the shimmer. With false, the shimmer is hidden and
     * whatever list is showing stays visible while the request runs.
     */
    private fun getResults(shouldShowShimmer: Boolean) {
        binding.shimmer.visibility = if (shouldShowShimmer) View.VISIBLE else View.GONE
        if (shouldShowShimmer) {
            binding.rvResultsWinner.visibility = View.GONE
        }
        val api = ApiContestResult()
        val params: MutableMap<String, String> = HashMap()
        // If no token is stored, the empty-string default is sent, so the !! does not fail.
        params["token"] = prefs.getString("authentication_token", "")!!
        Net.getInstance(this)
            .doMakeSingleApiCallRAW(Api.APIMETHODS.GET, api, params, object : SingleApiTaskDelegate {
                override fun onTaskCompleted(response: String?) {
                    if (response != null) {
                        Log.i(api.javaClass.name, response)
                    }
                    try {
                        // A null response changes no views. Whatever visibility was set above
                        // stays in place. Success false hides the shimmer and shows the list.
                        response?.let { JSONObject(it) }?.let {
                            if (it.optBoolean("success")) {
                                // A missing claim_now array makes this !! throw, and the catch
                                // below then hides the shimmer without installing a new adapter.
                                val arrayClaimNow = it.optJSONArray("claim_now")!!
                                val size: Int = arrayClaimNow.length()
                                for (i in 0 until size) {
                                    // Each field is read with opt*, so a missing key yields 0 or
                                    // an empty string instead of throwing.
                                    val prizeId: Int = arrayClaimNow.optJSONObject(i).optInt("prize_id")
                                    val contestId: Int = arrayClaimNow.optJSONObject(i).optInt("contest_id")
                                    val contestType: String = arrayClaimNow.optJSONObject(i).optString("contest_type")
                                    val ticketId: String = arrayClaimNow.optJSONObject(i).optString("ticket_id")
                                    val prizeImage: String = arrayClaimNow.optJSONObject(i).optString("prize_image")
                                    val prizeType: String = arrayClaimNow.optJSONObject(i).optString("prize_type")
                                    val prizeDescription: String = arrayClaimNow.optJSONObject(i).optString("prize_description")
                                    val claimNow = ClaimNow(
                                        prizeId,
                                        contestId,
                                        contestType,
                                        ticketId,
                                        prizeImage,
                                        prizeType,
                                        prizeDescription
                                    )
                                    // Items are appended, so earlier contents remain unless the
                                    // caller cleared resultData, and claim items always come
                                    // before result items. For example, 2 claims and 3 results
                                    // give 5 items, with ClaimNow at indices 0–1 and ContestResult
                                    // at 2–4.
                                    resultData.add(claimNow)
                                }

                                val arrayContestResult = it.optJSONArray("contest_result")!!
                                val sizeContestResult: Int = arrayContestResult.length()
                                for (i in 0 until sizeContestResult) {
                                    val contestId: Int = arrayContestResult.optJSONObject(i).optInt("contest_id")
                                    val contestName: String = arrayContestResult.optJSONObject(i).optString("contest_name")
                                    val contestType: String = arrayContestResult.optJSONObject(i).optString("contest_type")
                                    val bannerImage: String = arrayContestResult.optJSONObject(i).optString("banner_image")
                                    val colourCode: String = arrayContestResult.optJSONObject(i).optString("colour_code")
                                    val maxWinner: Int = arrayContestResult.optJSONObject(i).optInt("max_winner")
                                    val startContestTime: String = arrayContestResult.optJSONObject(i).optString("start_contest_time")
                                    val endContestTime: String = arrayContestResult.optJSONObject(i).optString("end_contest_time")
                                    val resultsAnnounced: Boolean = arrayContestResult.optJSONObject(i).optBoolean("results_announced")
                                    val contestResult = ContestResult(
                                        contestId,
                                        contestName,
                                        contestType,
                                        bannerImage,
                                        colourCode,
                                        maxWinner,
                                        startContestTime,
                                        endContestTime,
                                        resultsAnnounced
                                    )
                                    resultData.add(contestResult)
                                }
                                binding.shimmer.visibility = View.GONE
                                binding.rvResultsWinner.visibility = View.VISIBLE
                                // A new adapter and layout manager are built on every successful
                                // load, replacing the previous ones rather than updating the old
                                // adapter.
                                val contestsAdapter =
                                    ContestResultsAdapter(
                                        this@ContestResultActivity,
                                        resultData,
                                        this@ContestResultActivity
                                    );

                                val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this@ContestResultActivity);
                                binding.rvResultsWinner.layoutManager = linearLayoutManager;
                                binding.rvResultsWinner.adapter = contestsAdapter;
                            } else {
                                binding.shimmer.visibility = View.GONE
                                binding.rvResultsWinner.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure hides the shimmer and shows the list again.
                        binding.shimmer.visibility = View.GONE
                        binding.rvResultsWinner.visibility = View.VISIBLE
                        e.printStackTrace()
                    }
                }

                // A network error only hides the shimmer and leaves the list visibility as
                // getResults set it. After a first load with the shimmer, that means both views
                // stay hidden.
                override fun onErrorOccured(error: Exception?) {
                    binding.shimmer.visibility = View.GONE
                    if (error != null) {
                        if (error.message != null) {
                            Log.e(api.javaClass.name, error.message as String)
                        }
                    }
                }
            }
            )
    }

    override fun onViewPrizeClicked(item: ClaimNow) {
        // The dialog gets the tapped ClaimNow, the stored token and this activity as its listener,
        // which later receives onPrizeDetailsEntered, onViewPrizeScreenClicked or
        // doRefreshResults.
        ACoinsResultDialog(this, item, prefs.getString("authentication_token", ""), this)
    }

    /**
     * Passing true means tapping OK finishes this screen rather than just closing the dialog.
     */
    override fun showNetworkAlertDialog() {
        showAlertDialog("No Internet Connection", "It seems that you are not connected to the internet.\nPlease check your connection and try again.", true)
    }

    /**
     * shouldFinish decides whether OK closes the activity or only the dialog. Because the dialog
     * is not cancelable, OK is the only way to dismiss it.
     */
    fun showAlertDialog(title: String, message: String, shouldFinish: Boolean) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
            .setPositiveButton("OK") { dialog, id ->
                if (shouldFinish) {
                    finish()
                } else {
                    dialog?.dismiss()
                }
            }
        val alert = alertDialog.create()
        // The window is read after create(), when it exists, so the custom animation style can be
        // applied before show().
        alert.window!!.attributes.windowAnimations =
            R.style.dialog_animation
        alert.setCancelable(false)
        alert.show()
    }

    override fun onPrizeDetailsEntered(isSucces: Boolean, message: String) {
        // On success the list is cleared and reloaded behind the shimmer. On failure the message
        // appears in an alert with an empty title, whose OK only dismisses it.
        if (isSucces) { resultData.clear(); getResults(true) } else showAlertDialog("", message, false)
    }

    override fun onViewPrizeScreenClicked() {
        // This reloads without the shimmer so the current list stays visible, then opens
        // PrizeActivity at once without waiting for the response.
        resultData.clear();getResults(false); startActivity(Intent(applicationContext, PrizeActivity::class.java))
    }

    override fun doRefreshResults() {
       // The list is cleared first because getResults appends to resultData.
       resultData.clear();getResults(true)
    }


}
