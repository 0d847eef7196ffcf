/*
 * Shows the coin store page. One homepage request fills a list of section titles and banners and
 * saves the coin balance, which the toolbar then shows. When daily check-in is live, the same
 * request builds the check-in strip, its colours, the emoji animation and the countdown. Tapping
 * the check-in button either posts a check-in or shows a wait dialog. A successful check-in saves
 * the new balance, may resync the checked days, scrolls the strip, marks the day or shows a
 * milestone dialog, and restarts the countdown. The balance is kept in prefs under ADVANTAGE_COIN
 * and is read again on each update.
 */
package com.welneLia.kotlin.advantageCoins

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityAdvantageCoinsRedemptionBinding
import com.welneLia.kotlin.advantageCoins.contests.adapters.CheckInViewAdapter
import com.welneLia.kotlin.advantageCoins.contests.adapters.CoinStoreHomepageAdapter
import com.welneLia.kotlin.advantageCoins.winner.LotteryWinnerActivity
import com.welneLia.kotlin.utility.extensions.setSafeOnClickListener
import com.welneLia.model.GetData
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.ApiCaller
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.ui.activities.AdvantageCoinsActivity
import com.welneLia.utils.OverlapDecoration
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.webservices.ApiCoinStoreGetHomepage
import com.welneLia.webservices.ApiDailyCheckIn

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

class AdvantageCoinsRedemption : AppBaseActivity() {

    /**
     * Flat list of CoinStoreTitles and CoinStoreBanner entries in response order, so each section
     * title is followed by its own banners. Entries are only ever appended.
     */
    private val homepageData = ArrayList<Any>()
    lateinit var binding: ActivityAdvantageCoinsRedemptionBinding
    private var checkInAdapter: CheckInViewAdapter? = null
    /**
     * At most one countdown is kept. runTimer cancels the previous one before starting another,
     * and onFinish sets this back to null.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set when the countdown finishes while the page is not resumed. onResume then performs the
     * reload it could not do at that moment.
     */
    private var reloadPending = false
    /**
     * Index 0 holds a placeholder entry and the server's days follow it. checkinData[presentDay]
     * is read directly, so the list position of an entry is the day number used by the click
     * handler, the timer check and the adapter.
     */
    val checkinData = arrayListOf<CheckInHistory>()

    override fun onStart() {
        super.onStart()
        // Any AC_COIN_REFRESH local broadcast makes the toolbar re-read the stored balance. It is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(coinRefresh, IntentFilter("AC_COIN_REFRESH"))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so a later resume does not relaunch the page a
        // second time.
        if (reloadPending) {
            reloadPending = false
            reloadPage()
        }
    }

    private fun reloadPage() {
        val intent = Intent(this@AdvantageCoinsRedemption, AdvantageCoinsRedemption::class.java)
        // NEW_TASK together with CLEAR_TASK finishes this task and starts a fresh instance. The
        // page therefore loads from scratch instead of stacking a copy on top of the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter holds the ExoPlayer built in setCheckinAdapter, so its audio is stopped here
        // when the page goes away.
        checkInAdapter?.stopAudio()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(coinRefresh)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdvantageCoinsRedemptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        init()
    }

    /**
     * Builds an ExoPlayer for the check-in sound and prepares it without playing (playWhenReady is
     * false), so the adapter can start it at once later. The player is owned by CheckInViewAdapter
     * from then on.
     */
    private fun setCheckinAdapter(checkinData: ArrayList<CheckInHistory>, presentDay: Int, checkInAudio: String) {
        val trackSelector = DefaultTrackSelector(this)
        // Limits video tracks to SD size. The media here is a single audio link.
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())
        val player = ExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        player.playWhenReady = false
        val mediaItem = MediaItem.fromUri(checkInAudio)
        player.setMediaItem(mediaItem)
        player.prepare()
        checkInAdapter = CheckInViewAdapter(this, checkinData, presentDay, player)
        binding.rvCheckin.adapter = checkInAdapter
    }


    private fun setToolbar() {
        val ivTitleImage = binding.toolbar.toolbarTitleImg
        val tvTitle = binding.toolbar.toolbarTitle
        SetActionBarLogo.setImage(this, ivTitleImage, tvTitle)
        setSupportActionBar(binding.toolbar.toolbar)
        // The !! throws if no action bar was set, which is why setSupportActionBar must run first.
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        binding.toolbar.toolbarTitleImg.visibility = View.GONE
        binding.toolbar.toolbarTitle.visibility = View.VISIBLE
        binding.toolbar.toolbar.visibility = View.VISIBLE
        binding.toolbar.toolbarPoints.visibility = View.GONE
        binding.toolbar.toolbar.findViewById<View>(R.id.toolbar_points).visibility = View.GONE
        binding.toolbar.icAflRules.visibility = View.GONE
        binding.toolbar.icAflLeaderboard.visibility = View.GONE
        binding.toolbar.tvAdvantageCoins.visibility = View.VISIBLE
        binding.toolbar.tvAdvantageCoins.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_round_history, 0, 0, 0)
        // Placeholder until getHomepage saves the real balance and calls updateCoinsValue.
        binding.toolbar.tvAdvantageCoins.text = "0"
        binding.toolbar.mainLayoutAfl.visibility = View.VISIBLE
        binding.toolbar.toolbarTitle.text = "Advantage Coin Store"
        // The coin counter doubles as a button that opens AdvantageCoinsActivity.
        binding.toolbar.tvAdvantageCoins.setOnClickListener {
            startActivity(Intent(this@AdvantageCoinsRedemption, AdvantageCoinsActivity::class.java))
        }
    }

    //region checkin
    private val coinRefresh = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            updateCoinsValue()
        }
    }


    fun init() {
        // The request is asynchronous. The layout manager and decoration below are set before its
        // callback can attach the check-in adapter.
        getHomepage()
        binding.rvCheckin.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        // The pixel offset is converted from -15dp by GetData and handed to OverlapDecoration for
        // the horizontal check-in list.
        binding.rvCheckin.addItemDecoration(OverlapDecoration(GetData._instance.convertDpToPixel(this,-15F)))


        binding.tvViewWinners.setOnClickListener {
            startActivity(Intent(this, LotteryWinnerActivity::class.java))
        }
    }

    private fun getHomepage() {
        // The shimmer stays visible until the response is handled. Each success and failure path
        // below hides it.
        binding.shimmer.visibility = View.VISIBLE
        val caller = ApiCoinStoreGetHomepage()
        val param = HashMap<String, String>()
        // The stored authentication token is sent as the only parameter. If no token is stored, an
        // empty string is sent.
        param["token"] = prefs.getString("authentication_token", "")!!
        Net.getInstance(this).doMakeSingleApiCallRAW(
            Api.APIMETHODS.GET, caller as ApiCaller,
            param, object : SingleApiTaskDelegate {
                override fun onTaskCompleted(resp: String?) {
                    // A null response is ignored: nothing is drawn and the shimmer keeps showing.
                    if (resp != null) {
                        Log.i(caller.javaClass.name, resp)
                    }
                    if (resp != null) {
                        try {
                            JSONObject(resp).run {
                                if (optBoolean("success")) {
                                    // commit() writes the value synchronously, so updateCoinsValue
                                    // on the next line reads the new balance.
                                    prefs.edit().putInt("ADVANTAGE_COIN", optInt("coin")).commit()
                                    updateCoinsValue()
                                    // A missing data array throws here. The outer catch then hides
                                    // the shimmer, and the check-in section below is skipped too.
                                    val settingsArr = optJSONArray("data")!!
                                    for (i in 0 until settingsArr.length()) {
                                        val titleName = settingsArr.optJSONObject(i)
                                            .optString("title_name")
                                        homepageData.add(CoinStoreTitles(titleName))

                                        val bannerArr = settingsArr.optJSONObject(i)
                                            .optJSONArray("feature")!!
                                        for (j in 0 until bannerArr.length()) {
                                            val bannerImage = bannerArr.optJSONObject(j)
                                                .optString("banner_image")
                                            val redirectionKey = bannerArr.optJSONObject(j)
                                                .optString("redirection_key")
                                            homepageData.add(CoinStoreBanner(bannerImage, redirectionKey))
                                        }
                                    }
                                    // The adapter gets the whole flat list and prefs. Titles and
                                    // banners are told apart by their classes.
                                    val adapter = CoinStoreHomepageAdapter(this@AdvantageCoinsRedemption, homepageData, prefs)
                                    val linearLayoutManager = LinearLayoutManager(this@AdvantageCoinsRedemption)
                                    binding.shimmer.visibility = View.GONE
                                    binding.rvCoinStoreBanner.layoutManager = linearLayoutManager
                                    binding.rvCoinStoreBanner.adapter = adapter
                                    val acCoinHomeResult = optJSONObject("ac_coin_home_result")
                                    // The outer object and the boolean inside it share the same
                                    // key. The announcement header shows only when both are
                                    // present and the boolean is true.
                                    if (acCoinHomeResult != null){
                                        if (acCoinHomeResult.optBoolean("ac_coin_home_result")){
                                            binding.header.visibility = View.VISIBLE
                                            binding.tvAnnouncementHeaderText.text = acCoinHomeResult.optString("ac_coin_home_title")
                                        }
                                    }
                                }
                                // This check sits outside the success branch, so the check-in
                                // section is built whenever this flag is true.
                                if(optBoolean("is_daily_checkin_live")){
                                    binding.shimmer.visibility = View.GONE
                                    binding.checkinContainer.visibility = View.VISIBLE
                                    val dailyCheckinRespObj = optJSONObject("daily_checkin_data")

                                    // Both the daily_checkin_data object and its coins array are
                                    // required. If either is missing, the code throws and the
                                    // outer catch handles it.
                                    val jsonArray = dailyCheckinRespObj!!.optJSONArray("daily_checkin_coins")!!

                                    val streakEmojiCDN = dailyCheckinRespObj.optString("emoji_link")
                                    val title = dailyCheckinRespObj.optString("title")
                                    binding.tvCheckin.text = title
                                    val subTitle = dailyCheckinRespObj.optString("title_txt")
                                    binding.tvHighestStreak.text = subTitle
                                    val nextStreakLevel = dailyCheckinRespObj.optString("sub_title")
                                    binding.tvStreakLvl.text = nextStreakLevel
                                    val checkinAudioCDN = dailyCheckinRespObj.optString("daily_checkin_home_audio")
                                    val coinsMsg = dailyCheckinRespObj.optString("sub_title_txt")
                                    val nextCheckIn = dailyCheckinRespObj.optString("next_checkin_time")
                                    // Milliseconds until the next check-in opens. An unparsable
                                    // time gives 0 from getTimeInMilliSeconds, which makes this
                                    // negative.
                                    val timeDiff = getTimeInMilliSeconds(nextCheckIn) - System.currentTimeMillis()

                                    // The placeholder day 0 is marked as checked, so it never
                                    // reads as an open day.
                                    checkinData.add(CheckInHistory(0, true, 0, false, ""))
                                    for (i in 0 until jsonArray.length()) {
                                        val day = jsonArray.optJSONObject(i).optInt("day")
                                        val isChecked = jsonArray.optJSONObject(i).optBoolean("is_checked")
                                        val coins = jsonArray.optJSONObject(i).optInt("coins")
                                        val isMilestone = jsonArray.optJSONObject(i).optBoolean("is_milestone")
                                        val milestoneImgLink = jsonArray.optJSONObject(i).optString("milestone_img_link")
                                        checkinData.add(CheckInHistory(day,isChecked,coins,isMilestone,milestoneImgLink))
                                    }
                                    val presentDay = dailyCheckinRespObj.optInt("present_day")
                                    // isTodayCheckedIn is only set when the server already marks
                                    // the present day as checked. An out-of-range presentDay
                                    // throws here.
                                    if (checkinData[presentDay].isCheckedIn) checkinData[presentDay].isTodayCheckedIn = true
                                    setCheckinAdapter(checkinData, presentDay, checkinAudioCDN)
                                    // Posting waits until the adapter has been attached and laid
                                    // out before scrolling.
                                    binding.rvCheckin.post {
                                        binding.rvCheckin.smoothScrollToPosition(presentDay)
                                    }
                                    binding.npCheckin.setSafeOnClickListener {
                                        // The checked state is read at tap time, so after
                                        // doCheckIn marks the day, a second tap shows the wait
                                        // dialog instead of posting again.
                                        if (!checkinData[presentDay].isCheckedIn) doCheckIn(presentDay) else {
                                            val msg = getString(R.string.checkin_time_left_msg)
                                            showDialog(msg)
                                        }
                                    }

                                    // The countdown runs only when today is already done.
                                    // Otherwise the check-in button stays as the layout left it.
                                    if (checkinData[presentDay].isCheckedIn) {
                                        runTimer(timeDiff)
                                    }
                                    binding.lottieStreakEmoji.setFailureListener {
                                        it.printStackTrace()
                                    }
                                    try {
                                        // optString returns the text "null" for a JSON null, so
                                        // that value is skipped along with an empty link.
                                        if (streakEmojiCDN != "null" && streakEmojiCDN.isNotEmpty()) {
                                            binding.lottieStreakEmoji.visibility = View.VISIBLE
                                            binding.lottieStreakEmoji.setAnimationFromUrl(streakEmojiCDN)
                                            binding.lottieStreakEmoji.repeatCount = LottieDrawable.INFINITE
                                            binding.lottieStreakEmoji.playAnimation()
                                        }
                                    }catch (e : Exception){e.printStackTrace()}

                                    binding.tvNextCoins.text = coinsMsg

                                    try {
                                        val startColor =
                                            dailyCheckinRespObj.optJSONObject("color")
                                                ?.optString("start_color")
                                        // If the color object is missing, the safe call yields
                                        // null and this string becomes "#null". Color.parseColor
                                        // then throws and the fallback gradient below is used.
                                        val startColorHexString = "#$startColor"
                                        val endColor =
                                            dailyCheckinRespObj.optJSONObject("color")
                                                ?.optString("end_color")
                                        val endColorHexString = "#$endColor"
                                        val gradientDrawable = GradientDrawable(
                                            GradientDrawable.Orientation.LEFT_RIGHT,
                                            intArrayOf(Color.parseColor(startColorHexString), Color.parseColor(endColorHexString))
                                        )
                                        gradientDrawable.cornerRadius = convertDpToPixel(14F).toFloat()
                                        binding.checkinContainer.background = gradientDrawable
                                    } catch (e: Exception) {
                                        try {
                                            val gradientDrawable = GradientDrawable(
                                                GradientDrawable.Orientation.LEFT_RIGHT,
                                                intArrayOf(0x70C1D389, -0x3D2975)
                                            )
                                            gradientDrawable.cornerRadius = convertDpToPixel(14F).toFloat()
                                            binding.checkinContainer.background = gradientDrawable
                                            e.printStackTrace()
                                        } catch (e: Exception) {
                                            binding.shimmer.visibility = View.GONE
                                            e.printStackTrace()
                                        }
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            // Any parsing error hides the shimmer. Sections drawn before the error
                            // stay on screen.
                            binding.shimmer.visibility = View.GONE
                            e.printStackTrace()
                        }
                    }
                }

                override fun onErrorOccured(error: Exception?) {
                    // Network failures only hide the shimmer and log. The page shows no error to
                    // the user.
                    binding.shimmer.visibility = View.GONE
                    if (error != null) {
                        error.message?.let { Log.e(caller.javaClass.name, it) }
                    }
                }
            })
    }

    fun showProgress(show: Boolean) {
        if (show) {
            binding.checkinText.visibility = View.GONE
            binding.checkinProgress.visibility = View.VISIBLE
        } else {
            binding.checkinText.visibility = View.VISIBLE
            binding.checkinProgress.visibility = View.GONE
        }
    }

    /**
     * SNAP_TO_START makes the scroller place the target item at the start edge, rather than
     * scrolling only far enough to bring it into view.
     */
    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
        val smoothScroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
        }.apply {
            targetPosition = position
        }
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    fun doCheckIn(current: Int) {
        // A local copy is reassigned when the server reports a different last check-in day. The
        // callbacks below then use the corrected day.
        var current = current
        // The spinner replaces the button text until one of the callbacks below calls
        // showProgress(false).
        showProgress(true)
        val caller = ApiDailyCheckIn()
        val param = HashMap<String, String>()
        param["token"] = prefs.getString("authentication_token", "")!!
        Net.getInstance(this)
            .doMakeSingleApiCallRAW(Api.APIMETHODS.POST, caller as ApiCaller, param,
                object : SingleApiTaskDelegate {
                    override fun onTaskCompleted(resp: String?) {
                        if (resp != null) {
                            Log.i(caller.javaClass.name, resp)
                        }
                        if (resp != null) {
                            try {
                                val respObj = JSONObject(resp)
                                if (respObj.optBoolean("success")) {
                                    prefs.edit().putInt("ADVANTAGE_COIN", respObj.optInt("ac_coins")).commit()
                                    updateCoinsValue()
                                    val lastCheckInValue = respObj.optInt("last_checkin_value")
                                    // Resync when the server's day differs from the local one. For
                                    // example, if lastCheckInValue is 4, entries 0 to 3 become
                                    // checked, all later entries are cleared, and every entry's
                                    // today flag and animation state are reset.
                                    if (lastCheckInValue != 0 && lastCheckInValue != current) {
                                        checkinData.forEachIndexed { index, checkInHistory ->
                                            checkinData[index].isCheckedIn = index < lastCheckInValue
                                            checkinData[index].isTodayCheckedIn = false
                                            checkinData[index].isLottieVisibleAndPlayed = Pair(false,false)
                                        }
                                        current = lastCheckInValue
                                        checkInAdapter?.refreshDataWithNewDay(current)
                                    }
                                    binding.rvCheckin.post {
                                        // Scroll target, for example with 10 entries: current 9
                                        // meets 9 >= 8 and snaps to 9; current 3 (4 or less) snaps
                                        // to 0; current 6 snaps to 4, keeping two earlier days in
                                        // view.
                                        val scrollTo = if(checkinData.size>=5 && current>= checkinData.size-2) current
                                        else if(current <=4) 0 else current-2
                                        binding.rvCheckin.smoothSnapToPosition(scrollTo)
                                    }
                                    // A milestone day is marked checked only when its dialog is
                                    // dismissed. Any other day is marked at once.
                                    if(respObj.optBoolean("is_milestone")){
                                        showMilestoneAnimationDialog(respObj,current)
                                    }else{
                                        checkInAdapter?.setPresentDayChecked(current)
                                    }
                                    // The countdown restarts only when after_checkin_data is
                                    // present.
                                    showProgress(false)
                                    val afterCheckinData = respObj.optJSONObject("after_checkin_data")
                                    if (afterCheckinData != null){
                                        val subTitle = afterCheckinData.optString("title_txt")
                                        val coinsMsg = afterCheckinData.optString("sub_title_txt")
                                        // After a check-in the emoji comes from
                                        // next_day_checkin_emoji rather than the homepage's
                                        // emoji_link.
                                        val streakEmojiCDN = afterCheckinData.optString("next_day_checkin_emoji")
                                        val nextCheckIn = afterCheckinData.optString("next_checkin_time")
                                        binding.tvHighestStreak.text = subTitle
                                        binding.tvNextCoins.text = coinsMsg
                                        try {
                                            if (streakEmojiCDN != "null" && streakEmojiCDN.isNotEmpty()) {
                                                binding.lottieStreakEmoji.visibility = View.VISIBLE
                                                binding.lottieStreakEmoji.setAnimationFromUrl(streakEmojiCDN)
                                                binding.lottieStreakEmoji.repeatCount = LottieDrawable.INFINITE
                                                binding.lottieStreakEmoji.playAnimation()
                                            }
                                        }catch (e : Exception){e.printStackTrace()}

                                        // Restarting the timer hides the check-in button for as
                                        // long as the countdown runs.
                                        val timeDiff = getTimeInMilliSeconds(nextCheckIn) - System.currentTimeMillis()
                                        runTimer(timeDiff)
                                    }
                                } else {
                                    showProgress(false)
                                    // Failure text comes from the server's info field. An absent
                                    // field shows an empty toast.
                                    Toast.makeText(this@AdvantageCoinsRedemption, respObj.optString("info"), Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                // Unparsable JSON lands here and shows the generic error.
                                showProgress(false)
                                Toast.makeText(this@AdvantageCoinsRedemption, getString(R.string.some_error_occured), Toast.LENGTH_SHORT).show()
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onErrorOccured(error: Exception?) {
                        Toast.makeText(this@AdvantageCoinsRedemption, getString(R.string.some_error_occured), Toast.LENGTH_SHORT).show()
                        showProgress(false)
                        if (error != null) {
                            error.message?.let { Log.e(caller.javaClass.name, it) }
                        }
                    }
                })
    }

    private fun showMilestoneAnimationDialog(respObj: JSONObject,current: Int){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.daily_checkin_milestone_animation_popup)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
        // The listener is set after show(), but the dialog cannot close before this method
        // returns, so the close buttons and back press all reach it.
        dialog.setOnDismissListener {
            checkInAdapter?.setPresentDayChecked(current)
        }
        val bgAnimation = respObj.optString("background_animation_link")
        val titleColorCongratsMsg = respObj.optString("title_txt")
        val mgsCoinsEarned = respObj.optString("sub_title_txt")
        val milestoneImageCDN = respObj.optString("milestone_img_link")
        val closeBtn = dialog.findViewById<ImageView>(R.id.iv_close)
        val ivPrize = dialog.findViewById<ImageView>(R.id.iv_milestone)
        val tvCongrats = dialog.findViewById<TextView>(R.id.tv_congrats)
        val tvCoinsEarnedMsg = dialog.findViewById<TextView>(R.id.tv_total_coins_msg)
        val doneBtn = dialog.findViewById<Button>(R.id.btn_done)
        val infoContainer = dialog.findViewById<LinearLayout>(R.id.info_container)
        tvCongrats.text = titleColorCongratsMsg
        tvCoinsEarnedMsg.text = mgsCoinsEarned
        Glide.with(applicationContext).load(milestoneImageCDN).placeholder(R.drawable.place_holder_default).into(ivPrize)
        ivPrize.visibility = View.VISIBLE
        // The prize image starts invisible and at zero scale. It grows to full size and opacity
        // over 750 ms.
        ivPrize.alpha = 0f
        ivPrize.scaleX = 0f
        ivPrize.scaleY = 0f
        ivPrize.animate().alpha(1f)
            .scaleX(1f).scaleY(1f).setDuration(750).start()

        // The info block slides up from 100 px below its place over 300 ms.
        val infoSlideAnimation = ObjectAnimator.ofFloat(infoContainer, "translationY", 100f,
            0F)
        infoSlideAnimation.duration = 300
        infoSlideAnimation.start()

        val lottieBg = dialog.findViewById<LottieAnimationView>(R.id.bg_lottie_anim)
        lottieBg.setFailureListener {
            it.printStackTrace()
        }
        try {
            // The catch below retries with a fixed animation link. Load failures reported later go
            // to the failure listener instead.
            lottieBg.visibility = View.VISIBLE
            lottieBg.setAnimationFromUrl(bgAnimation)
            lottieBg.repeatCount = LottieDrawable.INFINITE
            lottieBg.playAnimation()
        }catch (e: Exception){
            lottieBg.visibility = View.VISIBLE
            lottieBg.setAnimationFromUrl("https://cdn.coinstore.example/images/cdn_upload/cdn/599/78e5568650.json")
            lottieBg.repeatCount = LottieDrawable.INFINITE
            lottieBg.playAnimation()
            e.printStackTrace()
        }

        doneBtn.setOnClickListener {
            if (dialog.isShowing)
                dialog.dismiss()
        }
        closeBtn.setOnClickListener {
            if (dialog.isShowing)
                dialog.dismiss()
        }
    }

    fun convertDpToPixel(dp: Float): Int {
        // densityDpi / 160 is the pixels per dp; for example, 14dp at 480 dpi gives 14 * 3 = 42
        // px. The result is truncated toward zero.
        return (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()
    }


    private fun getTimeInMilliSeconds(dateString: String): Long {
        try {
            // The time is read as UTC with no zone in the text. A ParseException returns 0, so
            // callers compute a negative difference and the check-in button is shown.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val dateObj = dateFormat.parse(dateString)
            return dateObj.time
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0;
        }
    }

    //endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the toolbar's up arrow, acts as back.
        onBackPressed()
        return true
    }

    private fun updateCoinsValue() {
        // Reads the balance saved by the homepage or check-in callbacks. It is 0 if nothing has
        // been saved yet.
        val acCoins = prefs.getInt("ADVANTAGE_COIN", 0)
        setTextAdvantageCoins(acCoins)
    }

    private fun runTimer(timeDiff: Long) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // A timeDiff of zero still starts a timer, while a negative one shows the check-in button
        // at once.
        if (timeDiff >= 0) {
            countDownTimer = object : CountDownTimer(timeDiff, 1000) {
                val format = "%1$02d"
                override fun onTick(millisUntilFinished: Long) {
                    //Convert milliseconds to hours, minutes, and seconds
                    var millisUntilFinished = millisUntilFinished
                    // Example: 3,725,000 ms is 3725 s, giving 5 seconds; 62 minutes leaves 2
                    // minutes and 1 hour. The display is "01h : 02m : 05s". Whole days are dropped
                    // by the % 24.
                    millisUntilFinished /= 1000
                    val seconds = millisUntilFinished % 60
                    millisUntilFinished /= 60
                    val minutes = millisUntilFinished % 60
                    millisUntilFinished /= 60
                    val hours = millisUntilFinished % 24
                    // Once the activity is finishing or destroyed, the timer stops itself instead
                    // of updating its views.
                    if (!this@AdvantageCoinsRedemption.isFinishing && !this@AdvantageCoinsRedemption.isDestroyed) {
                        val timeLeftForCheckIn = String.format(Locale.ENGLISH, format, hours) + "h : " + String.format(Locale.ENGLISH, format, minutes) + "m : " + String.format(Locale.ENGLISH, format, seconds) + "s"
                        val displayString = "Check In $timeLeftForCheckIn"
                        val sString = SpannableString(displayString)
                        val highlightColor = resources.getColor(R.color.app_black_color)
                        // Index 8 is the space after "Check In", so the colour and bold cover the
                        // countdown part up to the end of the text.
                        sString.setSpan(ForegroundColorSpan(highlightColor), 8, sString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sString.setSpan(StyleSpan(Typeface.BOLD), 8, sString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.tvTimer.text = sString
                        binding.tvTimer.visibility = View.VISIBLE
                        binding.npCheckin.visibility = View.GONE
                    } else {
                        countDownTimer?.cancel()
                        binding.npCheckin.visibility = View.VISIBLE
                        binding.tvTimer.visibility = View.GONE
                    }
                }

                // When the countdown ends, this activity is relaunched in a fresh task with the
                // old task cleared, so the page reloads with the new day's check-in state. If
                // this page is not in front, the relaunch waits until it resumes.
                override fun onFinish() {
                    // Clearing the field means a later runTimer has no old timer to cancel.
                    countDownTimer = null
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        reloadPage()
                    } else {
                        reloadPending = true
                    }
                }

            }.start()
        } else {
            binding.npCheckin.visibility = View.VISIBLE
            binding.tvTimer.visibility = View.GONE
        }
    }


    fun showDialog(msg: String) {
        val d = AlertDialog.Builder(this)
            .setMessage(msg)
            .setPositiveButton(
                getString(R.string.alert_positive_ok)
            ) { dialog, _ -> dialog.dismiss() }.create()
        d.window?.attributes?.windowAnimations = R.style.dialog_animation
        // Not cancelable, so only the OK button closes it.
        d.setCancelable(false)
        d.show()
    }

    fun setTextAdvantageCoins(coins: Int) {
        // Shown in full up to 9999; for example, 15432 shows "15k" and 2,500,000 shows "2M".
        // Division truncates, and a negative value reaches the last branch: -5 shows "0M".
        if (coins in 0..9999) {
            binding.toolbar.tvAdvantageCoins.text = coins.toString()
        } else if (coins in 10000..999999) {
            binding.toolbar.tvAdvantageCoins.text = String.format("%sk", coins / 1000)
        } else {
            binding.toolbar.tvAdvantageCoins.text = String.format("%sM", coins / 1000000)
        }
    }

}
