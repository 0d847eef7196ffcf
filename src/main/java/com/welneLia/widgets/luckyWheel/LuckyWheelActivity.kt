/*
 * Loads a prize wheel from a GET call, builds one LuckyItem per spoke, and then either locks the
 * spin button behind a countdown when the server says the prediction is already claimed, or arms
 * the button to spin to the predicted segment and POST the claim. getWheelData sets the shared
 * `data` list and `index`, which the spin click and sendClaimed read later, so a claim can only
 * follow a finished load. runTimer drives the day, hour, minute and second labels and recreates
 * the activity when the wait ends, which runs the whole load again. Load failures show a dialog
 * that closes the activity, while claim failures only show a toast.
 */
package com.welneLia.widgets.luckyWheel

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.preference.PreferenceManager

import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.kotlin.prizes.PrizeActivity
import com.welneLia.kotlin.utility.extensions.setToolbar
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.widgets.luckyWheel.api.ApiGetWheelData
import com.welneLia.widgets.luckyWheel.api.ApiSendClaimed
import com.welneLia.widgets.luckyWheel.api.WheelData
import com.welneLia.widgets.luckyWheel.model.LuckyItem

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

class LuckyWheelActivity : AppBaseActivity()  {

    lateinit var tvDays: TextView
    lateinit var tvHours: TextView
    lateinit var tvMinutes: TextView
    lateinit var tvSeconds: TextView
    lateinit var spinButton: Button
    lateinit var prizeButton: Button
    lateinit var cvTimer: View
    var bottomSheetFragment : LuckyWheelBottomSheetFragment? = null
    private lateinit var luckyWheelView: LuckyWheelView
    private lateinit var progressBar: ProgressBar

    /**
     * Zero-based slot of the server's predicted spoke, taken from the one-based spoke.position, so
     * position 3 gives 2; it stays 0 when no spoke id matches selectedId.
     */
    private var index: Int = 0

    private var countDownTimer: CountDownTimer? = null

    /**
     * Pattern for both server timestamps in runTimer, which parses them in GMT.
     */
    private val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Filled in spoke order by getWheelData, with the claimed item possibly moved to the head,
     * then handed to the wheel view.
     */
    private var data: MutableList<LuckyItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_wheel)
        setToolbar(this, findViewById(R.id.toolbar), "Spin The Wheel")

        cvTimer = findViewById(R.id.cv_time)
        progressBar = findViewById(R.id.progress_bar_spinwheel)
        // Stays visible until a non-null load response is parsed; a null response leaves it
        // spinning and the buttons hidden.
        progressBar.visibility=View.VISIBLE

        tvDays = findViewById(R.id.tv_days)
        tvHours = findViewById(R.id.tv_hours)
        tvMinutes = findViewById(R.id.tv_minutes)
        tvSeconds = findViewById(R.id.tv_seconds)
        spinButton = findViewById(R.id.play)
        prizeButton = findViewById(R.id.my_prizes)
        luckyWheelView = findViewById(R.id.luckyWheel)
        luckyWheelView.setTouchEnabled(false)

        prizeButton.setOnClickListener {
            val intent = Intent(this, PrizeActivity::class.java)
            startActivity(intent)

        }
        getWheelData()

    }

    /**
     * Every menu item, the toolbar up arrow included, behaves as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

        private fun getWheelData() {

        val api = ApiGetWheelData()
        val header: HashMap<String, String> = HashMap()
        // The token header is added whenever the preference lookup returns non-null.
        val token= PreferenceManager.getDefaultSharedPreferences(this)
            .getString("authentication_token", "")
        if (token != null) header["token"] = token

        Net.getInstance(this).doMakeSingleApiCallRAW(Api.APIMETHODS.GET, api, header, object :
            SingleApiTaskDelegate {
            override fun onTaskCompleted(response: String?) {
                try {
                    if(response != null){

                        val json = JSONObject(response)
                        val wheelData = WheelData.parseResponse(json)
                        val claimedId = wheelData.predictionHash.selectedId
                        // If no spoke matches claimedId, wheelId stays -1 and claimedrandomItem
                        // stays this blank item that is never added to the list.
                        var wheelId = -1
                        var claimedrandomItem = LuckyItem()

                        for(spoke in wheelData.spokes){
                            val luckyItem = LuckyItem()
                            luckyItem.secondaryText= spoke.brandName
                            luckyItem.secondaryTextBottom=spoke.brandOffers
                            // Color.parseColor throws on a malformed color string, which the catch
                            // below turns into the closing dialog.
                            luckyItem.color= Color.parseColor(spoke.bgColor)

                            // With duplicate ids the last matching spoke wins for index, wheelId
                            // and the remembered item.
                            if(claimedId == spoke.id){
                                index=spoke.position-1
                                wheelId=spoke.wheelId
                                claimedrandomItem = luckyItem
                            }
                            data.add(luckyItem)
                        }

                        val isClaimed = wheelData.predictionHash.isClaimed

                        // Only an explicit false arms the spin button; every other value takes the
                        // locked branch.
                        if(isClaimed != false){
                            // Move the claimed item to the first position
                            data.remove(claimedrandomItem)
                            // When no spoke matched, the item put at the head is the blank default
                            // created above.
                            data.add(0, claimedrandomItem)
                            spinButton.setBackgroundResource(R.drawable.dark_button_rounded_gray)
                            spinButton.isEnabled = false

                            // The countdown card appears only when the next allowed spin is not
                            // before the server's current time.
                            if(runTimer(wheelData.currentTime, wheelData.predictionHash.nextApproverSpin)){
                                cvTimer.visibility = View.VISIBLE
                            }
                        }
                        else{
                            spinButton.isEnabled = true

                            spinButton.setOnClickListener{
                                // The spin starts at once and the claim request runs alongside it;
                                // sendClaimed's listener waits for the wheel to stop before
                                // showing the prize.
                                luckyWheelView.startLuckyWheelWithTargetIndex(index)
                                sendClaimed(claimedId, wheelId, luckyWheelView, wheelData)
                            }
                        }

                        spinButton.visibility = View.VISIBLE
                        prizeButton.visibility = View.VISIBLE
                        progressBar.visibility=View.GONE
                        luckyWheelView.visibility = View.VISIBLE
                        // Set only after every spoke is added and the claimed item reordered, so
                        // the view gets the final order.
                        luckyWheelView.setData(data)
                        luckyWheelView.setRound(6)
                        luckyWheelView.setBorderColor(Color.WHITE)
                        luckyWheelView.setLuckyWheelTextColor (Color.WHITE)
                    }
                }
                catch (e: Exception)
                {
                    // Any exception here, from JSON, colors or timestamp parsing in runTimer, ends
                    // in the dialog that finishes the activity.
                    showAlertDialog("Something went wrong", "Try Again Later")
                }
            }

            override fun onErrorOccured(error: Exception?) {
                showAlertDialog("Something went wrong", "Try Again Later")
            }
        } )
    }

    /**
     * Parses both strings with the same GMT pattern and counts down their difference. Example: an
     * expiry 1 day 2 h 3 min 4 s after current gives 93784000 ms, so the first tick has seconds
     * 93784, minutes 1563, hours 26, days 1 and shows 01, 02, 03, 04. Equal times give 0, which
     * still starts a timer that finishes at once and recreates the activity; a negative gap
     * returns false and starts nothing.
     */
    internal fun runTimer(currentTime: String, event_expiry: String): Boolean{
        val dateFormat = SimpleDateFormat(DATE_FORMAT)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val endDate = dateFormat.parse(event_expiry)!!
        val todayDate = dateFormat.parse(currentTime)!!
        val millisInFuture = endDate.time - todayDate.time

        if (millisInFuture < 0) return false

        // Ticks once a second; each tick derives every unit from the remaining milliseconds rather
        // than counting down separately.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val hours = minutes / 60
                val days = hours / 24

                tvDays.text = min2Digit(days)
                tvHours.text = min2Digit(hours % 24)
                tvMinutes.text = min2Digit(minutes % 60)
                tvSeconds.text = min2Digit(seconds % 60)
            }

            override fun onFinish() {
                // Recreating reloads the wheel, so the fresh server state decides whether spinning
                // is allowed again.
                recreate()
            }
        }

        countDownTimer!!.start()
        return true
    }
    /**
     * Pads single digits with a leading zero: 7 gives "07", while 123 stays "123".
     */
    internal fun min2Digit(value: Long): String {
        return if (value < 10) "0$value" else value.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks and the onFinish recreate once the activity is gone.
        countDownTimer?.cancel()
    }

    /**
     * Posts the claim for the predicted spoke; the prize text, logo and coupon come from the
     * load's wheelData, while the next-spin times come from this claim response.
     */
    fun sendClaimed(selectedId: Int, wheelId: Int, luckyWheelView: LuckyWheelView, wheelData: WheelData ){


        val api = ApiSendClaimed().setSelectedId(selectedId).setWheelId(wheelId)
        val header: HashMap<String, String> = HashMap()
        val token= PreferenceManager.getDefaultSharedPreferences(this)
            .getString("authentication_token", "")
        if (token != null) header["token"] = token

        Net.getInstance(this).doMakeSingleApiCallRAW(Api.APIMETHODS.POST, api, header, object :
            SingleApiTaskDelegate {
            override fun onTaskCompleted(response: String?) {
                if(response!=null){
                    // A body that is not JSON counts as a failed claim.
                    val json = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }

                    // optBoolean yields false when the key is missing, so a non-JSON body lands in
                    // the error toast.
                    if(json.optBoolean("success") == true){
                        // Any success whose info is not exactly "Claimed", a missing key included,
                        // shows the already-claimed toast.
                        if(json.optString("info")=="Claimed"){
                            // The sheet opens when the wheel stops, or at once if it already has.
                            // Only a success with info "Claimed" sets this listener.
                            val showPrize = LuckyWheelView.LuckyRoundItemSelectedListener {
                                bottomSheetFragment = LuckyWheelBottomSheetFragment.getInstance(object: CopyData{
                                    override fun prizeCode(): String {
                                         return wheelData.predictionHash.coupon
                                    }

                                    override fun prizeImg(): String {
                                        return wheelData.predictionHash.logo
                                    }
                                    override fun prizeText(): String {
                                        return wheelData.predictionHash.text
                                    }

                                    override fun showTimer() {
                                        // The countdown after a fresh claim uses times from the
                                        // claim response rather than the earlier load.
                                        val run_current_time = json.optString("current_time")
                                        val run_event_expiry = json.optString("next_approver_spin")

                                        if(runTimer(run_current_time, run_event_expiry)){
                                            cvTimer.visibility = View.VISIBLE
                                        }
                                    }
                                })
                                bottomSheetFragment?.show(supportFragmentManager, "ModalBottomSheet")
                                // The button is locked only once the sheet is shown, so before
                                // that the wheel's stop still controls it.
                                spinButton.isEnabled = false
                                spinButton.setBackgroundResource(R.drawable.dark_button_rounded_gray)
                            }
                            luckyWheelView.setLuckyRoundItemSelectedListener(showPrize)
                            if (!luckyWheelView.spinning) showPrize.luckyRoundItemSelected(index)
                        }
                        else{
                            Toast.makeText(this@LuckyWheelActivity, "Sorry, coupon already claimed\nPlease try again later" , Toast.LENGTH_SHORT).show()
                        }
                    }



                    else{
                        // Reached when success is false, missing, or the body was not JSON.
                        Toast.makeText(this@LuckyWheelActivity, "Sorry, some error occured\nPlease try again later" , Toast.LENGTH_SHORT).show()
                    }
                }

            }

            override fun onErrorOccured(error: Exception) {
                Toast.makeText(this@LuckyWheelActivity, "Sorry, some error occured\nPlease try again later" , Toast.LENGTH_SHORT).show()
            }
        } )
    }

    /**
     * OK and every other dismissal, back included, finish the activity; an outside touch alone
     * cannot close it.
     */
    fun showAlertDialog(title : String, msg: String){
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(msg)

        dialogBuilder.setPositiveButton("OK") { _, _ ->
            finish()
        }

        dialogBuilder.setOnDismissListener {
            finish()
        }

        val alertDialog = dialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
}
