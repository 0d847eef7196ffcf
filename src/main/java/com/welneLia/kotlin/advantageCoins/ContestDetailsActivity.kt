/*
 * Shows one raffle contest and lets the user buy tickets for it with coins. The contest object is
 * held statically, set by getInstance and kept as JSON across state restore. onCreate styles the
 * screen from launch extras, then init starts getData, whose GET response fills the quantity
 * limit, ticket price, coin balance and payment flag read by the quantity and buy handlers. A buy
 * click runs buyLottery, which posts the purchase, stores and broadcasts the new balance and shows
 * a success popup. Every finish returns the didPurchase flag to the caller.
 */
package com.welneLia.kotlin.advantageCoins

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityContestDetailsBinding
import com.welneLia.databinding.ContestDetailWebItemBinding
import com.welneLia.kotlin.advantageCoins.contests.data.ContestInfoData
import com.welneLia.kotlin.advantageCoins.contests.data.ContestsData
import com.welneLia.kotlin.advantageCoins.contests.data.ExpandableData
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.ui.activities.AdvantageCoinsActivity
import com.welneLia.utils.SetActionBarLogo

import org.json.JSONObject

import kotlin.math.log10

class ContestDetailsActivity : AppBaseActivity() {
    private val binding by lazy {
        ActivityContestDetailsBinding.inflate(layoutInflater)
    }
    /**
     * Number of tickets picked with the plus and minus buttons, kept between 0 and maxQuantity by
     * their click handlers.
     */
    private var quantitySelected: Int = 0
    /**
     * Per-user ticket limit parsed from the contest's userTicketLimit; stays 0 when that value is
     * missing or not a number, so the plus button never raises the quantity.
     */
    private var maxQuantity: Int = 0
    /**
     * Coins per ticket from the contest price; the shown purchase price is quantitySelected times
     * this value.
     */
    private var ticketPrice: Int = 0
    /**
     * Coin balance from the "coins" field of the details response, compared with the shown
     * purchase price before buying.
     */
    private var availableCoins: Int = 0
    /**
     * Server flag "valid_payment"; when false the buy click only shows the limit message, even
     * with enough coins.
     */
    private var isValidPayment = false
    private var adapter: RecyclerViewWithHeaderFooterAdapter? = null
    /**
     * Set only after a successful purchase response and returned to the caller by finish.
     */
    private var didPurchase: Boolean = false

    companion object {
        /**
         * Held statically and set through getInstance, or restored from saved state in onCreate.
         * onCreate and getData read it, so getInstance must run before this activity first
         * starts, or the lateinit access throws.
         */
        private lateinit var contestData: ContestsData
        /**
         * Stores a non-null contest in the companion and returns a new instance of this class.
         */
        fun getInstance(contestsData: ContestsData) : ContestDetailsActivity {
            contestsData?.let {
                this.contestData = it
            }

            return ContestDetailsActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Activity transitions must be requested before setContentView adds content, so this comes
        // first.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Restores the contest saved in onSaveInstanceState before binding.contestDataVar and
        // getData read it.
        savedInstanceState?.getString("contestData")?.let {
            contestData = Gson().fromJson(it, ContestsData::class.java)
        }
        val noteId = intent.getIntExtra("noteId", 0)
        val colorCode = intent.getStringExtra("colorCode")
        // The extra is expected without a leading '#', so "A9E4FC" becomes "#A9E4FC" for
        // Color.parseColor; a missing extra falls back to the default colour.
        val finalColorCode = if (colorCode == null) "#A9E4FC" else {
            val withHash = colorCode.addCharAtIndex('#', 0)
            Log.d("Data", withHash)
            withHash
        }
        val contestType = intent.getStringExtra("contestType")
        val subDescription = intent.getStringExtra("subDescription")
        val price = intent.getIntExtra("price", 0)
        binding.subDescContest.text = subDescription
        binding.contestType.text = contestType
        binding.ticketPrice.text = "Get your ticket for ${price} A Coins"
        // The transition name is the note id as text, so it must match the name given to the
        // shared view on the screen that launched this one.
        binding.coordinator.transitionName = noteId.toString()

        // The shared-element callback and both container transforms are set before setContentView
        // and super.onCreate, so the enter animation can use them.
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementEnterTransition = buildContainerTransform()
        window.sharedElementReturnTransition = buildContainerTransform()
        setContentView(binding.root)
        binding.contestDataVar = contestData

        binding.dataContainer.background = ColorDrawable(Color.parseColor(finalColorCode))
        binding.coordinator.background = ColorDrawable(Color.parseColor(finalColorCode))
        super.onCreate(savedInstanceState)
        setToolbar()
        init()
    }

    /**
     * Builds a 350 ms container transform that targets only the coordinator view and fades the
     * incoming content in. A new instance is built for both enter and return.
     */
    private fun buildContainerTransform(): MaterialContainerTransform {
        return MaterialContainerTransform().apply {
            addTarget(binding.coordinator)
            duration = 350
            interpolator = FastOutSlowInInterpolator()
            fadeMode = MaterialContainerTransform.FADE_MODE_IN
        }
    }

    /**
     * Returns a copy of the string with char inserted at index; the receiver is left unchanged.
     */
    fun String.addCharAtIndex(char: Char, index: Int) = StringBuilder(this).apply { insert(index, char) }.toString()

    private fun setToolbar() {
        SetActionBarLogo.setImage(this, binding.toolbar.toolbarTitleImg, binding.toolbar.toolbarTitle)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.toolbar.toolbarTitleImg.visibility = View.GONE
        binding.toolbar.toolbarTitle.visibility = View.VISIBLE
        binding.toolbar.toolbar.visibility = View.VISIBLE
        binding.toolbar.toolbarPoints.visibility = View.GONE
        binding.toolbar.toolbar.findViewById<View>(R.id.toolbar_points).visibility = View.GONE
        binding.toolbar.icAflRules.visibility = View.GONE
        binding.toolbar.icAflLeaderboard.visibility = View.GONE
        binding.toolbar.tvAdvantageCoins.visibility = View.VISIBLE
        // Shows "0" until init replaces it with the stored coin balance.
        binding.toolbar.tvAdvantageCoins.text = "0"
        binding.toolbar.mainLayoutAfl.visibility = View.VISIBLE
        binding.toolbar.toolbarTitle.text = "AC Raffle"

        binding.toolbar.tvAdvantageCoins.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_round_history,
            0,
            0,
            0
        )
        // The coin counter in the toolbar doubles as a link to the coin history screen.
        binding.toolbar.tvAdvantageCoins.setOnClickListener { startActivity(Intent(applicationContext, AdvantageCoinsActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Saves the static contest as JSON under "contestData", the key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("contestData", Gson().toJson(contestData))
    }

    /**
     * Every menu item, including the home arrow, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Switches between the shimmer placeholder and the real content; getData shows the shimmer and
     * clears it only on a successful response.
     */
    fun showShimmer(show: Boolean) {
        if (show) {
            binding.shimmerContainer.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.GONE
        } else {
            binding.shimmerContainer.visibility = View.GONE
            binding.contentContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Formats a coin count with whole-number truncation. 0 to 9999 are shown as is, 10000 to
     * 999999 are divided by 1000 (15500 gives "15k"), and any other value is divided by a million
     * (2300000 gives "2M").
     */
    fun setTextAdvantageCoins(coins: Int): String {
        return if (coins in 0..9999) {
            coins.toString()
        } else if (coins in 10000..999999) {
            String.format("%sk", coins / 1000)
        } else {
            String.format("%sM", coins / 1000000)
        }
    }

    /**
     * Loads the banner image and fetches contest details, the user's tickets and coin balance for
     * the current contest, filling the fields that the purchase controls read.
     */
    fun getData() {
        showShimmer(true)
        val getContestAndTicketsInfo = ApiGetContestDetails().setContestId(contestData.contestID)

        val headers: HashMap<String, String> =
            HashMap()
        // The stored authentication token goes in the "token" header; an empty string is sent when
        // none is stored.
        val token = prefs.getString("authentication_token", "")!!
        headers["token"] = token
        Glide.with(this).load(contestData.bannerImage).placeholder(R.drawable.bg_contest_placeholder).into(binding.iv1)
        Net.getInstance(this).doMakeSingleApiCallRAW(
            Api.APIMETHODS.GET,
            getContestAndTicketsInfo,
            headers,
            object : SingleApiTaskDelegate {
                override fun onTaskCompleted(result: String?) {
                    try {
                        result?.let {
                            val response = JSONObject(it)

                            // On success, the response's "contest", "tickets",
                            // "total_tickets_of_contest", "coins" and "valid_payment" fields fill
                            // the screen and the purchase state.
                            if (response.optBoolean("success")) {
                                val res = response.optJSONObject("contest")!!

                                val contest = Gson().fromJson(res.toString(), ContestInfoData::class.java)
                                // Tickets are parsed as a list of strings; without a "tickets"
                                // array the list view gets no adapter.
                                response.optJSONArray("tickets")?.let { tickets ->
                                    initializeRecyclerView(Gson().fromJson(tickets.toString(), object : TypeToken<ArrayList<String>>() {}.type))
                                }

                                val totalTicketsGrabbed = response.optInt("total_tickets_of_contest")
                                // Highlight the digits of the ticket count
                                binding.totalTicketsGrabbed.text = SpannableString("Total $totalTicketsGrabbed Tickets Grabbed").apply {
                                    this.setSpan(
                                        ForegroundColorSpan(this@ContestDetailsActivity.getResources().getColor(R.color.green)),
                                        6,
                                        if (totalTicketsGrabbed == 0) 7 else (7 + log10(totalTicketsGrabbed.toDouble())).toInt(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                val contestPrice = contest.price

                                contest.expandableItemsData?.let {
                                    // The first three entries fill the how-to-purchase, terms and
                                    // FAQ sections in that order; getOrNull passes null for
                                    // missing entries, which hides that section.
                                    val list: ArrayList<ExpandableData> = Gson().fromJson(it.toString(), object : TypeToken<ArrayList<ExpandableData>>() {}.type)
                                    setupContestInformation(binding.llHowToPurchase, list.getOrNull(0), 0)
                                    setupContestInformation(binding.llTermsAndConditions, list.getOrNull(1),1)
                                    setupContestInformation(binding.llFaqs, list.getOrNull(2),2)
                                }

                                contest.userTicketLimit?.let {
                                    try {
                                        maxQuantity = it.toInt()
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                                contestPrice?.let {
                                    ticketPrice = it
                                }

                                val userCoins = response.optInt("coins")
                                val validPayment = response.optBoolean("valid_payment")
                                availableCoins = userCoins
                                isValidPayment = validPayment

                                // The shimmer stays visible on failure, so only a successful load
                                // reveals the purchase controls.
                                showShimmer(false)
                            }
                            else {
                                Toast.makeText(
                                    this@ContestDetailsActivity,
                                    "Some error occurred",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                    } catch (ex: Exception) {
                        // Any parsing failure, including a missing "contest" object, leads to the
                        // dialog that closes the screen.
                        showAlertDialog()
                        ex.printStackTrace()
                    }
                }

                override fun onErrorOccured(e: java.lang.Exception?) {
                    showAlertDialog()
                }
            }
        )
    }

    /**
     * Posts a purchase of quantity tickets for the given contest. The button disabled by the buy
     * click is re-enabled once any response or error arrives.
     */
    private fun buyLottery(productId: Int,quantity: Int) {
        val getContestAndTicketsInfo = ApiPostContestPayment().setData(productId, quantity)

        val headers: HashMap<String, String> =
            HashMap()
        val token = prefs.getString("authentication_token", "")!!
        headers["token"] = token
        Net.getInstance(this).doMakeSingleApiCallRAW(
            Api.APIMETHODS.POST,
            getContestAndTicketsInfo,
            headers,
            object : SingleApiTaskDelegate {
                override fun onTaskCompleted(result: String?) {
                    try {
                        result?.let {
                            val response = JSONObject(it)

                            if (response.optBoolean("success")) {
                                // The response's "coin" field is the new balance. It is written to
                                // prefs with commit and broadcast as "AC_COIN_REFRESH" so other
                                // screens listening locally can refresh.
                                val coins = response.optInt("coin")
                                prefs.edit().putInt("ADVANTAGE_COIN", coins).commit()
                                val updateCoinIntent = Intent("AC_COIN_REFRESH")
                                LocalBroadcastManager.getInstance(applicationContext)
                                    .sendBroadcast(updateCoinIntent)
                                binding.toolbar.tvAdvantageCoins.text = setTextAdvantageCoins(coins)
                                openPopUpDialog(response.optString("info"))
                                didPurchase = true
                            }
                            else {
                                Toast.makeText(
                                    this@ContestDetailsActivity,
                                    "${response.optString("info")}",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                    } catch (ex: Exception) {
                        Toast.makeText(
                            this@ContestDetailsActivity,
                            "Some error occurred",
                            Toast.LENGTH_LONG
                        ).show()
                        ex.printStackTrace()
                    }
                    // A null result skips the try block without error, so this dialog is the only
                    // feedback in that case.
                    if (result == null) {
                        showAlertDialog()
                    }
                    binding.llBuyTicket.isEnabled = true
                }

                override fun onErrorOccured(e: java.lang.Exception?) {
                    showAlertDialog()
                    binding.llBuyTicket.isEnabled = true
                }
            }
        )
    }



    /**
     * Non-cancelable dialog whose OK button finishes the activity, so the screen cannot stay open
     * without loaded data.
     */
    fun showAlertDialog(){
        val builder = AlertDialog.Builder(this@ContestDetailsActivity)
        builder.setMessage(R.string.check_your_internet_connection_try_again)
            .setPositiveButton(R.string.ok) { dialog, id -> finish() }
        val alert = builder.create()

        alert.window!!.attributes.windowAnimations = R.style.dialog_animation
        alert.setCancelable(false)
        alert.show()
    }

    /**
     * Every exit path, including the back arrow and the error dialog, sets RESULT_OK with the
     * didPurchase flag for the caller.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("didPurchase", didPurchase)
        this@ContestDetailsActivity.setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Success popup that plays a Lottie animation and shows the server message as its title. Both
     * buttons finish this screen and then start the activity's own launch intent again, reopening
     * the contest with the same extras.
     */
    fun openPopUpDialog(title: String) {
        val dialog = Dialog(this@ContestDetailsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(R.layout.lottery_popup)
        dialog.setCancelable(false)
        dialog.show()
        val animationView =
            dialog.findViewById<LottieAnimationView>(R.id.success_anim)
        animationView.setAnimation(R.raw.anim_successfully_done)
        animationView.playAnimation()
        val iv_close = dialog.findViewById<ImageView>(R.id.btn_close)
        val btn_view_tickets = dialog.findViewById<Button>(R.id.btn_view_tickets)
        dialog.findViewById<TextView>(R.id.tv_title_popup).text = title
        btn_view_tickets.setOnClickListener {
            dialog.dismiss()
            finish()
            startActivity(intent)
        }
        iv_close.setOnClickListener {
            dialog.dismiss()
            finish()
            startActivity(intent)
        }
    }

    /**
     * Shows the current quantity and wires the plus and minus buttons. Plus stops at maxQuantity
     * and minus stops at 0, and each change reprices the order, e.g. 3 tickets at 50 coins show
     * 150.
     */
    private fun setupPurchaseItem() {
        binding.contestQuantityLayout.qty.text = quantitySelected.toString()
        binding.contestQuantityLayout.incQty.setOnClickListener {
            if (quantitySelected < maxQuantity) {
                quantitySelected += 1
                checkQuantity()
                binding.contestQuantityLayout.qty.text = quantitySelected.toString()
                binding.currentPurchasePrice.text = (quantitySelected * ticketPrice).toString()
            }
        }
        binding.contestQuantityLayout.decQty.setOnClickListener {
            if (quantitySelected >= 1) {
                quantitySelected -= 1
                checkQuantity()
                binding.contestQuantityLayout.qty.text = quantitySelected.toString()
                binding.currentPurchasePrice.text = (quantitySelected * ticketPrice).toString()
            }
        }
    }

    /**
     * The purchase view is shown only while at least one ticket is selected.
     */
    private fun checkQuantity() {
        if (quantitySelected < 1) {
            binding.purchaseView.visibility = View.GONE
        }
        else {
            binding.purchaseView.visibility = View.VISIBLE
        }
    }

    private fun init() {
        // getData is asynchronous, so the stored balance from prefs is shown until a purchase
        // updates it.
        getData()
        setupPurchaseItem()
        binding.toolbar.tvAdvantageCoins.text = setTextAdvantageCoins(
            prefs.getInt(
                "ADVANTAGE_COIN",
                0
            )
        )

        // The price is parsed back from the displayed text. Buying needs both enough coins and
        // isValidPayment. When coins are enough but the payment flag is false, the limit message
        // is shown.
        binding.llBuyTicket.setOnClickListener {
                if (availableCoins >= binding.currentPurchasePrice.text.toString().toInt() && isValidPayment) {
                    // Disabling the button blocks repeat purchases until buyLottery's callback
                    // enables it again.
                    binding.llBuyTicket.isEnabled = false
                    buyLottery(contestData.contestID, quantitySelected)
                } else {
                    if (availableCoins < binding.currentPurchasePrice.text.toString().toInt())
                        Toast.makeText(this,
                            "You don't have sufficient AC coins for this transaction",
                            Toast.LENGTH_LONG)
                            .show()
                    else {
                        Toast.makeText(this,
                            "Action unavailable\nYou may have reached maximum limit",
                            Toast.LENGTH_LONG)
                            .show()
                    }
                }
        }
    }

    /**
     * Replaces the layout manager and adapter each time it is called; the list is treated as fixed
     * size.
     */
    private fun initializeRecyclerView(data: ArrayList<String>) {
        binding.rvPurchasedTickets.layoutManager = LinearLayoutManager(this)
        adapter = RecyclerViewWithHeaderFooterAdapter(this, data)
        binding.rvPurchasedTickets.adapter = adapter
        binding.rvPurchasedTickets.setHasFixedSize(true)
    }

    /**
     * Shows a section only when both header and content are non-blank; otherwise its root view is
     * hidden.
     */
    fun setupContestInformation(view: ContestDetailWebItemBinding, viewData: ExpandableData?, index: Int) {
        if (viewData?.content != null && viewData?.content?.isNotBlank() == true && viewData.header != null && viewData.header?.isNotBlank() == true) {
            viewData.content?.let {content ->
                viewData.header?.let {header ->
                    setupExpandableItems(view, content, header, index)
                    view.root.visibility = View.VISIBLE
                } }
        }
        else {
            view.root.visibility = View.GONE
        }
    }

    private fun setupExpandableItems(
        parentView: ContestDetailWebItemBinding,
        content: String,
        header: String,
        index: Int
    ) {
        // The first section is always expanded, and its indicator is made invisible because it has
        // no toggle.
        if (index == 0 ) {
            parentView.contentContainerExpandableItem.visibility = View.VISIBLE
            parentView.webViewDeals.visibility = View.VISIBLE
            parentView.dropdownIndicator.visibility = View.INVISIBLE
        }
        else {
            parentView.dropdownIndicator.visibility = View.VISIBLE
            // The HTML view is still GONE only on first setup, since the end of this method makes
            // it visible, so the expand listener is not attached again on repeat calls.
            if (parentView.tvOfferDetailHtml.visibility == View.GONE) {
                setExpandListener(
                    parentView.dropdownClickListener,
                    parentView.dropdownIndicator,
                    parentView.webViewDeals,
                    parentView.contentContainerExpandableItem
                )
            }
        }
        parentView.titleHeaderView.visibility = View.VISIBLE
        parentView.titleHeaderView.text = header
        // FROM_HTML_MODE_COMPACT needs API 24; older releases use the single-argument form.
        parentView.tvOfferDetailHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(content)
        }
        parentView.tvOfferDetailHtml.visibility = View.VISIBLE
    }

    /**
     * Expands on the next click, then swaps in the collapse listener and the up arrow, so the same
     * view switches between the two states.
     */
    fun setExpandListener(
        clickListener: View, view: View,
        container: View, containerParent: View
    ) {
        // view must be an ImageView, because the cast below changes its icon.
        clickListener.setOnClickListener {
            containerParent.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
            clickListener.setOnClickListener(null)
            setCollapseListener(
                clickListener, view, container,
                containerParent
            )
            (view as ImageView).setImageResource(R.drawable.ic_up_deals)
        }
    }


    /**
     * Mirror of setExpandListener: hides both containers, restores the down arrow and sets the
     * expand listener again.
     */
    fun setCollapseListener(
        clickListener: View,
        view: View,
        container: View,
        containerParent: View
    ) {
        clickListener.setOnClickListener {
            containerParent.visibility = View.GONE
            container.visibility = View.GONE
            clickListener.setOnClickListener(null)
            setExpandListener(
                clickListener, view, container,
                containerParent
            )
            (view as ImageView).setImageResource(R.drawable.ic_drop_down_deals)
        }
    }
}
