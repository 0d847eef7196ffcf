/*
 * Lets a user top up wallet points: pick or type an amount, optionally apply a promo code, pay
 * through Razorpay Checkout, then have the server credit the wallet. Control runs from onClick to
 * applyCoupon or generateOrderId, each a Volley POST carrying the stored authentication token. A
 * successful order reply opens Checkout, whose PaymentResultListener callbacks either credit the
 * wallet through addMoneyAfterPaymentSuccessful or cancel the order through sendCancelTXNOrderId.
 * orderId and paymentType, set from the order reply, are shared state those callbacks read, so
 * generateOrderId must succeed before Checkout opens. One progress dialog is shown at the start of
 * most requests and dismissed in their listeners unless the activity is finishing.
 */
package com.welneLia.kotlin.addPoints

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.request.GsonRequest
import com.android.volley.request.JsonObjectRequest
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.welneLia.R
import com.welneLia.application.ACApplication
import com.welneLia.application.AppBaseActivity
import com.welneLia.entity.CashbackPromoCode
import com.welneLia.entity.OrderDetails
import com.welneLia.entity.PromoCodesPaid
import com.welneLia.model.GetData
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.utils.TwoDecimal
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Acts as the click listener for every button and as the Razorpay result listener, so Checkout
 * results come back to onPaymentSuccess and onPaymentError on this activity.
 */
class AddPointsToWallet : AppBaseActivity(), View.OnClickListener, PaymentResultListener {
    internal var TAG = "AddPointsToWallet"
    /**
     * Server order id from generateOrderId; it stays empty until that call replies, and it is sent
     * both when crediting and when cancelling.
     */
    private var orderId = ""
    private var paymentType = ""
    /**
     * Balance shown at the top, read from the "balance" intent extra and left at 0.0 when the
     * extra is absent.
     */
    private var walletPoints = 0.0
    private val buttonCount = 5
    /**
     * Preset amount chips indexed 0 to 4 in the order points1 to points5; an entry stays null if
     * the layout lacks that view, which is why every use checks for null.
     */
    private val defaultPoint = arrayOfNulls<TextView>(buttonCount)
    private var tvWalletBalance: TextView? = null
    private var edtPoints: EditText? = null
    private var llCoupon: LinearLayout? = null
    private var edtCoupon: EditText? = null
    private var btnApplyCoupon: Button? = null
    private var rlCouponApplied: RelativeLayout? = null
    private var imgCouponCancel: ImageView? = null
    private var tvCouponApplied: TextView? = null
    private var tvError: TextView? = null
    private var btnProceedToPayment: Button? = null

    /**
     * Hides the title text view, shows the logo image, then installs the toolbar as the action bar
     * with the up arrow enabled and the default title turned off.
     */
    private fun setToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val imgToolbar = toolbar.findViewById<View>(R.id.toolbar_title_img) as ImageView
        toolbarTitle.visibility = View.GONE
        imgToolbar.visibility = View.VISIBLE
        SetActionBarLogo.setImage(this, imgToolbar, toolbarTitle)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = View.VISIBLE
        toolbarTitle.text = "Review order"
    }

    /**
     * Without a network the views are never bound and only the no-connection dialog appears, whose
     * OK finishes the activity; otherwise Checkout is preloaded so the payment sheet is ready when
     * startPayment opens it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        setContentView(R.layout.add_advantage_points_dialog)
        if (!CheckNetwork.isNetworkAvailable(this)) {
            showAlertDialog()
        } else {
            setToolbar()
            initView()
            Checkout.preload(applicationContext)
        }
    }

    /**
     * Every menu item, including the up arrow, is handled as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Shared non-cancelable progress dialog created in initView; the request methods show it, so
     * they must not run before initView.
     */
    private lateinit var dialog: AlertDialog

    private fun initView() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(R.layout.progress_loading)
        dialog = builder.create()
        tvWalletBalance = findViewById<View>(R.id.wallet_value) as TextView?
        edtPoints = findViewById<View>(R.id.edt_points) as EditText?
        defaultPoint[0] = findViewById<View>(R.id.points1) as TextView?
        defaultPoint[1] = findViewById<View>(R.id.points2) as TextView?
        defaultPoint[2] = findViewById<View>(R.id.points3) as TextView?
        defaultPoint[3] = findViewById<View>(R.id.points4) as TextView?
        defaultPoint[4] = findViewById<View>(R.id.points5) as TextView?
        llCoupon = findViewById<View>(R.id.ll_coupon) as LinearLayout?
        edtCoupon = findViewById<View>(R.id.edt_coupon) as EditText?
        btnApplyCoupon = findViewById<View>(R.id.apply_button) as Button?
        rlCouponApplied = findViewById<View>(R.id.coupon_response) as RelativeLayout?
        tvCouponApplied = findViewById<View>(R.id.promo_code_success) as TextView?
        tvError = findViewById<View>(R.id.error) as TextView?
        imgCouponCancel = findViewById<View>(R.id.iv_remove_promocode) as ImageView?
        btnProceedToPayment = findViewById<View>(R.id.btn_proceed) as Button?
        imgCouponCancel!!.setOnClickListener(this)
        btnApplyCoupon!!.setOnClickListener(this)
        btnProceedToPayment!!.setOnClickListener(this)
        for (i in 0 until buttonCount) {
            if (defaultPoint[i] != null) {
                defaultPoint[i]!!.setOnClickListener(this)
            }
        }
        // When the extra is missing, walletPoints keeps its 0.0 default.
        val extras = intent.extras
        if (extras != null && extras.containsKey("balance")) {
            walletPoints = extras.getDouble("balance")
        }
        tvWalletBalance!!.text = TwoDecimal.convert(walletPoints)
        // Any change to the amount, including text set by setPointsButton, drops an applied
        // coupon, since the coupon was validated against the amount sent at that time.
        edtPoints!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeCoupon()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Apply and proceed both parse the amount as an Int and accept 10 to 20000 inclusive;
            // an empty field, non-digits or a value past Int range throws NumberFormatException
            // and gets the same range error, so "5" and "" both show the message.
            R.id.apply_button -> {
                try {
                    val pointsEntered = edtPoints!!.text.toString().toInt()
                    if (pointsEntered in minRange..maxRange) {
                        applyCoupon(pointsEntered)
                    } else {
                        edtPoints!!.error = "Points to be added should be in the range of $minRange-$maxRange"
                        edtPoints!!.requestFocus()
                    }
                } catch (e: NumberFormatException) {
                    edtPoints!!.error = "Points to be added should be in the range of $minRange-$maxRange"
                    edtPoints!!.requestFocus()
                }
            }
            R.id.btn_proceed -> {
                // A typed but unapplied promo code blocks checkout with a toast; an empty coupon
                // field, or one already applied, lets checkout go on.
                if (edtCoupon!!.text.isNotEmpty() && appliedCouponCode.isEmpty()) {
                    Toast.makeText(this, "Please apply the promo code before checkout to avail the extra cashback.",
                            Toast.LENGTH_SHORT).show()
                } else {
                    try {
                        val pointsEntered = edtPoints!!.text.toString().toInt()
                        if (pointsEntered in minRange..maxRange) {
                            generateOrderId(pointsEntered)
                        } else {
                            edtPoints!!.error = "Points to be added should be in the range of $minRange-$maxRange"
                            edtPoints!!.requestFocus()
                        }
                    } catch (e: NumberFormatException) {
                        edtPoints!!.error = "Points to be added should be in the range of $minRange-$maxRange"
                        edtPoints!!.requestFocus()
                    }
                }
            }
            // Each preset chip maps to its index in defaultPoint.
            R.id.points1 -> setPointsButton(0)
            R.id.points2 -> setPointsButton(1)
            R.id.points3 -> setPointsButton(2)
            R.id.points4 -> setPointsButton(3)
            R.id.points5 -> setPointsButton(4)
            R.id.iv_remove_promocode -> removeCoupon()
        }
    }

    /**
     * Clearing appliedCouponCode makes generateOrderId omit coupon_id; the error is hidden and the
     * coupon input row shown again.
     */
    private fun removeCoupon() {
        appliedCouponCode = ""
        tvError!!.visibility = View.GONE
        llCoupon!!.visibility = View.VISIBLE
        rlCouponApplied!!.visibility = View.GONE
    }

    /**
     * Holds the server couponId as a string while a coupon is applied; empty means none.
     */
    private var appliedCouponCode = ""
    /**
     * Inclusive bounds shared by the apply and proceed checks and by their error text.
     */
    private var minRange = 10
    private var maxRange = 20000
    /**
     * Asks the server to validate the typed code, trimmed of leading and trailing spaces and
     * control characters, against the entered amount, sent with fixed vendor and offer ids.
     */
    private fun applyCoupon(pointsEntered: Int) {
        dialog.show()
        val requestQueue = (application as ACApplication).requestQueue
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["token"] = prefs!!.getString("authentication_token", "")!!
        val params = HashMap<String, String>()
        params["coupon"] = edtCoupon!!.text.toString().trim { it <= ' ' }
        params["amount"] = pointsEntered.toString()
        params["vendor_id"] = "39132"
        params["offer_id"] = "2519299"
        val request = GsonRequest(Request.Method.POST, "https://rewards.example/api/v1/apply_promo",
                CashbackPromoCode::class.java, headers, params, Response.Listener { response ->
            if (!isFinishing) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // On success the input row is swapped for the server's info text and the couponId
                // is kept for the order request.
                if (response.isSuccess) {
                    tvError!!.visibility = View.GONE
                    llCoupon!!.visibility = View.GONE
                    tvCouponApplied!!.text = response.info
                    rlCouponApplied!!.visibility = View.VISIBLE
                    appliedCouponCode = response.couponId.toString() + ""
                } else {
                    // On failure an empty field shows the empty-code dialog; otherwise the invalid
                    // dialog appears only when the reply's couponCode differs from the typed text,
                    // so a matching code shows no dialog.
                    if (edtCoupon!!.text.isEmpty()) {
                        emptyAlertDialog()
                    } else {
                        if (response.couponCode != edtCoupon!!.text.toString()) {
                            invalidAlertDialog()
                        }
                    }
                }
            }
        }, Response.ErrorListener {
            // Request errors show a dialog only when the device is offline; other errors just
            // dismiss the progress dialog.
            if (!isFinishing) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (!CheckNetwork.isNetworkAvailable(this@AddPointsToWallet)) {
                    showAlertDialog()
                }
            }
        })
        request.setShouldCache(false)
        requestQueue.add(request)
    }

    /**
     * Creates a server order for the amount, adding coupon_id only while a coupon is applied.
     */
    private fun generateOrderId(pointsEntered: Int) {
        dialog.show()
        val requestQueue = (application as ACApplication).requestQueue
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["token"] = prefs!!.getString("authentication_token", "")!!
        val params = HashMap<String, String>()
        params["app_name"] = getString(R.string.app_name)
        params["type"] = "Android"
        params["txn_amount"] = pointsEntered.toString()
        if (appliedCouponCode.isNotEmpty()) {
            params["coupon_id"] = appliedCouponCode
        }
        val request = GsonRequest(Request.Method.POST, "https://rewards.example/api/v1/add_money",
                OrderDetails::class.java, headers, params, Response.Listener { response ->
            if (!isFinishing) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // orderId and paymentType are stored before success is checked, so later payment
                // callbacks use whatever this reply held.
                orderId = response.orderId
                paymentType = response.paymentType
                if (response.success == "true") {
                    // Checkout opens only for a positive remainingAmount; a null or non-positive
                    // amount ends this listener with no dialog.
                    if (response.remainingAmount != null && response.remainingAmount.toDouble() > 0) {
                        // Converts the decimal amount to the currency's smallest unit for
                        // Checkout: "150.5" becomes 15050, and "99.999" becomes 9999 because toInt
                        // drops the fraction left after moving the point two places.
                        val amount = BigDecimal(response.remainingAmount.toString()).movePointRight(2).toInt().toString()
                        startPayment(amount, response.currency)
                    }
                } else {
                    // A failed order shows the server's info with success false, so OK leaves the
                    // screen open.
                    showDialog("", response.info, false)
                }
            }
        }, Response.ErrorListener {
            if (!isFinishing) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (!CheckNetwork.isNetworkAvailable(this@AddPointsToWallet)) {
                    showAlertDialog()
                }
            }
        })
        request.setShouldCache(false)
        requestQueue.add(request)
    }

    /**
     * Asks the server to credit the wallet after Checkout succeeds; the order id arrives as txnId,
     * the payment id is sent only when non-empty, and user_id is sent as 0 when none is stored.
     */
    private fun addMoneyAfterPaymentSuccessful(txnId: String, id: String, paymentType: String) {
        dialog.show()
        val requestQueue = (application as ACApplication).requestQueue
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["token"] = prefs!!.getString("authentication_token", "")!!
        val params = HashMap<String, String>()
        params["order_id"] = txnId
        params["payment_type"] = paymentType
        if (id.isNotEmpty()) {
            params["razorpay_payment_id"] = id
        }
        params["user_id"] = prefs!!.getInt("user_id", 0).toString()
        val request = GsonRequest(Request.Method.POST, "https://rewards.example/api/v1/add_money_to_wallet",
                PromoCodesPaid::class.java, headers, params, transactionSuccessListener, transactionFailureListener)
        // Five-minute timeout with zero retries, so the credit request is sent once and never
        // repeated on a slow reply.
        request.retryPolicy = DefaultRetryPolicy(300000, 0, 1f)
        request.setShouldCache(false)
        requestQueue.add(request)
    }

    /**
     * Closes the screen via onBackPressed, telling the wallet to refresh its balance.
     */
    private fun setCallBackResult() {
        // RESULT_OK with the "update" extra is set before onBackPressed finishes the activity, so
        // the caller receives it.
        setResult(RESULT_OK, android.content.Intent().putExtra("update", true))
        onBackPressed()
    }

    /**
     * amount must already be in subunits. Email is always prefilled, possibly empty, while contact
     * is added only when a phone is stored; any exception while building options or opening
     * Checkout shows a toast, and no payment starts.
     */
    private fun startPayment(amount: String, currency: String) {
        val activity: Activity = this
        val co = Checkout()
        try {
            val options = JSONObject()
            options.put("name", "Perkly")
            options.put("description", "Perkly Wallet")

            options.put("currency", currency)
            options.put("amount", amount)
            val prefill = JSONObject()
            prefill.put("email", prefs!!.getString("email", ""))
            if (prefs!!.getString("phone", "")!!.isNotEmpty()) prefill.put("contact", prefs!!.getString("phone", ""))
            options.put("prefill", prefill)
            co.open(activity, options)
        } catch (e: Exception) {
            Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Credits the wallet using the order id and payment type saved by generateOrderId.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String) {
        addMoneyAfterPaymentSuccessful(orderId, razorpayPaymentID, paymentType)
    }

    /**
     * The server order is cancelled first, then the error text is shown only when non-empty;
     * either way the screen stays open.
     */
    override fun onPaymentError(code: Int, response: String) {
        sendCancelTXNOrderId()
        if (response.isNotEmpty()) {
            showDialog("Transaction Failed", response, false)
        }
    }

    /**
     * Stores a returned balance in the GetData instance when present, then shows the info with
     * success true, so OK closes the screen with the update flag.
     */
    private val transactionSuccessListener = Response.Listener<PromoCodesPaid> { response ->
        if (!isFinishing) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            if (response.currentBalance != null) {
                GetData._instance.walletBalance = response.currentBalance
            }
            showDialog("", response.info, true)
        }
    }
    /**
     * Also passes success true, so after a failed credit request OK still closes the screen with
     * the update result.
     */
    private val transactionFailureListener = Response.ErrorListener {
        if (!isFinishing) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            showDialog("", "Unable to process your request.", true)
        }
    }

    /**
     * Non-cancelable message dialog; an empty title leaves it untitled, and OK calls
     * setCallBackResult only when success is true.
     */
    private fun showDialog(title: String, message: String, success: Boolean) {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setMessage(message)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.cancel()
            if (success) setCallBackResult()
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        dialog.show()
    }

    /**
     * Posts orderId as a JSON body with only the token header and no progress dialog; both
     * outcomes are only logged, so the user sees nothing from this call.
     */
    private fun sendCancelTXNOrderId() {
        val requestQueue = (application as ACApplication).requestQueue
        var jsonRequest: JsonObjectRequest? = null
        val postParams = JSONObject()
        try {
            postParams.put("order_id", orderId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val listener = Response.Listener<JSONObject> { Log.e(TAG, "Transaction cancelled successfully") }
        val errorListener = Response.ErrorListener { Log.e(TAG, "Transaction cancel volley error") }
        jsonRequest = object : JsonObjectRequest(Request.Method.POST, "https://rewards.example/api/v1/cancel_payment_add_money", postParams, listener, errorListener) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["token"] = prefs!!.getString("authentication_token", "")!!
                return headers
            }
        }
        jsonRequest.setShouldCache(false)
        // Adding request to request queue
        requestQueue.add(jsonRequest)
    }

    /**
     * Copies the chosen chip's text into the amount field, which also clears any applied coupon
     * through the text watcher, then styles that chip as selected and every other as unselected;
     * pos 2, for example, darkens points3 and outlines the other four.
     */
    private fun setPointsButton(pos: Int) {
        edtPoints!!.setText(defaultPoint[pos]?.text.toString())
        edtPoints!!.error = null
        for (i in 0 until buttonCount) {
            if (i == pos) {
                if (defaultPoint[i] != null) {
                    defaultPoint[i]!!.setBackgroundResource(R.drawable.dark_button_rounded_new)
                }
                if (defaultPoint[i] != null) {
                    defaultPoint[i]!!.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            } else {
                if (defaultPoint[i] != null) {
                    defaultPoint[i]!!.setBackgroundResource(R.drawable.blue_boarder_rounded_new)
                }
                if (defaultPoint[i] != null) {
                    defaultPoint[i]!!.setTextColor(ContextCompat.getColor(this, R.color.original_black))
                }
            }
        }
    }

    /**
     * Non-cancelable, so OK, which finishes the activity, is the only way out.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        // Set the alert dialog title
        builder.setTitle("No Internet Connection")

        // Display a message on alert dialog
        builder.setMessage(
                "It seems that you are not connected to the internet.\nPlease check your connection and try again."
        )

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("OK") { dialog, which ->
            finish()
        }
        val dialog = builder.create()

        dialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        dialog.setCancelable(false)

        dialog.show()
    }

    /**
     * Shown when coupon validation fails while the code field is empty.
     */
    private fun emptyAlertDialog() {
        val dialog = AlertDialog.Builder(this)
                .setMessage("Promocode cannot be empty")
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .create()
        dialog.show()
    }

    /**
     * Shown when the server rejects a code whose echoed couponCode differs from the typed text.
     */
    private fun invalidAlertDialog() {
        val dialog = AlertDialog.Builder(this).setMessage("Invalid Coupon")
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .create()
        dialog.show()
    }
}
