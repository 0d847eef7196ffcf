/*
 * Shows a popup with an image and accept and decline buttons, logs the user's choice through
 * DataTracking, and then either shows the games or closes the host activity. showDialog builds the
 * dialog and hands both buttons to private handlers that share one preferences instance and the
 * dialog itself. The image comes from Picasso's cache first and is fetched over the network only
 * if that fails. Accepting casts the activity to GzHomeActivity, so the popup must be opened from
 * that activity.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.welneLia.R
import com.welneLia.kotlin.gamezop.activity.GzHomeActivity
import com.welneLia.utils.DataTracking

class PopupGamezop {

    fun showDialog(activity: Activity?, url: String) {
        // The activity must not be null; a null argument throws here, before anything is shown.
        var dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With both cancel paths turned off, only the two buttons can close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.popup_gamezop)
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
        val acceptBtn: Button = dialog.findViewById(R.id.btn_acpt_gamezop)
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        acceptBtn.setOnClickListener {
            acceptClicked(activity, preferences, dialog, it)
        }
        val declineBtn: Button = dialog.findViewById(R.id.btn_rjct_gamezop)
        declineBtn.setOnClickListener {
            declineClicked(activity, preferences, dialog, it)

        }


        // Try the cached image first; on failure load it from the network
        Picasso.get().load(url)
            .resize(1000,1500)
            .networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.place_holder_default)
            .into(
                dialog.findViewById<ImageView>(R.id.iv_gamezop_popup),
                object : Callback {
                    override fun onSuccess() {
                    }

                    // The network retry keeps the same 1000 by 1500 size and falls back to the
                    // default placeholder if it fails too.
                    override fun onError(e: Exception) {
                        Picasso.get().load(url).resize(1000,1500)
                            .error(R.drawable.place_holder_default)
                            .placeholder(R.drawable.place_holder_default)
                            .into(
                                dialog.findViewById<ImageView>(R.id.iv_gamezop_popup),
                                object : Callback {
                                    override fun onSuccess() {
                                    }

                                    override fun onError(e: Exception) {
                                    }
                                })
                    }
                })
        dialog.show()
    }

    private fun acceptClicked(
        activity: Activity,
        preferences: SharedPreferences,
        dialog: Dialog,
        it: View
    ) {
        // Logs event 302 with the button label; the user id is 0 when none is stored.
        DataTracking(activity).insertDataToTrackTab(
            0,
            302, "Accept",
            preferences.getInt("user_id", 0)
        )
        // apply() saves the cleared show_funzone_dialog flag asynchronously; declining leaves this
        // flag unchanged.
        preferences.edit().putBoolean("show_funzone_dialog", false).apply()
        (activity as GzHomeActivity).showGames()
        dialog.dismiss()
    }
    private fun declineClicked(
        activity: Activity,
        preferences: SharedPreferences,
        dialog: Dialog,
        it: View
    ) {
        DataTracking(activity).insertDataToTrackTab(
            0,
            302, "Decline",
            preferences.getInt("user_id", 0)
        )
        dialog.dismiss()
        // Declining also closes the host activity, right after the dialog is dismissed.
        activity.finish()
    }
    fun pxToDp(px: Int, context: Context): Int {
        val displayMetrics = context.getResources().getDisplayMetrics()
        // Divides by the density scale, densityDpi over 160; for example, 480 px at 320 dpi gives
        // 480 / 2 = 240 dp, with any fraction truncated.
        val dp = px / ((displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
        return dp.toInt()
    }



}
