/*
 * Shows rating dialogs and records each answer as a row in the local tracking table through
 * DBController. getRatingDialogAfterClaim turns the emoji bar into an inverted 1 to 5 score and
 * matches that score against allRatingValue to offer reason buttons. A rating is written when the
 * user submits, closes, or picks a score with no reasons. Each of these paths clears the
 * pending-rating preferences, writes a row through saveEventsToDB or insertDataToTrackTab, and may
 * call AppRater for a score of 5. getRatingDialog is a one-tap variant that writes a row only when
 * the network is available. The companion field prefs is set only by getRatingDialogAfterClaim, so
 * that method must run before anything that reads it.
 */
package com.welneLia.kotlin.rating

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.database.DBController
import com.welneLia.entity.TrackingData
import com.welneLia.kotlin.rating.entity.RatingsDesc
import com.welneLia.utils.AppRater
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.EmojiRatingBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * All behaviour lives in the companion object RatingHelper, and the class itself has no members.
 */
class RatingDialog {
    companion object RatingHelper {
        /**
         * Default shared preferences, assigned only in getRatingDialogAfterClaim. The gender
         * checks, the user_id lookup in the second insertDataToTrackTab overload and both delete
         * helpers read it, and the delete helpers do nothing while it is null.
         */
        internal var prefs: SharedPreferences? = null
        /**
         * JvmField exposes this as a plain static field to Java callers. The rating listener reads
         * it on every rating change rather than once when the dialog is built, so values assigned
         * after the dialog opens are still used.
         */
        @JvmField
        var allRatingValue: List<RatingsDesc> = mutableListOf()

        /**
         * context must be an Activity, because it is cast to one before the dialog is shown and
         * before AppRater is called. vendorId must parse as an Int or toInt throws. event picks
         * the tracking code, and specialDeal picks which preference set is cleared and which code
         * table saveEventsToDB uses.
         */
        fun getRatingDialogAfterClaim(
            context: Context,
            event: String,
            vendorId: String,
            tempDist: Double,
            headerText: String,
            specialDeal: Boolean
        ) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val dialog = Dialog(context, android.R.style.Theme_Light)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(R.layout.rate_dialog)
            // Because the dialog cannot be cancelled, back presses and outside taps are ignored,
            // and the close button is the only way out without rating.
            dialog.setCancelable(false)
            val ratingBar: EmojiRatingBar = dialog.findViewById(R.id.ratingBar)
            val dialogClose = dialog.findViewById(R.id.ratingBar_close) as Button
            val ratingBarSubmit = dialog.findViewById(R.id.ratingBar_submit) as Button
            val ratingLayout = dialog.findViewById(R.id.table) as LinearLayout
            val ratingValues = dialog.findViewById(R.id.tv_experience) as TextView
            val comment = dialog.findViewById(R.id.et_comment_ratingBar) as EditText
            val expHeader = dialog.findViewById(R.id.txt_exp) as TextView
            // Submit stays hidden until the chosen score turns out to have reason buttons.
            ratingBarSubmit.visibility = View.GONE
            expHeader.text = headerText
            // Reset to an empty list on every open. Until new values are assigned, every lookup
            // misses and takes the no-reasons path, which records the rating and closes the dialog
            // at once.
            allRatingValue = ArrayList()
            // Holds the label of the selected reason button, or stays empty when nothing or Other
            // is selected. At submit it is joined with the typed comment to form the message.
            val commentText = arrayOf("")
            // Set before the listener is attached, so it does not trigger the listener.
            ratingBar.rating = 0f
            // Number of reason buttons for the latest score. The listener rewrites it on each
            // change, and the submit handler reads it to decide whether a reason is required.
            var size = 0
            ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBaar, rating, _ ->
                    val rate = 6 - ratingBaar.rating.toInt()
                    var ratingsDesc = RatingsDesc()
                    if (allRatingValue.isNotEmpty()) {
                        // If several entries share the score, the last match wins. With no match,
                        // ratingsDesc stays the freshly constructed RatingsDesc.
                        for (value in allRatingValue) {
                            if (value.rating == rate.toString()) {
                                ratingsDesc = value
                            }
                        }
                    }
                    // Drops the buttons built for the previous score before rebuilding.
                    if (ratingLayout.childCount > 0) {
                        ratingLayout.removeAllViews()
                    }
                    size = 0
                    if (ratingsDesc.ratingData != null && ratingsDesc.ratingData!!.isNotEmpty()) {
                        ratingBarSubmit.visibility = View.VISIBLE
                        size = ratingsDesc.ratingData!!.size
                    } else {
                        // When the score has no reasons, it is recorded at once with an empty
                        // comment and the dialog closes, so submit is never needed. The rest of
                        // the listener then runs with size 0 and builds nothing.
                        size = 0
                        ratingBarSubmit.visibility = View.GONE
                        deleteRatingPrefs()
                        if (specialDeal) {
                            deleteSpecialRatingPrefs()
                        }
                        saveEventsToDB(context, vendorId.toInt(), event, rate, "", tempDist, specialDeal)
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            showFeedbackToast(context)
                        }
                        if (!(context as Activity).isFinishing) {
                            // Only a score of 5 reaches AppRater. The flag is true when the stored
                            // gender equals female, ignoring case.
                            if (rate == 5) {
                                if (prefs?.getString("gender", "")!!
                                        .equals("female", ignoreCase = true)
                                ) {
                                    AppRater.app_launched(context, true)
                                } else {
                                    AppRater.app_launched(context, false)
                                }
                            }
                        }
                    }
                    // Index of the selected reason button, or -1 for none. It is local to this
                    // listener call, so changing the score drops any earlier selection.
                    val selectedResponse = intArrayOf(-1)
                    val r_exp = arrayOfNulls<Button?>(size!!)

                    // Lays the buttons out two per horizontal row. For size 5, k takes the values
                    // 0, 2 and 4, giving rows with buttons 0 and 1, 2 and 3, and 4 alone.
                    var k = 0
                    while (k < size) {
                        val ll = LinearLayout(context)
                        val layoutParamsb = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        ll.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
                        layoutParamsb.setMargins(10, 10, 10, 10)
                        ll.layoutParams = layoutParamsb
                        ll.orientation = LinearLayout.HORIZONTAL
                        var i = k
                        while (i < Math.min(size, k + 2)) {
                            r_exp[i] = Button(context!!)
                            // Each button's id is 5000 plus its index, for example 5002 for the
                            // third button.
                            r_exp[i]!!.id = 5000 + i
                            val layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.setMargins(10, 10, 10, 10)
                            r_exp[i]!!.setPadding(15, 0, 15, 0)
                            r_exp[i]!!.layoutParams = layoutParams
                            r_exp[i]!!.setBackgroundResource(R.drawable.white_button_rounded)
                            // Clearing the transformation method shows the reason text exactly as
                            // given, for example without converting it to all caps.
                            r_exp[i]!!.transformationMethod = null
                            r_exp[i]!!.text = ratingsDesc.ratingData!![i]
                            r_exp[i]!!.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    android.R.color.black
                                )
                            )
                            ll.addView(r_exp[i])
                            i++
                        }
                        ratingLayout.addView(ll)
                        k += 2
                    }
                    for (i in 0 until size) {
                        r_exp[i]?.setOnClickListener {
                            // Tapping the already selected button does nothing. Tapping another
                            // one gives it the dark style, returns the previous one to white, and
                            // records it, so at most one reason is selected at a time.
                            if (selectedResponse[0] != i) {
                                r_exp[i]!!.setBackgroundResource(R.drawable.nav_black_button_rounded_normal)
                                r_exp[i]!!.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        android.R.color.white
                                    )
                                )
                                if (selectedResponse[0] != -1) {
                                    r_exp[selectedResponse[0]]!!.setBackgroundResource(R.drawable.white_button_rounded)
                                    r_exp[selectedResponse[0]]!!.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            android.R.color.black
                                        )
                                    )
                                }
                                selectedResponse[0] = i

                                // An Other button opens the free-text comment and contributes no
                                // preset text. Any other button hides and clears the comment, and
                                // its own label becomes the message.
                                if (r_exp[i]!!.text.toString().equals("Other", ignoreCase = true)) {
                                    comment.visibility = View.VISIBLE
                                    commentText[0] = ""
                                } else {
                                    comment.visibility = View.GONE
                                    comment.setText("")
                                    commentText[0] = r_exp[i]!!.text.toString()
                                }
                            }
                        }
                    }
                    if (size!! > 0) {
                        ratingLayout.visibility = View.VISIBLE
                    } else {
                        ratingLayout.visibility = View.GONE
                    }
                    // Shows the name of the chosen score. The next lines hide and empty the
                    // comment and clear the selected text, so every score change starts with no
                    // reason chosen.
                    ratingValues.text = ratingsDesc.ratingName
                    comment.visibility = View.GONE
                    comment.setText("")
                    commentText[0] = ""
                }

            // The dialog is shown and the values are fetched only while the activity is not
            // finishing. callRatingValues opens a progress dialog on top of this one.
            if (!(context as Activity).isFinishing) {
                dialog.show()
                callRatingValues(context)
            }

            ratingBarSubmit.setOnClickListener {
                // Uses the same inversion as the listener, so an untouched bar gives 6, which is
                // rejected below.
                val rating = 6 - ratingBar.rating.toInt()
                if (rating > 5) {
                    Toast.makeText(context, "Select a rating to submit", Toast.LENGTH_SHORT).show()
                } else {
                    // size holds the count from the most recent rating change. A value of 0 means
                    // the score has no reasons, so the rating is saved with an empty comment.
                    if (size == 0) {
                        deleteRatingPrefs()
                        if (specialDeal) {
                            deleteSpecialRatingPrefs()
                        }
                        saveEventsToDB(context, vendorId.toInt(), event, rating, "", tempDist, specialDeal)
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            showFeedbackToast(context)
                        }
                        if (!(context as Activity).isFinishing) {
                            if (rating == 5) {
                                if (prefs?.getString("gender", "")!!
                                        .equals("female", ignoreCase = true)
                                ) {
                                    AppRater.app_launched(context, true)
                                } else {
                                    AppRater.app_launched(context, false)
                                }
                            }
                        }
                    } else {
                        // A reason is required: either a preset label, or typed text that is still
                        // non-blank after trimming characters up to and including space.
                        if (commentText[0].isEmpty() && comment.text.toString().trim { it <= ' ' }
                                .isEmpty()
                        ) {
                            Toast.makeText(context, "Select an issue to submit rating", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // Only one part is filled. A preset button gives its label and the
                            // cleared comment adds nothing, while Other gives an empty label plus
                            // the trimmed typed text.
                            val msg = (commentText[0] + comment.text.toString().trim { it <= ' ' })
                            deleteRatingPrefs()
                            if (specialDeal) {
                                deleteSpecialRatingPrefs()
                            }
                            saveEventsToDB(context, vendorId.toInt(), event, rating, msg, tempDist, specialDeal)
                            if (dialog.isShowing) {
                                dialog.dismiss()
                                showFeedbackToast(context)
                            }

                            if (!(context as Activity).isFinishing) {
                                if (rating == 5) {
                                    if (prefs?.getString("gender", "")!!
                                            .equals("female", ignoreCase = true)
                                    ) {
                                        AppRater.app_launched(context, true)
                                    } else {
                                        AppRater.app_launched(context, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Closing clears the pending-rating preferences whether or not a row is then written.
            dialogClose.setOnClickListener {
                deleteRatingPrefs()
                if (specialDeal) {
                    deleteSpecialRatingPrefs()
                }
                // With a network, closes for getCode and getDeal are recorded with codes 29 and
                // 28, unlike the 22 and 21 used when rating. The rating is the inverted score, so
                // bar value 2 gives 4, or 0 when the bar is untouched. Other events record
                // nothing, and without a network the dialog simply closes.
                if (CheckNetwork.isNetworkAvailable(context)) {
                    if (event.equals("getCode", ignoreCase = true)) {
                        insertDataToTrackTab(
                            context,
                            vendorId.toInt(),
                            29,
                            "Get code",
                            if (ratingBar.rating.toInt() > 0) 6 - ratingBar.rating.toInt() else 0,
                            "",
                            tempDist
                        )
                    } else if (event.equals("getDeal", ignoreCase = true)) {
                        insertDataToTrackTab(
                            context,
                            vendorId.toInt(),
                            28,
                            "Get deal",
                            if (ratingBar.rating.toInt() > 0) 6 - ratingBar.rating.toInt() else 0,
                            "",
                            tempDist
                        )
                    }
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } else {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        }

        /**
         * Rating dialog that records the chosen rating for the given event and user.
         */
        fun getRatingDialog(
            context: Context,
            event: Int,
            message: String,
            userId: Int
        ) {
            // Uses the default dialog theme instead of Theme_Light. The reasons area is hidden
            // just below, so this dialog shows only the header and the bar.
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(R.layout.rate_dialog)
            dialog.setCancelable(false)
            val ratingBar: EmojiRatingBar = dialog.findViewById(R.id.ratingBar)
            val expHeader = dialog.findViewById(R.id.txt_exp) as TextView
            val dialogView = dialog.findViewById(R.id.rating_values) as View
            dialogView.visibility = View.GONE
            expHeader.text = message
            ratingBar.rating = 0f
            ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    val rate = 6 - rating.toInt()
                    if (CheckNetwork.isNetworkAvailable(context)) {
                        insertDataToTrackTab(
                            context,
                            userId,
                            0,
                            event,
                            message,
                            rate
                        )
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    } else {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                }
            // context must be an Activity, as in getRatingDialogAfterClaim, or this cast throws.
            if (!(context as Activity).isFinishing) {
                dialog.show()
            }
        }

        /**
         * Builds a tracking row for an explicit user id and inserts it through DBController. The
         * browser is always Android, and created_at is the current time as year/month/day
         * hours:minutes:seconds, formatted in the default locale because no Locale is passed.
         */
        private fun insertDataToTrackTab(
            context: Context,
            uId: Int,
            vendorId: Int,
            event: Int,
            details: String,
            rating: Int
        ) {
            val adapter = DBController(context)
            try {
                val trackingData = TrackingData()
                trackingData.userId = uId
                trackingData.vendorId = vendorId
                trackingData.browser = "Android"
                trackingData.event = event
                trackingData.details = details
                trackingData.created_at =
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().time)
                trackingData.rating = rating
                adapter.insertDataToTrackTable(trackingData)
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }

        /**
         * Works like the other overload, but takes the user id from the user_id preference,
         * defaulting to 0, and also stores the comment and the deal distance.
         */
        private fun insertDataToTrackTab(
            context: Context,
            vendorId: Int,
            event: Int,
            details: String,
            rating: Int,
            comment: String,
            dealDist: Double
        ) {
            val adapter = DBController(context)
            try {
                val trackingData = TrackingData()
                // If prefs was never assigned, the double-bang throws NullPointerException. The
                // catch below absorbs it, and no row is written.
                trackingData.userId = prefs?.getInt("user_id", 0)!!
                trackingData.vendorId = vendorId
                trackingData.browser = "Android"
                trackingData.event = event
                trackingData.details = details
                trackingData.created_at =
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().time)
                trackingData.rating = rating
                trackingData.comment = comment
                trackingData.location_distance = dealDist
                adapter.insertDataToTrackTable(trackingData)
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }

        /**
         * Maps an event name to a tracking code and a label. Without specialDeal it matches
         * getCode and getDeal, ignoring case. With specialDeal it matches buynow, reservation and
         * leadgen after lowercasing. Any other name records nothing.
         */
        private fun saveEventsToDB(
            context: Context,
            vendorId: Int,
            event: String,
            ratingVal: Int,
            comment: String,
            tempDist: Double,
            specialDeal: Boolean
        ) {
            if (!specialDeal) {
                if (event.equals("getCode", ignoreCase = true)) {
                    insertDataToTrackTab(
                        context,
                        vendorId,
                        22,
                        "Get code",
                        ratingVal,
                        comment,
                        tempDist
                    )
                } else if (event.equals("getDeal", ignoreCase = true)) {
                    insertDataToTrackTab(
                        context,
                        vendorId,
                        21,
                        "Get deal",
                        ratingVal,
                        comment,
                        tempDist
                    )
                }
            } else {
                // Lowercases with the default locale, so BuyNow and BUYNOW both match buynow.
                when (event.lowercase(Locale.getDefault())) {
                    "buynow" -> {
                        insertDataToTrackTab(
                            context,
                            vendorId,
                            96,
                            "Buy now",
                            ratingVal,
                            comment,
                            tempDist
                        )
                    }

                    "reservation" -> {
                        insertDataToTrackTab(
                            context,
                            vendorId,
                            97,
                            "Reservation",
                            ratingVal,
                            comment,
                            tempDist
                        )
                    }

                    "leadgen" -> {
                        insertDataToTrackTab(
                            context,
                            vendorId,
                            98,
                            "Leadgen",
                            ratingVal,
                            comment,
                            tempDist
                        )
                    }
                }
            }
        }

        /**
         * Removes the five pending-rating keys in a single edit, and apply writes them
         * asynchronously. Nothing happens while prefs is null.
         */
        private fun deleteRatingPrefs() {
            val edit = prefs?.edit()
            edit?.remove("rating_event")
            edit?.remove("rating_deal_id")
            edit?.remove("rating_deal_title")
            edit?.remove("saved_rating")
            edit?.remove("saved_time")
            edit?.apply()
        }

        /**
         * Does the same for the keys ending in _deal. Callers run it only when specialDeal is set.
         */
        private fun deleteSpecialRatingPrefs() {
            val edit = prefs?.edit()
            edit?.remove("rating_event_deal")
            edit?.remove("rating_deal_id_deal")
            edit?.remove("rating_deal_title_deal")
            edit?.remove("saved_rating_deal")
            edit?.remove("saved_time_deal")
            edit?.apply()
        }

        /**
         * Shows a non-cancellable progress dialog, then requests the rating values on the io
         * scheduler. The result is delivered on the main thread to RatingValuesObserver, which is
         * handed the progress dialog.
         */
        private fun callRatingValues(context: Context) {
            val apiService =
                ApiClient.getRxClient().create(ApiInterface::class.java)
            val progressDialog = AlertDialog.Builder(context)
            progressDialog.setCancelable(false)
            progressDialog.setView(R.layout.progress_loading)
            val mDialog = progressDialog.create()
            mDialog.show()
            val mCompositeDisposable = CompositeDisposable()
            mCompositeDisposable.add(
                apiService.ratingValues
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(RatingValuesObserver(mDialog))
            )
        }


        /**
         * Shown after each dismiss that follows a recorded rating, but not when the dialog is
         * closed with the close button.
         */
        private fun showFeedbackToast(context: Context) {
            Toast.makeText(context, "Thank you for your valuable feedback.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
