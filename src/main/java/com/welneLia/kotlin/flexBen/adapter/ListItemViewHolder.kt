/*
 * Holds one row of the day list through SelectDayItemBinding and writes the label string it is
 * given into tvDay.
 */
package com.welneLia.kotlin.flexBen.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welneLia.databinding.SelectDayItemBinding

class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: SelectDayItemBinding = SelectDayItemBinding.bind(itemView)

    fun bind(data: String, context: Context) {
        binding.tvDay.text = data
    }

}
