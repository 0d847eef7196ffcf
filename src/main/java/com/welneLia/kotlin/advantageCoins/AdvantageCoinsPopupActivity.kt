/*
 * Shows a reward popup for coins won, started with an intent whose "total_coin" extra is the count
 * shown and whose "coin_ids" extra is a JSON array of integer IDs. onCreate reads both extras,
 * binds the layout and calls init. init plays the coin-fall animation; when it ends, the coin
 * stack loops, the rays start 200 ms later, and the panel slides in with the close button. The
 * close button, the wallet button and back each report the coin IDs to the server through
 * callCheckedCoinApi before finishing.
 */
package com.welneLia.kotlin.advantageCoins

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityAdvantageCoinsPopupBinding
import com.welneLia.ui.activities.AdvantageCoinsActivity
import java.util.Timer
import kotlin.concurrent.schedule
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdvantageCoinsPopupActivity : AppBaseActivity() {

    lateinit var binding: ActivityAdvantageCoinsPopupBinding

    /**
     * IDs parsed from the "coin_ids" extra, in the order they appear there; callCheckedCoinApi
     * sends them.
     */
    private var coinIDs = ArrayList<Int>()

    private var prefs: SharedPreferences? = null

    private var totalCoin: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advantage_coins_popup)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing extra gives 0, so the message then reads "You have won 0 Coins."
        totalCoin = intent.getIntExtra("total_coin", 0)
        coinIDs = getCoinIds(JSONArray(intent.getStringExtra("coin_ids")))
        binding = ActivityAdvantageCoinsPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Copies each array element in order, so [3, 7] becomes a list of 3 and 7; an empty array
     * gives an empty list, and an element that cannot be read as an int throws JSONException.
     */
    private fun getCoinIds(jsonArray: JSONArray): ArrayList<Int> {
        val coinsIds = ArrayList<Int>()
        for (i in 0 until jsonArray.length()) {
            coinsIds.add(jsonArray.getInt(i))
        }
        return coinsIds
    }

    fun init() {
        binding.tvTotalCoinsMsg.text = "You have won $totalCoin Coins."
        binding.laCoinFall.setAnimation(R.raw.coin_fall)
        binding.laCoinStack.setAnimation(R.raw.coin_stack)
        binding.laRays.setAnimation(R.raw.rays)

        val animRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_rays)
        binding.laCoinFall.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Only the end of the coin fall drives the next steps; the other callbacks do nothing.
            override fun onAnimationEnd(animation: Animator) {
                binding.laCoinStack.animate().alpha(1f).setDuration(400)
                binding.laCoinStack.visibility = View.VISIBLE
                // The stack keeps looping until the activity closes.
                binding.laCoinStack.repeatCount = Animation.INFINITE
                binding.laCoinStack.playAnimation()

                // Show the rotating rays shortly after the coin stack appears
                val raysTimer = Timer()
                // The Timer task runs off the main thread, so the view changes are posted with
                // runOnUiThread; cancelling stops the timer thread after its single run.
                raysTimer.schedule(200) {
                    raysTimer.cancel()
                    runOnUiThread {
                        binding.laRays.visibility = View.VISIBLE
                        binding.laRays.startAnimation(animRotate)
                    }
                }
                // The close button only becomes visible here, so it cannot be tapped before the
                // coin fall ends.
                slideToTop(binding.ll, this@AdvantageCoinsPopupActivity);
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        binding.laCoinFall.playAnimation()

        binding.ivClose.setOnClickListener {
            callCheckedCoinApi()
            finish()
        }

        binding.btnGotoCoinWallet.setOnClickListener {
            callCheckedCoinApi()
            startActivity(Intent(this, AdvantageCoinsActivity::class.java))
            finish()
        }
    }

    /**
     * The request is enqueued asynchronously, so callers finish the activity before any reply
     * arrives; a missing token is sent as an empty string, and prefs must already be set by
     * onCreate.
     */
    private fun callCheckedCoinApi() {
        val ai = ApiClient.getExternalClient("https://coins.example").create(
            ApiInterface::class.java
        )
        val call = ai.isCheckedCoin(prefs!!.getString("authentication_token", ""), coinIDs)!!

        call.enqueue(object : Callback<JsonElement> {
            override fun onResponse(
                call: Call<JsonElement>,
                response: Response<JsonElement>
            ) {
                try {
                    // The body is serialized back to JSON text for org.json; if that text is not
                    // an object, JSONObject throws and the catch only logs it.
                    val json = JSONObject(Gson().toJson(response.body()))
                    json.optBoolean("success")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Network errors are only logged; nothing is retried.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                t.printStackTrace()
            }

        })
    }

    /**
     * Makes the view and the close button visible together and starts the slide animation on the
     * view.
     */
    fun slideToTop(view: View, context: Context) {
        val slide: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_top)
        view.visibility = View.VISIBLE
        view.startAnimation(slide)
        binding.ivClose.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        callCheckedCoinApi()
        finish()
        super.onBackPressed()
    }
}
