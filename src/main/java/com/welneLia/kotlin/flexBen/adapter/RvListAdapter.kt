/*
 * Shows a list of day strings in a RecyclerView, inflating one select_day_item row per entry and
 * reporting row taps to an optional DaysSelectedListener given through setListener.
 */
package com.welneLia.kotlin.flexBen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R

class RvListAdapter(val context: Context, var daysListArray: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener:DaysSelectedListener? = null


    interface DaysSelectedListener {
        fun onDaySelected(position:Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.select_day_item, parent, false)
        return ListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as ListItemViewHolder
        holder1.binding.llRoot.setOnClickListener{
            // Reports a 1-based number, so tapping the first row passes 1. The position is the one
            // captured at bind time, and with no listener set a tap does nothing.
            listener?.onDaySelected(position+1)
        }
        val data = daysListArray[position]
        holder1.bind(data,context)
    }



    override fun getItemCount() = daysListArray.size

    fun setListener(listener:DaysSelectedListener?){
        this.listener = listener
    }
}
