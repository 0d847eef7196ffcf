/*
 * Binds each player into a row showing the name, an avatar, role icons and the player's team name
 * and flag. A row tap calls setPlayer and then dismissBottomSheet, in that order. Rows are
 * recycled, so each branch sets every view explicitly, using empty text, resource 0 or a Glide
 * clear, so a reused row does not keep the previous player's data. The team is found by comparing
 * the player's teamId with the two teams in the match schedule.
 */
package com.welneLia.kotlin.acl.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welneLia.R
import com.welneLia.databinding.PlayerSelectionAclItemBinding
import com.welneLia.entity.MatchData
import com.welneLia.utils.textDrawable.GetInitials
import com.welneLia.utils.textDrawable.TextDrawable
import java.util.ArrayList

class PlayerSelectionBottomSheetAdapter(
    private val playerData: ArrayList<MatchData.TeamItem>,
    private val matchSchedule: MatchData.MatchSchedule,
    private val setPlayer: (player: MatchData.TeamItem) -> Unit,
    private val dismissBottomSheet: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PlayerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = PlayerSelectionAclItemBinding.bind(itemView)
        fun bind(playerData: MatchData.TeamItem, matchSchedule: MatchData.MatchSchedule) {
            // A null name sets empty text, so a recycled row never keeps an earlier player's name.
            playerData.name?.let { name ->
                binding.tvName.text = name
            } ?: run { binding.tvName.text = "" }
            // The listener captures this bind's playerData and is replaced on every bind, so a
            // recycled row always reports the player it currently shows.
            binding.root.setOnClickListener {
                setPlayer(playerData)
                dismissBottomSheet()
            }

            if (playerData.playerImage.isNullOrEmpty()) {
                // Clearing cancels any pending Glide load on this recycled view, which could
                // otherwise finish later and overwrite the initials avatar.
                Glide.with(binding.imgPf.context).clear(binding.imgPf)
                // No image: show a round avatar with the player's initials
                playerData.name?.let { name ->
                    try {
                        // Builds a 150 by 150 round drawable with font size 60 from the name's
                        // initials; any exception while building falls back to the default user
                        // icon.
                        val generator = TextDrawable.builder().beginConfig()
                            .fontSize(60)
                            .height(150)
                            .width(150)
                            .endConfig()

                        val drawable = generator.buildRound(GetInitials.getInitialChars(name), TextDrawable.getColor(0))
                        binding.imgPf.setImageDrawable(drawable)
                    } catch (e: Exception) {
                        binding.imgPf.setImageResource(R.drawable.ic_user_no_img_icon)
                    }
                } ?: binding.imgPf.setImageResource(R.drawable.ic_user_no_img_icon)
            } else {
                // The placeholder shows while the URL loads, and circleCrop matches the round
                // shape of the initials avatar.
                Glide.with(binding.imgPf.context)
                    .load(playerData.playerImage)
                    .placeholder(R.drawable.ic_user_no_img_icon)
                    .circleCrop()
                    .into(binding.imgPf)

            }
            // Roles map to up to two icons: "all_rounder" shows a ball and a bat, the other known
            // roles show one icon and clear the second, and an unknown or null role clears both.
            playerData.role?.let { role ->
                when (role) {
                    "bowler" -> {
                        binding.ivPlayerRole.setImageResource(R.drawable.cricket_ball_img)
                        binding.ivPlayerRole2.setImageResource(0)
                    }

                    "keeper" -> {
                        binding.ivPlayerRole.setImageResource(R.drawable.cricket_keeper_img)
                        binding.ivPlayerRole2.setImageResource(0)
                    }

                    "all_rounder" -> {
                        binding.ivPlayerRole.setImageResource(R.drawable.cricket_ball_img)
                        binding.ivPlayerRole2.setImageResource(R.drawable.cricket_bat_img)
                    }

                    "batsman" -> {
                        binding.ivPlayerRole.setImageResource(R.drawable.cricket_bat_img)
                        binding.ivPlayerRole2.setImageResource(0)
                    }

                    else -> {

                        binding.ivPlayerRole.setImageResource(0)
                        binding.ivPlayerRole2.setImageResource(0)

                    }

                }
            } ?: kotlin.run {
                binding.ivPlayerRole.setImageResource(0)
                binding.ivPlayerRole2.setImageResource(0)
            }



            // team1 is checked first, so if both teams share a teamId the team1 name and icon are
            // shown; a player matching neither gets empty text and no flag.
            if (playerData.teamId == matchSchedule.team1.teamId) {
                binding.tvCountryName.text = matchSchedule.team1.team1
                Glide.with(binding.ivCountryImg.context)
                    .load(matchSchedule.team1.team1Icon)
                    .into(binding.ivCountryImg)
            } else if (playerData.teamId == matchSchedule.team2.teamId) {
                binding.tvCountryName.text = matchSchedule.team2.team2
                Glide.with(binding.ivCountryImg.context)
                    .load(matchSchedule.team2.team2Icon)
                    .into(binding.ivCountryImg)
            } else {
                binding.tvCountryName.text = ""
                binding.ivCountryImg.setImageResource(0)
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.player_selection_acl_item, parent, false)
        return PlayerItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return playerData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PlayerItemViewHolder; the player
        // is then read at holder.adapterPosition.
        val holder = holder as PlayerItemViewHolder
        val eachPlayer = playerData[holder.adapterPosition]
        holder.bind(eachPlayer, matchSchedule)

    }
}
