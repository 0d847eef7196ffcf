/*
 * Shows a coin wallet screen with a balance, a transaction list and an optional info message,
 * loaded once from a web service when the activity is created. onCreate inflates the binding,
 * fills the inherited prefs field, sets up the toolbar and the list, and then calls
 * getTransactionData. That method sends the stored token in a GET request. Its callback switches
 * the shimmer, main layout, list and error text according to the JSON response. A null response,
 * an exception while parsing, or an error callback ends in dialogShow, and the only button of that
 * dialog closes the activity.
 */
package com.welneLia.ui.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welneLia.R
import com.welneLia.adapter.AdvantageCoinTransactionAdapter
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityAdvantagecoinsBinding
import com.welneLia.entity.AdvantageCoinTransaction
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.ApiCaller
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.webservices.ApiGetAdvantageCoinTransactions
import org.json.JSONObject
import java.util.HashMap

class AdvantageCoinsActivity : AppBaseActivity() {
    /**
     * Both lateinit fields are assigned in onCreate before getTransactionData runs, so the network
     * callback always finds them set.
     */
    private lateinit var binding: ActivityAdvantagecoinsBinding
    private lateinit var adapter: AdvantageCoinTransactionAdapter


    /**
     * An empty name hides the text, shows the logo image and lets SetActionBarLogo fill it. Any
     * other name shows that name in white instead. The default title is turned off so that only
     * these custom views appear next to the up arrow.
     */
    fun setToolbar(toolbar: Toolbar, name: String) {
        val txtTitle = toolbar.findViewById<TextView>(R.id.toolbar_title_left)
        val toolBarLogo = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        if (name == "") {
            toolBarLogo.visibility = View.VISIBLE
            txtTitle.visibility = View.GONE
            SetActionBarLogo.setImage(this, toolBarLogo, txtTitle)
        } else {
            toolBarLogo.visibility = View.GONE
            txtTitle.visibility = View.VISIBLE
            txtTitle.text = name
            txtTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdvantagecoinsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be set before getTransactionData, which reads prefs with !! and would throw if
        // it were still null.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val toolbarAdvantageCoins = binding.toolbar.toolbar
        setToolbar(toolbarAdvantageCoins, "Coin Wallet")
        // The main layout and the error text both start hidden, and the shimmer stands in for them
        // until a response arrives.
        binding.tvErrorMessage.visibility = View.GONE // Hide error message initially
        binding.mainLayout.visibility = View.GONE
        binding.transactionRecyclerView.setHasFixedSize(true)
        val gridLayoutManager = LinearLayoutManager(this)
        binding.transactionRecyclerView.layoutManager = gridLayoutManager
        adapter = AdvantageCoinTransactionAdapter(this)
        binding.transactionRecyclerView.adapter = adapter
        getTransactionData()
    }

    private fun getTransactionData() {
        binding.shimmerViewContainer.visibility = View.VISIBLE
        if (CheckNetwork.isNetworkAvailable(this)) {
            val mApiCaller: ApiCaller = ApiGetAdvantageCoinTransactions()
            val params = HashMap<String, String>()
            // A missing token falls back to "", so an empty token is still sent. The null check
            // only satisfies the platform type of getString.
            val st = prefs!!.getString("authentication_token", "")
            if (st != null) params["token"] = st
            Net.getInstance(this).doMakeSingleApiCallRAW(
                Api.APIMETHODS.GET,
                mApiCaller,
                params,
                object : SingleApiTaskDelegate {
                    override fun onTaskCompleted(s: String?) {
                        if (s != null) {
                            binding.shimmerViewContainer.visibility = View.GONE
                            try {
                                val jsonObj = JSONObject(s)
                                // optBoolean yields false when "success" is absent or not a
                                // boolean, so such a response takes the error branch below.
                                if (jsonObj.optBoolean("success")) {
                                    binding.mainLayout.visibility = View.VISIBLE
                                    binding.transactionRecyclerView.visibility = View.VISIBLE
                                    binding.layoutAdvantageCoins.visibility = View.VISIBLE
                                    binding.tvErrorMessage.visibility =
                                        View.GONE // Hide error message

                                    val dataObject = jsonObj.optJSONObject("data")
                                    // If "data" is missing, the !! throws and the catch block
                                    // shows the dialog. A missing "balance" shows as 0.
                                    val balance: Int = dataObject!!.optInt("balance")
                                    binding.tvAdvcoins.text = "$balance"
                                    val transactionList =
                                        AdvantageCoinTransaction.parseResponse(dataObject.optJSONArray("transactions"))
                                    // A null or empty list hides the list and its history header
                                    // and shows the error text. The balance stays visible.
                                    if (transactionList == null || transactionList.isEmpty()) {
                                        binding.transactionRecyclerView.visibility = View.GONE
                                        binding.layoutTransactionHistory.visibility = View.GONE
                                        binding.tvErrorMessage.visibility = View.VISIBLE
                                    } else {
                                        adapter.getTransactionData(transactionList)
                                    }
                                    // optString returns "" for a missing key, so an absent message
                                    // hides the info row.
                                    var info_msg = dataObject.optString("info_message").toString()
                                    if (info_msg.isNotEmpty()) {
                                        binding.llInfo.visibility = View.VISIBLE
                                        binding.tvInfo.text = info_msg
                                    } else {
                                        binding.llInfo.visibility = View.GONE
                                    }

                                } else {
                                    // A response with success false shows only the error text and
                                    // does not open the dialog.
                                    binding.mainLayout.visibility = View.GONE
                                    binding.tvErrorMessage.visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                                dialogShow()
                                e.printStackTrace()
                            }
                        } else {
                            binding.shimmerViewContainer.visibility = View.GONE
                            dialogShow()
                        }
                    }

                    override fun onErrorOccured(e: java.lang.Exception?) {
                        e?.printStackTrace()
                        binding.shimmerViewContainer.visibility = View.GONE
                        dialogShow()
                    }
                }
            )
        } else {
            binding.shimmerViewContainer.visibility = View.GONE
            // Without a network the request is never sent. This non-cancelable dialog's OK button
            // finishes the activity.
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setTitle(R.string.error).setMessage(R.string.no_network).setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    finish()
                }
            val alert = builder.create()
            val window = alert.window
            val wlp = window!!.attributes
            wlp!!.windowAnimations = R.style.dialog_animation
            // The dialog is shown only while the activity is not already finishing.
            if (!isFinishing) {
                alert.show()
            }
        }
    }

    /**
     * The home item acts as back. The method returns true for every item, including ones it does
     * not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * Builds a non-cancelable error dialog with the password_error_message text. It is called for
     * a null response, a parsing exception and the error callback, and OK always finishes the
     * activity.
     */
    fun dialogShow() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.error)
            .setMessage(R.string.password_error_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok,
                DialogInterface.OnClickListener { dialog, id ->
                    finish()
                })

        val alert = builder.create()
        val window = alert.window
        val wlp = window!!.attributes
        wlp!!.windowAnimations = R.style.dialog_animation
        if (!isFinishing) {
            alert.show()
        }

    }
}
