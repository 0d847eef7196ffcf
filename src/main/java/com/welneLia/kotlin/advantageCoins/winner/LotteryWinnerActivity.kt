/*
 * Screen that downloads the current lottery winners and reveals the winning tickets one at a time
 * over a looping draw animation, with an optional skip that shows them all at once. onCreate calls
 * init, which starts the request in getWinners; only its success callback builds the ticket list
 * and calls initTickets, so the adapter and the reveal loop exist only after a successful,
 * non-empty response. Each repeat of the draw animation takes the next ticket from the end of the
 * list, previews it with confetti for three seconds, then adds it to the list through the adapter.
 * The skip handler and the pending preview callback share the adapter's canAdd flag. Every failure
 * path ends in a dialog that closes the screen.
 */
package com.welneLia.kotlin.advantageCoins.winner

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityLotteryWinnerBinding
import com.welneLia.kotlin.advantageCoins.winner.adapters.LotteryWinnersAdapter
import com.welneLia.kotlin.advantageCoins.winner.api.ApiLotteryWinners
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.utils.CheckNetwork
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LotteryWinnerActivity : AppBaseActivity() {

    internal lateinit var adapter: LotteryWinnersAdapter
    internal lateinit var binding: ActivityLotteryWinnerBinding
    /**
     * Filled once per successful response, in the order of the server's tickets array; initTickets
     * reveals it from the last element backwards.
     */
    private var winnerTicketsDataList: ArrayList<WinnerTicketsData> = ArrayList()
    /**
     * Replaced by "#" plus the contest's animation_colour when that is non-empty, and later parsed
     * with Color.parseColor, so it must stay a valid hex colour string.
     */
    private var ticketColor = "#A5E4E4"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLotteryWinnerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.shimmerViewContainerVoucher.visibility = View.VISIBLE
        binding.winAnimation.setAnimation(R.raw.garapon)
        binding.winConfettiAnimation.setAnimation(R.raw.anim_acoin_confetti)
        // Confetti repeats without limit, while the draw animation gets a large finite count; each
        // of its repeats fires onAnimationRepeat, which drives the reveals, and setting it to 0
        // lets the loop end.
        binding.winConfettiAnimation.repeatCount = -1
        binding.winAnimation.repeatCount = 99999
        // Hidden until the response sets skip_option.
        binding.skipLayout.visibility = View.GONE
        getWinners()
        binding.imgClose.setOnClickListener { finish() }
    }

    private fun initTickets(data: ArrayList<WinnerTicketsData>, ticketColor: String) {
        // With no tickets, no adapter or skip handler is set up and the draw animation never
        // starts.
        if (data.isEmpty()) {
            return
        }
        // The adapter starts empty; tickets reach it one by one from the repeat callback or all
        // together from the skip handler.
        adapter = LotteryWinnersAdapter(this@LotteryWinnerActivity, ArrayList(), data.size, ticketColor)
        binding.rvWinner.layoutManager = LinearLayoutManager(this@LotteryWinnerActivity)
        binding.rvWinner.adapter = adapter
        binding.rvWinner.setHasFixedSize(true)
        binding.winAnimation.playAnimation()
        if (binding.confettiAnim.visibility != View.GONE) {
            val rotation = AnimationUtils.loadAnimation(this@LotteryWinnerActivity, R.anim.anim_rotate_rays)
            rotation.duration = 7500
            binding.confettiAnim.startAnimation(rotation)
        }

        // Skipping collapses the top area, clears the margins, stops the reveal loop and fills the
        // list in one step.
        binding.skipButton.setOnClickListener {
            binding.skipLayout.visibility = View.GONE
            val guideline = binding.guideline4
            val cparams = guideline.layoutParams as ConstraintLayout.LayoutParams
            // Animates the guideline from its current percent to 0 over 500 ms, growing the list
            // area upward.
            val anim = ValueAnimator.ofFloat(cparams.guidePercent, 0f)
            anim.duration = 500
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addUpdateListener { valueAnimator ->
                val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                params.guidePercent = valueAnimator.animatedValue as Float
                guideline.layoutParams = params
            }
            val rvParams = binding.rvWinner.layoutParams as ConstraintLayout.LayoutParams
            rvParams.bottomMargin = 0
            val imgParams = binding.imgClose.layoutParams as ConstraintLayout.LayoutParams
            imgParams.topMargin = 0
            anim.start()
            binding.confettiAnim.setAnimation(null)
            binding.confettiAnim.visibility = View.GONE
            binding.imgClose.layoutParams = imgParams
            binding.rvWinner.layoutParams = rvParams
            // Must be cleared before the list is filled: a preview callback still pending from the
            // last repeat checks this flag and returns without adding its ticket.
            adapter.canAdd = false
            binding.winAnimation.pauseAnimation()
            // Removing the listener means no further repeats can start a new preview after the
            // skip.
            binding.winAnimation.removeAllAnimatorListeners()
            adapter.addAllData(data)
            binding.skipButton.visibility = View.GONE
        }
        binding.winAnimation.addAnimatorListener(object : Animator.AnimatorListener {

            // Walks the list from the end; with 3 tickets, repeats show data[2], data[1], data[0],
            // and the next check sees -1 and sets repeatCount to 0.
            private var index = data.size - 1
            override fun onAnimationRepeat(p0: Animator) {
                if (index < 0) {
                    binding.winAnimation.repeatCount = 0
                    return
                }
                // Reads the ticket at the current index, then moves the index down for the next
                // repeat.
                val ticket = data[index--]
                setupTicketPreview(binding.lotteryTicketPreview.llLotteryNo, ticket.ticket)
                setFadeAnimation(binding.lotteryTicketPreview.root)
                setFadeAnimation(binding.winConfettiAnimation)
                binding.winConfettiAnimation.playAnimation()
                binding.lotteryTicketPreview.root.visibility = View.VISIBLE
                binding.winConfettiAnimation.visibility = View.VISIBLE
                // The loop waits, paused, while the preview is on screen, and is resumed or ended
                // by the delayed callback.
                binding.winAnimation.pauseAnimation()
                // The 3000 ms delay matches setFadeAnimation: 500 ms in, then a fade out from 2500
                // to 3000 ms.
                binding.lotteryTicketPreview.root.postDelayed({
                    binding.lotteryTicketPreview.root.visibility = View.GONE
                    binding.winConfettiAnimation.visibility = View.GONE
                    binding.winConfettiAnimation.pauseAnimation()
                    if (!adapter.canAdd) return@postDelayed
                    adapter.addData(ticket)
                    binding.rvWinner.smoothScrollToPosition(0)
                    // After the last ticket, the loop is ended instead of resumed, so no empty
                    // repeat follows.
                    if (index < 0) binding.winAnimation.repeatCount = 0 else binding.winAnimation.resumeAnimation()
                }, 3000)
            }

            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {}

            override fun onAnimationCancel(p0: Animator) {}
        })
    }

    /**
     * Fills the first seven digit views of the given @param ticketTv with the characters of @param ticket
     */
    internal fun setupTicketPreview(ticketTv: LinearLayout, ticket: String) {
        // Requires a ticket of at least seven characters and at least seven child views, each a
        // TextView; otherwise indexing or the cast throws.
        for (i in 0..6) {
            val tv = ticketTv[i] as TextView
            tv.text = "${ticket[i]}"
        }
    }

    /**
     * Fades in over 500 ms, holds, then fades out from 2500 to 3000 ms.
     */
    internal fun setFadeAnimation(view: View) {
        val inAnimation = AlphaAnimation(0f, 1.0f)
        inAnimation.interpolator = DecelerateInterpolator()
        inAnimation.duration = 500

        val outAnimation = AlphaAnimation(1.0f, 0f)
        outAnimation.interpolator = AccelerateInterpolator()
        outAnimation.startOffset = 2500
        outAnimation.duration = 500

        // false lets each child keep its own interpolator, decelerating in and accelerating out.
        val animation = AnimationSet(false)
        animation.addAnimation(inAnimation)
        animation.addAnimation(outAnimation)
        // The animation is assigned, not started; with no start time set, it begins on the view's
        // next drawn frame, after the caller makes it visible.
        view.animation = animation
    }

    private fun getWinners() {
        binding.shimmerViewContainerVoucher.visibility = View.VISIBLE
        val apiLotteryWinners = ApiLotteryWinners()

        val parameters = HashMap<String, String>()
        val token = prefs.getString("authentication_token", "")
        parameters["token"] = token!!
        Net.getInstance(this).doMakeSingleApiCallRAW(Api.APIMETHODS.GET, apiLotteryWinners,
            parameters, object : SingleApiTaskDelegate {
                override fun onTaskCompleted(data: String?) {

                    binding.shimmerViewContainerVoucher.visibility = View.GONE
                    // A null or unparsable response is treated like a server failure.
                    val jsonObject = data?.let {
                        try { JSONObject(it) } catch (e: JSONException) { null }
                    }
                    if (jsonObject != null) {
                        // A missing success key reads as false and takes the error branch.
                        val success = jsonObject.optBoolean("success")
                        if (success) {
                            val contest: JSONObject? = jsonObject.optJSONObject("contest")
                            val animColour=contest?.optString("animation_colour")
                            // optString gives an empty string for a missing key, so the default
                            // tint is kept then.
                            if (contest!= null &&animColour!=null&& animColour.isNotEmpty()) {
                                ticketColor = "#" + jsonObject.optJSONObject("contest")?.optString("animation_colour")
                            }
                            val jsonArray: JSONArray? = jsonObject.optJSONArray("tickets")
                            if (jsonArray != null) {
                                // The tickets array is converted into plain strings, one per
                                // winning ticket.
                                val tickets: ArrayList<String> = Gson().fromJson(
                                    jsonArray.toString(), object : TypeToken<ArrayList<String>>() {}.type
                                )
                                WinnerTicketsData.setInitialVal(1)
                                for (i in tickets.indices) {
                                    winnerTicketsDataList.add(WinnerTicketsData(tickets[i]))
                                }
                                // Only called when a tickets array is present; the banner and
                                // title below are set either way.
                                initTickets(winnerTicketsDataList, ticketColor)

                            }
                            // A missing banner_features object leaves both the image and the title
                            // null.
                            val banner_image: String? = jsonObject.optJSONObject("banner_features")?.optString("banner_image")
                            val banner_title: String? = jsonObject.optJSONObject("banner_features")?.optString("banner_title")
                            Glide.with(applicationContext).load(banner_image)
                                .placeholder(R.drawable.place_holder_default)
                                .into(binding.titleImg)

                            if (jsonObject.optBoolean("skip_option")) binding.skipLayout.visibility =
                                View.VISIBLE

                            binding.tvAnnounceWinnerTitle.text = banner_title
                            // Tints the preview card with the chosen colour, the same value passed
                            // to the adapter.
                            binding.lotteryTicketPreview.llTicketContainer.backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor(ticketColor))

                        } else {
                            // For a missing info key, optString yields an empty string, which
                            // selects the fixed fallback message.
                            val info = jsonObject.optString("info")
                            val msg : String = if (info.isNotEmpty()) {
                                jsonObject.optString("info")
                            } else {
                                "Results are not live right now, please come back and check later"
                            }
                            showAlertDialog(
                                "",
                                msg
                            )
                        }
                    } else {
                        // Reached for a null body or one that is not a JSON object.
                        showAlertDialog(
                            getString(R.string.some_error_occured_standalone),
                            getString(R.string.server_network_connection)
                        )
                    }
                }

                override fun onErrorOccured(e: Exception?) {
                    binding.shimmerViewContainerVoucher.visibility = View.GONE
                    // Connectivity decides the message: with a network the server is blamed,
                    // without one the user is asked to check the connection.
                    if (CheckNetwork.isNetworkAvailable(this@LotteryWinnerActivity)) {
                        showAlertDialog(
                            getString(R.string.some_error_occured_standalone),
                            getString(R.string.server_network_connection)
                        )
                    } else {
                        showAlertDialog(
                            getString(R.string.some_error_occured_standalone),
                            getString(R.string.check_your_internet_connection_try_again)
                        )
                    }
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Both the OK button and any dismissal finish the activity; touches outside the dialog are
     * ignored, so these are the only ways out.
     */
    fun showAlertDialog(strTitle: String, strMessage: String) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setTitle(strTitle)
        alertDialog.setMessage(strMessage)
        alertDialog.setPositiveButton(
            getString(R.string.ok)
        ) { dialog, which -> finish() }
        alertDialog.setOnDismissListener { finish() }
        alertDialog.create().also {
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
    }

    fun convertDpToPixel(dp: Float): Int {
        val resources: Resources = this.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // Scales by densityDpi over the 160 dpi baseline and truncates; for example, 8 dp at 480
        // dpi is 8 × 3 = 24 px.
        return (dp * (metrics.densityDpi / 160f)).toInt()
    }
}
