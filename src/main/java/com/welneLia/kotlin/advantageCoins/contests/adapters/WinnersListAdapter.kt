/*
 * Feeds a list of Winners into a RecyclerView. Each row is inflated from the winner item layout
 * and filled through WinnerItemViewHolder.bind, and the adapter's own context is passed along for
 * colour lookup.
 */
package com.welneLia.kotlin.advantageCoins.contests.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R
import com.welneLia.kotlin.advantageCoins.contests.Winners

class WinnersListAdapter(
    val context: Context,
    var winnersListArray: ArrayList<Winners>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.contest_winner_item, parent, false)
        return WinnerItemViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder returns only WinnerItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WinnerItemViewHolder).bind(winnersListArray[position], context)
    }

    override fun getItemCount(): Int {
        return winnersListArray.size
    }


}
