/*
 * Adapter for the flex benefit list that also runs day selection and redemption. Tapping a card's
 * day selector stores that holder in dayHolder and opens a bottom sheet listing 1 up to the
 * remaining count. RvListAdapter then calls back onDaySelected, which writes the count into the
 * list item and updates that holder's views. The give-up button opens a confirmation alert, and
 * redeemFlexBen then posts ApiPostRedeem with the saved auth token. On success the remaining count
 * goes down, or the row is removed when none remain. The bottom sheet must be shown before any day
 * selection arrives.
 */
package com.welneLia.kotlin.flexBen.adapter

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welneLia.R
import com.welneLia.kotlin.flexBen.entity.FlexBenData
import com.welneLia.kotlin.utility.extensions.setSafeOnClickListener
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate

import org.json.JSONObject

class FlexBenListAdapter(
    val context: Context,
    var flexBenListArray: ArrayList<FlexBenData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RvListAdapter.DaysSelectedListener {

    /**
     * Holds the holder whose day selector was tapped last. showBottomSheet and onDaySelected use
     * its adapterPosition to find the matching list item.
     */
    private var dayHolder: FlexBenItemViewHolder? = null
    /**
     * Replaced on every showBottomSheet call. onDaySelected dismisses it, so a callback before the
     * first sheet is shown would throw UninitializedPropertyAccessException.
     */
    private lateinit var selectDayBottomSheet: BottomSheetDialog

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.flex_ben_item, parent, false)
        return FlexBenItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FlexBenItemViewHolder.
        val viewHolder = holder as FlexBenItemViewHolder
        viewHolder.binding.tvSelectDays.setSafeOnClickListener {
            dayHolder = holder
            showBottomSheet()
        }
        viewHolder.binding.btnGiveUpPoint.setSafeOnClickListener {
            // Reads the position at click time instead of the bound position, because removals
            // shift rows after binding.
            val position = holder.adapterPosition
            // A "multi_level" deal needs at least one selected day and redeems that many. A
            // "single" deal always redeems exactly 1. Other deal types do nothing.
            if (flexBenListArray[position].dealType == "multi_level") {
                val selectedDays = flexBenListArray[position].noOfSelectedDays
                if (selectedDays > 0) {
                    showAlertToConfirm(
                        position, flexBenListArray[position].id,
                        flexBenListArray[position].noOfSelectedDays
                    )
                } else Toast.makeText(context, "Please select some value", Toast.LENGTH_SHORT)
                    .show()
            }
            if (flexBenListArray[position].dealType == "single") {
                showAlertToConfirm(position, flexBenListArray[position].id, 1)
            }
        }

        holder.bind(flexBenListArray[position], context)
    }

    override fun getItemCount(): Int {
        return flexBenListArray.size
    }

    /**
     * The message is confirmed with Yes, which passes the same three arguments to redeemFlexBen.
     * No cancels the dialog.
     */
    private fun showAlertToConfirm(position: Int, id: Int, entity: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(
            "Kindly review the number of leaves to convert before proceeding."
        ).setPositiveButton("Yes") { _, _ ->
            redeemFlexBen(position, id, entity)
        }.setNegativeButton("No") { di, _ ->
            di.cancel()
        }

        val dialog = builder.create()
        dialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        dialog.show()

    }

    private fun redeemFlexBen(position: Int, id: Int, entity: Int) {

        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage("Please Wait...")
        progressDialog.setCancelable(false)
        // The progress dialog is shown only while the activity is not finishing. Both callbacks
        // dismiss it.
        if (!(context as Activity).isFinishing) {
            progressDialog.show()
        }
        val api = ApiPostRedeem().setData(id, entity)
        val headers: HashMap<String, String> = HashMap()
        // The token is read from default shared preferences, falls back to an empty string when
        // absent, and is sent as the "token" header.
        val authToken = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("authentication_token", "")!!
        headers["token"] = authToken

        Net.getInstance(context)
            .doMakeSingleApiCallRAW(
                Api.APIMETHODS.POST,
                api,
                headers,
                object : SingleApiTaskDelegate {
                    override fun onTaskCompleted(response: String?) {
                        progressDialog.dismiss()
                        response?.let {
                            try {
                                val response = JSONObject(response)
                                // Both success and failure show the server's "info" text. Only a
                                // successful response changes the list.
                                if (response.optBoolean("success")) {
                                    showDialog(response.optString("info"))

                                    // Resetting the selection makes the rebound row show "Select
                                    // Days" again.
                                    flexBenListArray[position].noOfSelectedDays = 0
                                    flexBenListArray[position].availableTotalNumberOfRedeemableEntity =
                                        flexBenListArray[position].availableTotalNumberOfRedeemableEntity - entity

                                    // For example, with 5 available and 2 redeemed, 3 remain and
                                    // the row is refreshed. With 2 available and 2 redeemed, 0
                                    // remain and the row is removed.
                                    if (flexBenListArray[position].availableTotalNumberOfRedeemableEntity > 0) {
                                        notifyItemChanged(position)
                                    } else {
                                        flexBenListArray.removeAt(position)
                                        notifyItemRemoved(position)
                                    }
                                } else showDialog(response.optString("info"))
                            } catch (e: Exception) {
                                Toast.makeText(
                                    context,
                                    "Some error occurred",
                                    Toast.LENGTH_LONG
                                ).show()
                                e.printStackTrace()
                            }
                        }
                    }

                    // A network failure dismisses the progress dialog and shows the same generic
                    // toast.
                    override fun onErrorOccured(error: java.lang.Exception?) {
                        progressDialog.dismiss()
                        Toast.makeText(
                            context,
                            "Some error occurred",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                })
    }

    private fun showBottomSheet() {

        selectDayBottomSheet =
            BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        selectDayBottomSheet.setContentView(R.layout.select_days_bottom_sheet)

        val ivClose = selectDayBottomSheet.findViewById<ImageView>(R.id.iv_close)
        val rvList = selectDayBottomSheet.findViewById<RecyclerView>(R.id.rv_list)

        val optList = ArrayList<String>()
        // The options come from the tapped row's remaining count, so 3 gives "1 Day", "2 Days" and
        // "3 Days". A count of 0 or less gives an empty list because the range is empty.
        val availableDays =
            flexBenListArray[dayHolder?.adapterPosition!!].availableTotalNumberOfRedeemableEntity
        for (i in 1..availableDays) {
            if (i == 1) optList.add("$i Day") else optList.add("$i Days")
        }
        val rvListAdapter = RvListAdapter(context, optList)
        val layoutManager = LinearLayoutManager(context)
        rvList?.layoutManager = layoutManager
        rvList?.adapter = rvListAdapter
        // Registers this adapter as the listener, so a pick comes back through onDaySelected.
        rvListAdapter.setListener(this)
        selectDayBottomSheet.show()

        ivClose?.setOnClickListener {
            selectDayBottomSheet.dismiss()
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through Ok.
     */
    fun showDialog(msg: String) {
        val dialog = AlertDialog.Builder(context)
        dialog.setMessage(
            msg
        )
            .setPositiveButton("Ok") { di, _ ->
                di.dismiss()
            }
        val alert = dialog.create()
        alert.window?.attributes?.windowAnimations = R.style.dialog_animation
        alert.setCancelable(false)
        alert.show()
    }

    /**
     * The received position is used directly as the day count, and values of 1 or below take the
     * singular label. The views of dayHolder are updated in place rather than through
     * notifyItemChanged. The stored count is what bind and the give-up button read later. For
     * example, 4 days at 25 points per entity show "100 Pts".
     */
    override fun onDaySelected(position: Int) {
        val days = if (position <= 1) "$position Day"
        else "$position Days"

        dayHolder?.binding?.tvSelectDays?.text = days
        dayHolder?.binding?.llWillEarnPoint?.visibility = View.VISIBLE

        flexBenListArray[dayHolder?.adapterPosition!!].noOfSelectedDays = position
        selectDayBottomSheet.dismiss()

        dayHolder?.binding?.tvPts?.text =
            "${position * flexBenListArray[dayHolder?.adapterPosition!!].pointForPerEntity} Pts"
    }

}
