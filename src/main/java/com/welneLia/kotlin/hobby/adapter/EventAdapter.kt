/*
 * Binds Events to cards in a RecyclerView and opens EventDetailsPage for a tapped card, passing
 * hobby_id and event_id extras. setData replaces the list contents and redraws every row.
 * onBindViewHolder colors each card and shows or hides day, title and description by null checks,
 * while the time row is always hidden. getDate reformats a server timestamp for display, and
 * isExpired compares one against the current time shifted by the GMTDeviation offset.
 */
package com.welneLia.kotlin.hobby.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.welneLia.R
import com.welneLia.kotlin.hobby.EventDetailsPage
import com.welneLia.kotlin.hobby.entity.Events
import com.welneLia.utils.GMTDeviation
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class EventAdapter(private val context: Context, private val hobbyId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created empty in init and never reassigned here, so the !! accesses hold.
     */
    private var dataList: ArrayList<Events>?
    private var mDisposable: CompositeDisposable? = null
    /**
     * A non-cancelable progress dialog with the progress_loading layout, built once in init.
     */
    private var dialog: AlertDialog

    init {
        dataList = ArrayList()
        val builder = AlertDialog.Builder(
            context
        )
        builder.setCancelable(false)
        builder.setView(R.layout.progress_loading)
        dialog = builder.create()
    }

    /**
     * Copies the items into the adapter's own list, so later changes to myDataSet have no effect
     * until the next setData call.
     */
    fun setData(myDataSet: ArrayList<Events>) {
        dataList!!.clear()
        dataList!!.addAll(myDataSet)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hobby_events_items, parent, false)
        return EventVH(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val event = dataList!![position]
        val vh = viewHolder as EventVH
        if (event.color != null) {
            // parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException on text
            // it cannot parse.
            vh.card.setCardBackgroundColor(Color.parseColor(event.color))
        } else {
            // A missing color falls back to black.
            vh.card.setCardBackgroundColor(Color.BLACK)
        }
        if (event.day != null) {
            vh.tvDay.text = event.day
            vh.tvDay.visibility = View.VISIBLE
        } else {
            vh.tvDay.visibility = View.GONE
        }
        if (event.title != null) {
            vh.tvTitle.text = event.title
            vh.tvTitle.visibility = View.VISIBLE
        } else {
            vh.tvTitle.visibility = View.GONE
        }
        if (event.description != null) {
            vh.tvDesc.text = event.description
            vh.tvDesc.visibility = View.VISIBLE
        } else {
            vh.tvDesc.visibility = View.GONE
        }
        // Hidden for every event, whatever its data.
        vh.tvTime.visibility = View.GONE

        vh.itemView.setOnClickListener {
            val intent = Intent(context, EventDetailsPage::class.java)
            // Both ids are sent as strings, so the receiving activity must read string extras.
            intent.putExtra("hobby_id", hobbyId.toString())
            intent.putExtra("event_id", event.eventId.toString())
            context.startActivity(intent)
        }
    }


    override fun getItemCount(): Int {
        return dataList!!.size
    }

    /**
     * Looks up the row views once per holder, so binds reuse them.
     */
    inner class EventVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvDay: TextView
        internal var tvTitle: TextView
        internal var tvDesc: TextView
        internal var tvTime: TextView
        internal var card: CardView

        init {
            tvDay = itemView.findViewById(R.id.event_day)
            tvTitle = itemView.findViewById(R.id.event_title)
            tvDesc = itemView.findViewById(R.id.event_desc)
            tvTime = itemView.findViewById(R.id.event_time)
            card = itemView.findViewById(R.id.event_parent)
        }
    }

    /**
     * Parses the pattern yyyy-MM-dd'T'HH:mm:ss and returns "MMM d, yyyy at hh:mm a" on a 12-hour
     * clock. Both use the default time zone and locale, and unparseable input returns "".
     */
    fun getDate(oldDateString: String): String {
        try {
            val dt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = dt.parse(oldDateString)
            val dateFormat = SimpleDateFormat("MMM d, yyyy")
            val timeFormat = SimpleDateFormat("hh:mm a")
            return dateFormat.format(date!!) + " at " + timeFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns true when the event time is before the shifted now, and false for null or
     * unparseable input.
     */
    fun isExpired(oldDateString: String?): Boolean? {
        try {
            val offsetFromUtc = GMTDeviation.getCurrentTimezoneOffset()
            val now = Date()
            // The offset is added as milliseconds; e.g. 3600000 moves now one hour later, so an
            // event up to an hour ahead already counts as expired.
            now.time = now.time + offsetFromUtc

            if (oldDateString != null) {
                val dt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val eventTime: Date? = dt.parse(oldDateString)
                return eventTime?.before(now)
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }


}
