/*
 * Shows a user's ads as RecyclerView rows with a date, title, price, first image and an optional
 * disable button. addData swaps in the list and the button flag, then redraws every row. Tapping
 * disable opens a dialog that asks for a reason. A non-empty reason is stored on the item, and the
 * item is handed with the action "disable" to the listener from setListener. The context must be
 * an Activity, because createDialog casts it before showing the dialog.
 */
package com.welneLia.kotlin.classified.adStatus

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.welneLia.R
import com.welneLia.model.GetData
import com.welneLia.utils.GMTDeviation
import java.text.ParseException
import java.text.SimpleDateFormat

class StatusAdapter(private val context: Context, private var showDisableButton: Boolean) :
    RecyclerView.Adapter<StatusAdapter.ViewHolder>() {

    /**
     * Holds the caller's list by reference. addData replaces it as a whole.
     */
    private var statusData = ArrayList<UserAdvItem>()
    /**
     * Stays null until setListener is called. Until then a confirmed disable still sets the reason
     * but notifies nobody.
     */
    private var listener: ItemDisable? = null

    /**
     * Both the rows and the button visibility may change, so every bound row is rebound rather
     * than only the changed ones.
     */
    fun addData(data: ArrayList<UserAdvItem>, showDisable: Boolean) {
        statusData = data
        showDisableButton = showDisable
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return statusData.size
    }

    /**
     * Each field is set back to VISIBLE when present, because recycled holders may still be GONE
     * from an earlier row with a null value.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val data = statusData[i]

        if (data.createdAt != null) {
            viewHolder.tvDate.visibility = View.VISIBLE
            // getDate returns an empty string when parsing fails, so the date view can show up
            // blank rather than hidden.
            viewHolder.tvDate.text = getDate(data.createdAt, "dd-MMM-yyyy")
        } else viewHolder.tvDate.visibility = View.GONE

        if (data.title != null) {
            viewHolder.tvTitle.visibility = View.VISIBLE
            viewHolder.tvTitle.text = data.title
        } else viewHolder.tvTitle.visibility = View.GONE

        if (data.price != null) {
            viewHolder.tvPrice.visibility = View.VISIBLE
            viewHolder.tvPrice.text = context.getString(R.string.rs) + " " + data.price.toString()
        } else viewHolder.tvPrice.visibility = View.GONE

        // A null or empty image list falls back to the default drawable. Otherwise only the first
        // image is loaded, and the default is passed along too.
        if (data.images != null) {
            if (data.images!!.size > 0) {
                GetData._instance.downloadPicassoImage(
                    viewHolder.img, data.images!![0], context, R.drawable.classified_default_image
                )
            } else viewHolder.img.setImageResource(R.drawable.classified_default_image)
        } else viewHolder.img.setImageResource(R.drawable.classified_default_image)

        if (showDisableButton) {
            viewHolder.btnDisable.visibility = View.VISIBLE
        } else {
            viewHolder.btnDisable.visibility = View.GONE
        }

        // The click handler is rebound on every bind, so it always captures this row's current
        // item.
        viewHolder.btnDisable.setOnClickListener { createDialog(data) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.individual_status_item, parent, false)
        )
    }

    fun setListener(listener: ItemDisable) {
        this.listener = listener
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var tvDate: TextView = v.findViewById(R.id.ad_created_date)
        internal var tvTitle: TextView = v.findViewById(R.id.ad_title)
        internal var tvPrice: TextView = v.findViewById(R.id.ad_price)
        internal var img: ImageView = v.findViewById(R.id.ad_image)
        internal var btnDisable: Button = v.findViewById(R.id.disable_button)
    }

    /**
     * Reuses the apply_promo_code layout, relabelling its hint and apply button for a disable
     * reason.
     */
    fun createDialog(userAdvItem: UserAdvItem) {
        val dialog = Dialog(context)
        dialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.apply_promo_code)
        dialog.setCancelable(true)

        val edtReason: EditText = dialog.findViewById(R.id.edt_coupon)
        val dialogCancel = dialog.findViewById(R.id.dialog_cancel) as Button
        val dialogApply = dialog.findViewById(R.id.apply_button) as Button
        val dialogError = dialog.findViewById(R.id.error) as TextView
        val hint = dialog.findViewById(R.id.enter_code) as TextInputLayout

        hint.hint = "Enter the reason to disable"
        dialogApply.text = "Disable"

        // A blank or whitespace-only reason leaves the dialog open with a field error. Otherwise
        // the dialog closes before the listener runs.
        dialogApply.setOnClickListener {
            val content = edtReason.text.toString().trim()
            if (content.isNotEmpty()) {
                dialogError.visibility = View.GONE
                if (dialog.isShowing)
                    dialog.dismiss()
                userAdvItem.reason = edtReason.text.toString().trim()
                listener?.onDisablingAd(userAdvItem, "disable")
            } else {
                edtReason.error = "Enter a reason"
            }
        }

        dialogCancel.setOnClickListener {
            if (dialog.isShowing)
                dialog.dismiss()
        }
        // Showing a dialog over a finishing activity fails, so the dialog is skipped in that case.
        if (!(context as Activity).isFinishing)
            dialog.show()
    }

    interface ItemDisable {
        fun onDisablingAd(advItem: UserAdvItem, action: String)
    }

    /**
     * Parses the local pattern, shifts the instant by the device offset in milliseconds, and
     * reformats it. An offset of 3600000 moves 23:30 to 00:30, so the printed day also advances.
     */
    @SuppressLint("SimpleDateFormat")
    fun getDate(oldDateString: String?, formatDate: String): String {

        var newDate = ""
        val timeZoneOffset = GMTDeviation.getCurrentTimezoneOffset()

        try {
            val initialFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = initialFormat.parse(oldDateString)

            date!!.time += timeZoneOffset

            val changeFormat = SimpleDateFormat(formatDate)
            newDate = changeFormat.format(date)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return newDate
    }

}
