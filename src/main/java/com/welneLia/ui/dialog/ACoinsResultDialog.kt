/*
 * The initializer fills the prize image and description, shows the details form only for physical
 * prizes and wires the three buttons. claim checks the network and the form, then posts prize,
 * contest and ticket ids, plus name, phone and address for a physical prize, to
 * AC_COIN_CLAIM_PRIZE with the token header. A successful voucher claim stays open with View prize
 * shown and sets claimed; every other outcome dismisses and reports through onPrizeDetailsEntered.
 * claimed is read on close to ask the caller to refresh.
 */
package com.welneLia.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welneLia.R
import com.welneLia.constant.URLConstant
import com.welneLia.kotlin.advantageCoins.contests.ClaimNow
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.ApiCaller
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.utils.CheckNetwork
import org.json.JSONObject

/**
 * Shows a won contest prize and claims it. A prize of type "physical" asks for the delivery
 * details first; the outcome goes back through listener. Shown as soon as it is built.
 */
class ACoinsResultDialog(
    private val activity: Activity,
    private val item: ClaimNow,
    private val token: String?,
    private val listener: ACCoinResultCompletedListener
) {

    /**
     * onPrizeDetailsEntered carries both outcomes: the success flag and a message that is never
     * empty.
     */
    interface ACCoinResultCompletedListener {
        fun showNetworkAlertDialog()
        fun onPrizeDetailsEntered(isSucces: Boolean, message: String)
        fun onViewPrizeScreenClicked()
        fun doRefreshResults()
    }

    private val dialog = Dialog(activity)
    /**
     * Case-insensitive, so "Physical" also needs details.
     */
    private val needsDetails = item.prizeType.equals("physical", ignoreCase = true)
    /**
     * Set only by a successful claim without details; the close button reads it.
     */
    private var claimed = false

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_acoins_result)
        // Back and outside taps do nothing, so the dialog closes only through its buttons or the
        // claim outcome.
        dialog.setCancelable(false)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        Glide.with(activity).load(item.prizeImage).placeholder(R.drawable.place_holder_default)
            .into(dialog.findViewById<ImageView>(R.id.iv_acoins_result_prize)!!)
        dialog.findViewById<TextView>(R.id.tv_acoins_result_desc)!!.text = item.prizeDescription
        dialog.findViewById<LinearLayout>(R.id.ll_acoins_result_details)!!.visibility =
            if (needsDetails) View.VISIBLE else View.GONE

        dialog.findViewById<ImageView>(R.id.iv_acoins_result_close)!!.setOnClickListener {
            dialog.dismiss()
            // A claimed prize leaves the list, so the results are fetched again.
            if (claimed) listener.doRefreshResults()
        }
        dialog.findViewById<Button>(R.id.btn_acoins_result_claim)!!.setOnClickListener { claim() }
        dialog.findViewById<Button>(R.id.btn_acoins_result_view_prize)!!.setOnClickListener {
            dialog.dismiss()
            listener.onViewPrizeScreenClicked()
        }
        if (!activity.isFinishing) dialog.show()
    }

    private fun claim() {
        // Offline: the dialog closes and the listener shows the alert; no request is sent.
        if (!CheckNetwork.isNetworkAvailable(activity)) {
            dialog.dismiss()
            listener.showNetworkAlertDialog()
            return
        }
        // Net sends these as the POST form body, each value turned into text.
        val params = HashMap<String, Any>()
        params["prize_id"] = item.prizeId
        params["contest_id"] = item.contestId
        params["ticket_id"] = item.ticketId
        if (needsDetails) {
            val fields = listOf(
                "name" to R.id.et_acoins_result_name,
                "phone" to R.id.et_acoins_result_phone,
                "address" to R.id.et_acoins_result_address
            )
            // The first empty field gets the error and the claim stops there. For example, with
            // name filled and phone blank, phone is marked and address is not checked. trim makes
            // a field of only spaces count as empty.
            for ((key, id) in fields) {
                val editText = dialog.findViewById<EditText>(id)!!
                val value = editText.text.toString().trim()
                if (value.isEmpty()) {
                    editText.error = "Required"
                    return
                }
                params[key] = value
            }
        }
        val claimButton = dialog.findViewById<Button>(R.id.btn_acoins_result_claim)!!
        val progressBar = dialog.findViewById<ProgressBar>(R.id.pb_acoins_result)!!
        // Disabled so a second tap cannot send another request while this one runs; both callbacks
        // enable it again.
        claimButton.isEnabled = false
        progressBar.visibility = View.VISIBLE

        val api = object : ApiCaller() {
            override fun getParams(): HashMap<String, Any> = params
            override fun getURL(): String = URLConstant.AC_COIN_CLAIM_PRIZE
        }
        val headers = HashMap<String, String>()
        // A null token is sent as an empty header value.
        headers["token"] = token ?: ""
        Net.getInstance(activity).doMakeSingleApiCallRAW(Api.APIMETHODS.POST, api, headers, object : SingleApiTaskDelegate {
            override fun onTaskCompleted(response: String?) {
                progressBar.visibility = View.GONE
                claimButton.isEnabled = true
                // A null or non-JSON body gives a null json, which reads below as failure with no
                // info.
                val json = try {
                    response?.let { JSONObject(it) }
                } catch (e: Exception) {
                    null
                }
                // optBoolean gives false when the key is missing.
                val success = json?.optBoolean("success") == true
                val info = json?.optString("info").orEmpty()
                // Only a voucher claim keeps the dialog open; a physical claim, or any failure,
                // closes it.
                if (success && !needsDetails) {
                    // A voucher prize is now in My Prizes; the user may open it from here.
                    claimed = true
                    dialog.findViewById<TextView>(R.id.tv_acoins_result_desc)!!.text =
                        info.ifEmpty { "Your prize has been claimed." }
                    claimButton.visibility = View.GONE
                    dialog.findViewById<Button>(R.id.btn_acoins_result_view_prize)!!.visibility = View.VISIBLE
                } else {
                    dialog.dismiss()
                    // The server's info is used when present; otherwise a fixed success text, or
                    // the default error string on failure.
                    listener.onPrizeDetailsEntered(success, info.ifEmpty {
                        if (success) "Your details have been submitted." else activity.getString(R.string.default_error)
                    })
                }
            }

            override fun onErrorOccured(error: Exception?) {
                progressBar.visibility = View.GONE
                claimButton.isEnabled = true
                // Any Volley error is reported as a failure with the default error text, not the
                // error's own message.
                dialog.dismiss()
                listener.onPrizeDetailsEntered(false, activity.getString(R.string.default_error))
            }
        })
    }
}
