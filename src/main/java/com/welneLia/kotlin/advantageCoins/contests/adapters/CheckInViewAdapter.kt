/*
 * Renders a row of daily check-in slots from checkinArray, each with a coin value or milestone
 * image, a label relative to presentDay, a progress bar leading to the next slot and a tick
 * animation. All per-slot state lives in the CheckInHistory items: isCheckedIn, isTodayCheckedIn
 * and the isLottieVisibleAndPlayed pair, where first means the tick is shown and second means it
 * still has to play. setPresentDayChecked flags one item and rebinds it. bind then fills that
 * slot's bar over one second and, at 100, marks the next item as pending and rebinds it, so that
 * slot's tick plays once with the shared mediaPlayerTick sound. stopAudio stops and releases that
 * shared player.
 */
package com.welneLia.kotlin.advantageCoins.contests.adapters

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.windsekirun.naraeaudiorecorder.extensions.runOnUiThread
import com.google.android.exoplayer2.ExoPlayer
import com.welneLia.R
import com.welneLia.databinding.CheckInBarItemBinding
import com.welneLia.kotlin.advantageCoins.CheckInHistory
import com.welneLia.kotlin.utility.ProgressBarWithChangeListener
import com.welneLia.utils.ProgressBarAnimation
import java.util.ArrayList

/**
 * presentDay is a zero-based position compared directly against adapter positions in bind.
 * mediaPlayerTick is one player shared by every row, so each tick rewinds and replays the same
 * sound.
 */
class CheckInViewAdapter(
    val context: Context, var checkinArray: ArrayList<CheckInHistory>,
    var presentDay: Int = 0,
    val mediaPlayerTick: ExoPlayer
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The argument is one-based: setPresentDayChecked(3) flags index 2 and rebinds only that row.
     * A value of 0 or above the list size throws. The progress and tick chain then starts inside
     * bind.
     */
    fun setPresentDayChecked(presentDay: Int) {
        checkinArray[presentDay - 1].isTodayCheckedIn = true
        notifyItemChanged(presentDay - 1)
    }

    fun stopAudio() {
        // Only stops and releases while the player reports it is playing; an idle player is left
        // as it is.
        if (mediaPlayerTick?.isPlaying == true) {
            try {
                mediaPlayerTick?.stop()
                mediaPlayerTick?.release()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every row's label depends on presentDay, so all rows are rebound, not just the changed ones.
     */
    fun refreshDataWithNewDay(newCurrentDay: Int) {
        presentDay = newCurrentDay
        this.notifyDataSetChanged()
    }

    /**
     * Inner so bind can read presentDay and checkinArray and call notifyItemChanged on the
     * adapter.
     */
    inner class CheckInViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CheckInBarItemBinding.bind(itemView)

        @SuppressLint("SetTextI18n", "ResourceAsColor", "PrivateResource")
        fun bind(data: CheckInHistory, context: Context, position: Int) {

            binding.image.setText(data.coins.toString())
            // Example with presentDay = 2: position 2 reads "Today" in the today style, position 3
            // reads "Tomorrow", and every other position reads "Day " plus data.day.
            if (position == presentDay) {
                binding.tvCheckinStatus.text = "Today"
                binding.image.setBackgroundResource(R.drawable.ic_today_coin)
                binding.image.setTextColor(Color.parseColor("#C88419"))
            } else if (position == presentDay + 1) {
                binding.tvCheckinStatus.text = "Tomorrow"
                binding.image.setBackgroundResource(R.drawable.ic_check_coin)
                binding.image.setTextColor(Color.parseColor("#BA9760"))
            } else {
                binding.tvCheckinStatus.text = "Day " + data.day
                binding.image.setBackgroundResource(R.drawable.ic_check_coin)
                binding.image.setTextColor(Color.parseColor("#BA9760"))
            }

            // A checked-in slot shows the tick image instead of the coin. Its bar stays empty when
            // the next slot is not checked in yet, and is full otherwise. The last slot falls into
            // the full branch because it has no next slot.
            if (data.isCheckedIn) {
                if (position < checkinArray.size && position + 1 < checkinArray.size && !checkinArray[position + 1].isCheckedIn) {
                    binding.progress.progress = 0
                    binding.image.visibility = View.INVISIBLE
                    binding.milestoneImage.visibility = View.VISIBLE
                    binding.milestoneImage.setImageResource(R.drawable.checked_in_tick)
                } else {
                    binding.progress.progress = 100
                    binding.image.visibility = View.INVISIBLE
                    binding.milestoneImage.visibility = View.VISIBLE
                    binding.milestoneImage.setImageResource(R.drawable.checked_in_tick)
                }
            } else {
                binding.progress.progress = 0
                binding.image.visibility = View.VISIBLE
                binding.milestoneImage.visibility = View.GONE
            }

            // An unchecked milestone with a non-empty link shows the remote image through Glide,
            // with the coin drawable as placeholder. Any other unchecked slot falls back to the
            // coin text.
            if (data.isMilestone && data.milestoneImgLink.isNotEmpty() && !data.isCheckedIn) {
                binding.milestoneImage.visibility = View.VISIBLE
                binding.image.visibility = View.INVISIBLE
                Glide
                    .with(context)
                    .load(data.milestoneImgLink)
                    .placeholder(R.drawable.ic_advclub_coin)
                    .into(binding.milestoneImage);
            } else if (!data.isCheckedIn) {
                binding.image.visibility = View.VISIBLE
                binding.milestoneImage.visibility = View.GONE
            }

            // Plays the tick animation once if it is pending, otherwise shows its final frame
            fun triggerTickAnim(
                i: Int,
                adapter: CheckInViewAdapter,
                holder: CheckInViewHolder,
                history: CheckInHistory
            ) {
                // The last slot has no following slot, so its bar is hidden here as well as
                // further down in bind.
                if (i == adapter.checkinArray.size - 1) {
                    holder.binding.progress.visibility = View.GONE
                }

                // Only the pair (true, true) plays the animation. It is reset to (true, false)
                // first, so later rebinds of the same row take the else branch and do not replay
                // the sound.
                if (history.isLottieVisibleAndPlayed.first && history.isLottieVisibleAndPlayed.second) {
                    adapter.checkinArray[i].isLottieVisibleAndPlayed = true to false
                    runOnUiThread {
                        holder.binding.lottieCheckinSuccess.visibility = View.VISIBLE
                        holder.binding.lottieCheckinSuccess.setAnimation(R.raw.anim_tick_checkin)
                        holder.binding.lottieCheckinSuccess.setSpeed(1.5f)
                        holder.binding.lottieCheckinSuccess.playAnimation()
                        // The listener only reacts to the start of playback; the tick sound is
                        // rewound to 0 each time so every row plays it from the beginning.
                        holder.binding.lottieCheckinSuccess.addAnimatorListener(
                            object : Animator.AnimatorListener {
                                // Plays the tick sound along with the animation
                                override fun onAnimationStart(animation: Animator) {
                                    adapter.mediaPlayerTick.seekTo(0)
                                    adapter.mediaPlayerTick.play()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            }
                        )
                    }
                } else {
                    runOnUiThread {
                        holder.binding.milestoneImage.visibility = View.INVISIBLE
                        holder.binding.lottieCheckinSuccess.visibility = View.VISIBLE
                        holder.binding.lottieCheckinSuccess.setAnimation(R.raw.anim_tick_checkin)
                        // Pins the animation to frame 128 as both minimum and maximum, showing a
                        // still tick instead of playing it.
                        holder.binding.lottieCheckinSuccess.setMinAndMaxFrame(128, 128);
                    }
                }
            }

            // Recycled views keep their previous visibility, so both branches set the animation
            // view explicitly.
            if (data.isLottieVisibleAndPlayed.first) {
                triggerTickAnim(position, this@CheckInViewAdapter, this, data)
                binding.milestoneImage.visibility = View.GONE
            } else {
                binding.lottieCheckinSuccess.visibility = View.GONE
            }

            // Position 0 is the "Start" slot and shows no coin value. Its icon depends on
            // checkinArray[1], so the list needs at least two items.
            if (position == 0) {
                binding.image.text = ""

                if (checkinArray[1].isCheckedIn)
                    binding.milestoneImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_start_checked
                        )
                    )
                else
                    binding.milestoneImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_start
                        )
                    )
                binding.milestoneImage.visibility = View.VISIBLE
                binding.tvCheckinStatus.text = "Start"
            }

            if (position == checkinArray.size - 1) {
                binding.progress.visibility = View.GONE
            } else {
                binding.progress.visibility = View.VISIBLE
            }

            // Runs only for the item flagged by setPresentDayChecked.
            if (data.isTodayCheckedIn) {
                if (position <= checkinArray.size && (position + 1) <= checkinArray.size) {
                    // For the presentDay row the pair is set to (true, false) before
                    // triggerTickAnim runs. Because data is that same list item, the still-frame
                    // branch is taken and no sound plays.
                    if (position == presentDay) {
                        runOnUiThread {
                            checkinArray[position].isLottieVisibleAndPlayed = true to false
                            triggerTickAnim(position, this@CheckInViewAdapter, this, data)
                            binding.milestoneImage.visibility = View.GONE
                        }
                    } else if (position + 1 < checkinArray.size && !checkinArray[(position + 1)].isLottieVisibleAndPlayed.first) {
                        val ani = ProgressBarAnimation(
                            binding.progress,
                            0F,
                            100F
                        )
                        // Fills the bar from 0 to 100 over 1000 ms; the listener below watches
                        // each progress change.
                        ani.duration = 1 * 1000L
                        binding.progress.startAnimation(ani)
                        binding.progress.setOnProgressBarChangeListener(object :
                            ProgressBarWithChangeListener.OnProgressBarChangeListener {
                            override fun onProgressChanged(progressBar: ProgressBarWithChangeListener) {

                                // At the first progress value of the Start slot, its icon switches
                                // to checked and item 1 is marked checked in, matching the icon
                                // choice made at position 0.
                                if (binding.progress.progress == 0 && position == 0) {
                                    binding.milestoneImage.setImageDrawable(
                                        AppCompatResources.getDrawable(
                                            context,
                                            R.drawable.ic_start_checked
                                        )
                                    )
                                    checkinArray[1].isCheckedIn = true
                                }

                                // At 100 the next item becomes (true, true) and is rebound. Its
                                // bind then reaches triggerTickAnim with a pending flag and plays
                                // the tick once. The listener is removed first, so the handoff
                                // happens only once per animation.
                                if (binding.progress.progress == 100) {
                                    runOnUiThread {
                                        checkinArray[position + 1].isLottieVisibleAndPlayed =
                                            true to true
                                        binding.progress.removeOnProgressBarChangeListener()
                                        notifyItemChanged(position + 1)
                                    }
                                }
                            }
                        })
                    } else {
                        // Drops any listener left from an earlier bind of this recycled view, so a
                        // stale fill cannot rebind a neighbour.
                        binding.progress.removeOnProgressBarChangeListener()
                        binding.progress.setProgress(100)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.check_in_bar_item, parent, false)
        return CheckInViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds CheckInViewHolder and there
        // is one view type.
        val viewHolder = holder as CheckInViewHolder
        val history = checkinArray[position]
        viewHolder.bind(history, context, position)
    }

    override fun getItemCount(): Int {
        return checkinArray.size
    }


}
