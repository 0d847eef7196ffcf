/*
 * Feeds a RecyclerView a header row, ticket rows and, while the list is cut short, a footer row.
 * The constructor keeps only the first four tickets when there are more than four. Tapping the
 * footer swaps in the full list through addData and sets isViewAll. getItemCount and
 * getItemViewType both read data and isViewAll to lay out the rows: the header at position 0,
 * tickets from 1, and the footer after the last ticket. onBindViewHolder maps each holder back to
 * a ticket by subtracting the header's slot.
 */
package com.welneLia.kotlin.advantageCoins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R

class RecyclerViewWithHeaderFooterAdapter(
    private val context: Context,
    val ticketsData: ArrayList<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data: ArrayList<String>?
    private var isViewAll = false

    init {
        data = assignInitialTickets(ticketsData)
    }

    /**
     * With more than four tickets, returns a new list of the first four and leaves isViewAll
     * false, so the footer shows; otherwise returns the caller's list itself and sets isViewAll,
     * so no footer row is counted.
     */
    private fun assignInitialTickets(data: ArrayList<String>): ArrayList<String> {
        return if (data.size > 4) {
            ArrayList(data.subList(0, 4))
        } else {
            isViewAll = true
            data
        }
    }

    /**
     * Replaces the shown tickets in place; a null arr throws at arr!!.
     */
    fun addData(arr: ArrayList<String>?) {
        data?.clear()
        data?.addAll(arr!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FOOTER_VIEW -> FooterViewHolder(
                LayoutInflater.from(context).inflate(R.layout.contest_tickets_footer, parent, false)
            )

            HEADER_VIEW -> HeaderViewHolder(
                LayoutInflater.from(context).inflate(R.layout.contest_tickets_header, parent, false)
            )
            else -> NormalViewHolder(
                LayoutInflater.from(context).inflate(R.layout.contest_tickets_item, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is NormalViewHolder -> {
                    data?.let {
                        holder.initData(
                            it[position - 1],
                            ticketsData.size - position + 1
                        )
                    }
                }
                is FooterViewHolder -> {
                }
                is HeaderViewHolder -> {
                    if (ticketsData.isEmpty())
                        holder.showNoTicketsAvailable(true)
                    else
                        holder.showNoTicketsAvailable(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts the header plus tickets when all are shown (3 tickets give 4), the header alone when
     * empty, and otherwise header, tickets and footer (4 kept tickets give 6).
     */
    override fun getItemCount(): Int {
        if (data == null)
            return 0
        else if (isViewAll && data!!.size != 0)
            return data!!.size + 1
        else
            return if (data!!.size == 0) 1 else data!!.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return HEADER_VIEW
        } else if (position == data!!.size + 1) {
            return FOOTER_VIEW
        } else {
            return NORMAL_VIEW
        }
    }

    open inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        fun bindView(position: Int) {

        }
    }

    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {}
        }

        fun showNoTicketsAvailable(show: Boolean) {
            if (show) {
                itemView.findViewById<ConstraintLayout>(R.id.no_tickets_container).visibility =
                    View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.root_contest_header)
                    .background = AppCompatResources.getDrawable(context, R.drawable.bg_crect_white)
            }
        }

    }

    inner class FooterViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            // Loads every ticket into data and marks the list as fully shown, which drops the
            // footer from getItemCount.
            itemView.setOnClickListener {
                addData(ticketsData)
                isViewAll = true
            }
        }
    }

    inner class NormalViewHolder(itemView: View) : ViewHolder(itemView) {

        fun initData(data: String, position: Int) {
            itemView.findViewById<TextView>(R.id.ticket_number).text = data
            itemView.findViewById<TextView>(R.id.ticket_serial_no).text = "Ticket $position"
        }
    }

    companion object {
        private const val HEADER_VIEW = 2
        private const val FOOTER_VIEW = 1
        private const val NORMAL_VIEW = 3
    }
}
