/*
 * Shows winning lottery tickets in a RecyclerView, one row per WinnerTicketsData, with every row
 * tinted by the same colour string. The ticket at position 0 is drawn with filled digit
 * backgrounds and every other row with outlined ones, so an insert at the top must also redraw the
 * old top row. addData prepends a ticket only while canAdd is true, and addAllData replaces the
 * whole list in place.
 */
package com.welneLia.kotlin.advantageCoins.winner.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.welneLia.R
import com.welneLia.kotlin.advantageCoins.winner.WinnerTicketsData

class LotteryWinnersAdapter(
    val context: Context,
    val ticketsData: ArrayList<WinnerTicketsData>,
    val ticketsSize: Int,
    val ticketColor: String,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When this is false, addData drops incoming tickets, while addAllData ignores it.
     */
    var canAdd: Boolean = true

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.winner_lottery_ticket_item, parent, false)
        return TempVH(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TempVH) {
            val mHolder: TempVH = holder

            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so a bad ticketColor fails on every bind.
            mHolder.llTicketBg.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(ticketColor.toString())
            )

            val ticket = ticketsData[position].ticket
            mHolder.sNo.text = ticketsData[position].id.toString() + "."

            // Fills the first seven child views of ll_lottery_no with entries 0 to 6 of the
            // ticket, so the layout needs at least seven TextView children and each ticket needs
            // at least seven entries.
            for (i in 0..<7) {
                val textView = mHolder.llLotteryNo[i] as TextView
                textView.text = ticket[i].toString()
                if (position == 0) {
                    textView.setBackgroundResource(R.drawable.bg_lottery_digit)
                } else {
                    textView.setBackgroundResource(R.drawable.bg_lottery_digit_stroke)
                }
            }
        }
    }

    fun addData(data: WinnerTicketsData) {
        if (canAdd) {
            ticketsData.add(0, data)
            notifyItemInserted(0)
            // The row that was at 0 is now at 1 and must rebind to switch from the filled to the
            // outlined background.
            notifyItemChanged(1)
        }
    }

    fun addAllData(data: ArrayList<WinnerTicketsData>) {
        // Clears and refills the list passed in through the constructor, so any other holder of
        // that list sees the change.
        ticketsData.clear()
        ticketsData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return ticketsData.size
    }

    inner class TempVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llTicketBg: LinearLayout = itemView.findViewById(R.id.ll_ticket_bg)
        var sNo: TextView = itemView.findViewById(R.id.tv_sno)
        var llLotteryNo: LinearLayout = itemView.findViewById(R.id.ll_lottery_no)
    }
}
