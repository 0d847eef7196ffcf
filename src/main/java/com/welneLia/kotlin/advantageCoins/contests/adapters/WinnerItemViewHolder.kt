/*
 * Fills one row of the winners list: the winner's name, the rank with a trailing dot, and the
 * ticket number, with its label coloured by a span.
 */
package com.welneLia.kotlin.advantageCoins.contests.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R
import com.welneLia.databinding.ContestWinnerItemBinding
import com.welneLia.kotlin.advantageCoins.contests.Winners

class WinnerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Binds to an already inflated view rather than inflating its own layout.
     */
    val binding: ContestWinnerItemBinding = ContestWinnerItemBinding.bind(itemView)

    fun bind(data: Winners, context: Context) {
        binding.tvName.text = data.name
        binding.tvRank.text = "${data.rank}."
        // "Ticket No:" is 10 characters, so the span covering 0 to 10 colours only the label and
        // leaves the id in the text's default colour.
        val spannable = SpannableString("Ticket No: ${data.ticketId}")
        // Colour the "Ticket No:" label
        spannable.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.desc_text)),
            0,
            10,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvTicketId.text = spannable
    }
}
