/*
 * Fills one flex benefit card from a FlexBenData: deal name, Glide image with a placeholder,
 * description, remaining count and enabled state. The points label depends on dealType. A
 * "multi_level" deal shows the day picker and the selected days multiplied by points per entity.
 * Any other type hides the picker and shows the points for a single entity. Every branch sets both
 * the visible and the hidden state, so a recycled holder never keeps views left over from an
 * earlier item.
 */
package com.welneLia.kotlin.flexBen.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welneLia.R
import com.welneLia.databinding.FlexBenItemBinding
import com.welneLia.kotlin.flexBen.entity.FlexBenData

class FlexBenItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: FlexBenItemBinding = FlexBenItemBinding.bind(itemView)

    fun bind(data: FlexBenData, context: Context) {
        binding.tvDealName.text = data.dealName

        Glide.with(context)
            .load(data.image)
            .placeholder(R.drawable.place_holder_default)
            .into(binding.flexBenImage)

        binding.tvEntityLeft.text =
            "Total Paid Leaves Left - " + data.availableTotalNumberOfRedeemableEntity.toString()
        binding.tvDealDesc.text = data.dealDescription

        // A disabled deal dims the card to half opacity and turns off both the day selector and
        // the give-up button. The else branch restores them, because a recycled holder keeps the
        // previous item's settings.
        if (data.disabled) {
            binding.cvFlex.alpha = 0.5f
            binding.tvSelectDays.isEnabled = false
            binding.btnGiveUpPoint.isEnabled = false
        } else {
            binding.cvFlex.alpha = 1f
            binding.tvSelectDays.isEnabled = true
            binding.btnGiveUpPoint.isEnabled = true
        }
        if (data.dealType == "multi_level") {
            binding.tvHowManyLeaves.visibility = View.VISIBLE
            binding.tvSelectDays.visibility = View.VISIBLE
            binding.tvEntityLeft.visibility = View.VISIBLE

            // For example, 3 selected days at 10 points each give "30 Pts". With no days selected
            // the product is 0 and the earn row is hidden.
            val earningPoints = (data.noOfSelectedDays * data.pointForPerEntity)
            if (earningPoints == 0) {
                binding.llWillEarnPoint.visibility = View.GONE
            } else binding.llWillEarnPoint.visibility = View.VISIBLE

            binding.tvPts.text = "$earningPoints Pts"
        } else {
            binding.tvHowManyLeaves.visibility = View.GONE
            binding.tvSelectDays.visibility = View.GONE
            binding.tvEntityLeft.visibility = View.GONE

            binding.llWillEarnPoint.visibility = View.VISIBLE
            binding.tvPts.text = "${data.pointForPerEntity} Pts"
        }

        // 0 shows the prompt, 1 uses the singular and anything else the plural, so 4 gives "4
        // Days".
        binding.tvSelectDays.text = when (data.noOfSelectedDays) {
            0 -> "Select Days"
            1 -> "${data.noOfSelectedDays} Day"
            else -> "${data.noOfSelectedDays} Days"
        }
    }
}
