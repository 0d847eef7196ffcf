/*
 * Shows coin transactions in a RecyclerView, one row per entry with its reason, a signed coloured
 * amount and a local date. getTransactionData swaps in a list and redraws. onBindViewHolder then
 * reads the entry at each position and passes its timestamp through getLocalDate, and a null
 * result there hides the date.
 */
package com.welneLia.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R
import com.welneLia.entity.AdvantageCoinTransaction

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AdvantageCoinTransactionAdapter (val ctx: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference, not copied, so changes made to this list later show only after another
     * notify call.
     */
    var data = ArrayList<AdvantageCoinTransaction>()

    fun getTransactionData(data: ArrayList<AdvantageCoinTransaction>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.advantage_coin_transaction_item, parent, false)
        return AdvantageCoinTransactionHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AdvantageCoinTransactionHolder
        vh.tvReason.text = data[position].reason.toString()

        val timeInLocal = getLocalDate(data[position].time.toString())
        // Only the exact text credit counts as a credit, and any other type, even a missing one,
        // is shown as a debit: 50 coins reads +50 in green or -50 in red.
        if (data[position].type == "credit") {
            vh.tvAmount.setTextColor(Color.parseColor("#008000"))
            vh.tvAmount.text = "+" + data[position].coins
            if (timeInLocal != null) {
                // Visibility is set on both paths because holders are reused, and a row could
                // otherwise keep GONE from an earlier entry.
                vh.tvDate.visibility = View.VISIBLE
                vh.tvDate.text = "Credited on $timeInLocal"
            } else
                vh.tvDate.visibility = View.GONE
        } else {
            vh.tvAmount.setTextColor(Color.parseColor("#FF0000"))
            vh.tvAmount.text = "-" + data[position].coins
            if (timeInLocal != null) {
                vh.tvDate.visibility = View.VISIBLE
                vh.tvDate.text = "Debited on $timeInLocal"
            } else
                vh.tvDate.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // Converts a UTC timestamp to a date in the device's time zone; null if it can't be parsed
    private fun getLocalDate(timeStr: String): String? {

        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
        try {
            // Reading in UTC and writing in the device zone can move the day: 23:30 UTC shows as
            // the next day in a zone 5:30 ahead.
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")

            outputFormat.timeZone = TimeZone.getDefault()
            // parse reads from the start and ignores trailing text such as fractional seconds,
            // while text that does not match the pattern throws and ends in null.
            val date = inputFormat.parse(timeStr)
            return outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    inner class AdvantageCoinTransactionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        val tvReason: TextView = itemView.findViewById(R.id.tv_transaction_reason)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
    }
}
