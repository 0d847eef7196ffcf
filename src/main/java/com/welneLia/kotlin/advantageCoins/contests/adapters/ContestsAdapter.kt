/*
 * Shows a list of contests as cards in a RecyclerView and keeps a live countdown on each card.
 * onBindViewHolder fills the card's static fields through ContestVH.bind, then turns the contest's
 * end time into milliseconds remaining and passes them to runTimer. runTimer either ticks an "Ends
 * in" countdown, hides the timer, or hands over to contestOver, which shows the over overlay and
 * may start runAnnouncementTimer; that timer's finish calls contestOver again. Each holder owns
 * one CountDownTimer, which both timer methods cancel first, and the context must be an Activity
 * because clicks and ticks cast it.
 */
package com.welneLia.kotlin.advantageCoins.contests.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.welneLia.R
import com.welneLia.databinding.ContestAcoinsItemBinding
import com.welneLia.kotlin.advantageCoins.ContestDetailsActivity
import com.welneLia.kotlin.advantageCoins.contests.ContestResultActivity
import com.welneLia.kotlin.advantageCoins.contests.data.ContestsData

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ContestsAdapter(
    val context: Context,
    var contestsData: ArrayList<ContestsData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding: ContestAcoinsItemBinding = ContestAcoinsItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContestVH(itemBinding)
    }

    override fun getItemCount(): Int {
        return contestsData.size
    }

    /**
     * Holders of any other type are skipped. The remaining time is measured against the current
     * clock on every bind, so a card rebound after scrolling resumes from the real time left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContestVH) {
            holder.bind(contestsData[position], contestsData[position])

            // An end time that fails to parse yields 0, which makes diff a large negative number,
            // so the card is shown as over.
            val giftTime = getTimeInMilliSeconds(contestsData[position].endContestTime)
            val diff = giftTime - System.currentTimeMillis()
            runTimer(diff, holder, contestsData[position], position)
        }
    }

    /**
     * Opens the detail screen with a shared-element transition whose name is the id as text, and
     * starts it for result with request code 101.
     */
    fun onNoteClick(
        id: Int,
        noteCard: MaterialCardView,
        data: ContestsData,
        contestsData: ContestsData
    ) {
        // The target class is the runtime class of the object returned by getInstance, not a class
        // literal.
        val intent = Intent(context, ContestDetailsActivity.getInstance(data).javaClass)
        val compat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                (context as Activity?)!!, noteCard as View, id.toString()
            )
        intent.putExtra("noteId", id)
        intent.putExtra("colorCode", contestsData.colourCode)
        intent.putExtra("contestType", contestsData.contestType)
        intent.putExtra("subDescription", contestsData.subDescription)
        intent.putExtra("price", contestsData.price)
        (context as Activity).startActivityForResult(intent, 101, compat.toBundle())
    }

    /**
     * Decides the card's state from timeDiff and isShowTimer, then runs one of three branches: a
     * ticking countdown, a hidden timer, or the over state.
     */
    private fun runTimer(
        timeDiff: Long,
        holder: ContestVH,
        contestsData: ContestsData,
        position: Int,
    ) {
        // More than one hour left shows the countdown in green, otherwise red; for example, 90
        // minutes is 5,400,000 ms, above 3,600,000, so green.
        val timerBgColor = if (timeDiff > 60 * 60 * 1000) {
            Color.parseColor("#008000")
        } else {
            Color.parseColor("#FF0000")
        }

        // A recycled holder may still carry the timer of the card it showed before, so that timer
        // is stopped before a new one is set.
        if (holder.countDownTimer != null) {
            holder.countDownTimer!!.cancel()
            holder.countDownTimer = null
        }

        // For example, 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second; hours wrap
        // at 24 and days are not capped.
        var diffSeconds = timeDiff / 1000 % 60
        var diffMinutes = timeDiff / (60 * 1000) % 60
        var diffHours = timeDiff / (60 * 60 * 1000) % 24
        var diffDays = timeDiff / (24 * 60 * 60 * 1000)

        if (timeDiff >= 0 && contestsData.isShowTimer) {
            holder.binding.disableView.visibility = View.GONE
            holder.binding.llWinnerAnnounce.visibility = View.GONE

            // Ticks every 1000 ms, and each tick recomputes the parts from the time left passed to
            // onTick.
            holder.countDownTimer = object : CountDownTimer(timeDiff, 1000L) {
                override fun onTick(l: Long) {
                    diffSeconds = l / 1000 % 60
                    diffMinutes = l / (60 * 1000) % 60
                    diffHours = l / (60 * 60 * 1000) % 24
                    diffDays = l / (24 * 60 * 60 * 1000)

                    // Stops updating once the hosting Activity is finishing or destroyed, so views
                    // of a closing screen are not written to.
                    if (!(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
                        val timeDiffStr = "Ends in ${min2Digit(diffDays)}d : ${
                            String.format(
                                Locale.ENGLISH,
                                "%1\$02d",
                                diffHours
                            )
                        }h : ${
                            String.format(
                                Locale.ENGLISH,
                                "%1\$02d",
                                diffMinutes
                            )
                        }m : ${
                            String.format(
                                Locale.ENGLISH,
                                "%1\$02d",
                                diffSeconds
                            )
                        }sec"
                        // "Ends in " is 8 characters, so the span from index 8 to the end colours
                        // only the digits and units.
                        val spannable = SpannableString(timeDiffStr)
                        // Colour only the countdown part, after the "Ends in " prefix
                        spannable.setSpan(
                            ForegroundColorSpan(timerBgColor),
                            8,
                            spannable.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        holder.binding.tvTimer.text = spannable
                        holder.binding.tvTimer.visibility = View.VISIBLE
                    } else {
                        holder.countDownTimer?.cancel()
                        holder.binding.tvTimer.visibility = View.GONE
                    }
                }

                // Passes -1 so contestOver always takes its over branch, whatever timeDiff was at
                // the start.
                override fun onFinish() {
                    holder.countDownTimer = null
                    holder.binding.tvTimer.text = "Contest is Over"
                    contestOver(-1L, holder, contestsData, position)
                }
            }.start()
        } else if (timeDiff >= 0 && !contestsData.isShowTimer) {
            // The contest is still running but its timer is not shown, so the timer, overlay and
            // winner strip are all hidden.
            holder.binding.disableView.visibility = View.GONE
            holder.binding.llWinnerAnnounce.visibility = View.GONE
            holder.binding.tvTimer.visibility = View.GONE
        } else {
            // A negative timeDiff means the end time has already passed.
            contestOver(timeDiff, holder, contestsData, position)
        }
    }

    /**
     * Shows the over overlay and winner strip only when timeDiff is negative; any other value
     * hides both.
     */
    private fun contestOver(
        timeDiff: Long,
        holder: ContestVH,
        contestsData: ContestsData,
        position: Int,
    ) {
        if (timeDiff < 0) {
            holder.binding.disableView.visibility = View.VISIBLE
            holder.binding.llWinnerAnnounce.visibility = View.VISIBLE
            holder.binding.tvTimer.text = "Contest is Over"

            // The announce time is parsed the same way as the end time, so a parse failure also
            // gives 0 and a negative difference.
            val announceTime = getTimeInMilliSeconds(contestsData.announceTime)
            val diffAnnounceTime = announceTime - System.currentTimeMillis()

            // A declared result takes precedence over any announce time.
            if (contestsData.isDeclared) {
                holder.binding.tvAnnouncementStatus.text = "Winners Announced"
                holder.binding.tvAnnouncementTimer.text = "Please Check Winners in Results Section"
                holder.binding.tvAnnouncementTimer.visibility = View.VISIBLE
            } else {
                // A positive difference starts a countdown, a negative one shows "Soon", and a
                // difference of exactly zero hides the overlay and the strip.
                if (diffAnnounceTime > 0) {
                    holder.binding.tvAnnouncementStatus.text = "Winners will be Announced in"
                    holder.binding.tvAnnouncementTimer.visibility = View.VISIBLE
                    runAnnouncementTimer(
                        diffAnnounceTime, holder, contestsData, position, timeDiff
                    )
                } else if (diffAnnounceTime < 0) {
                    holder.binding.tvAnnouncementStatus.text = "Winners will be Announced Soon"
                    holder.binding.tvAnnouncementTimer.visibility = View.GONE
                } else {
                    holder.binding.disableView.visibility = View.GONE
                    holder.binding.llWinnerAnnounce.visibility = View.GONE
                }
            }
        } else {
            holder.binding.disableView.visibility = View.GONE
            holder.binding.llWinnerAnnounce.visibility = View.GONE
        }
    }

    /**
     * Uses the holder's same countDownTimer field, so starting it replaces any end-of-contest
     * timer still held there.
     */
    private fun runAnnouncementTimer(
        timeDiff: Long,
        holder: ContestVH,
        contestsData: ContestsData,
        position: Int,
        contestTimeDiff: Long,
    ) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer!!.cancel()
            holder.countDownTimer = null
        }

        // These start at 0 and are overwritten on every tick.
        var diffSeconds = 0L
        var diffMinutes = 0L
        var diffHours = 0L
        var diffDays = 0L

        // Called only with a positive timeDiff from contestOver, so the else branch is reached
        // only by other callers.
        if (timeDiff >= 0) {
            holder.countDownTimer = object : CountDownTimer(timeDiff, 1000L) {
                override fun onTick(l: Long) {
                    diffSeconds = l / 1000 % 60
                    diffMinutes = l / (60 * 1000) % 60
                    diffHours = l / (60 * 60 * 1000) % 24
                    diffDays = l / (24 * 60 * 60 * 1000)

                    // Unlike the end timer, it leaves the announcement text visible when the
                    // Activity is closing.
                    if (!(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
                        val timeDiffStr = "${min2Digit(diffDays)}d : ${
                            String.format(
                                Locale.ENGLISH,
                                "%1\$02d",
                                diffHours
                            )
                        }h : ${
                            String.format(
                                Locale.ENGLISH,
                                "%1\$02d",
                                diffMinutes
                            )
                        }m : ${String.format(Locale.ENGLISH, "%1\$02d", diffSeconds)}sec"
                        holder.binding.tvAnnouncementTimer.text = timeDiffStr
                    } else {
                        holder.countDownTimer?.cancel()
                    }
                }

                // Re-enters contestOver with the original negative contest difference; it reads
                // the clock again, so the announce difference is now zero or below and the card
                // shows "Soon" or hides the strip, unless isDeclared has changed.
                override fun onFinish() {
                    holder.countDownTimer = null
                    contestOver(contestTimeDiff, holder, contestsData, position)
                }
            }.start()
        } else {
            holder.binding.disableView.visibility = View.GONE
            holder.binding.llWinnerAnnounce.visibility = View.GONE
        }
    }


    /**
     * Inner class, so it can reach the adapter's context and onNoteClick.
     */
    inner class ContestVH(val binding: ContestAcoinsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the one running timer for this holder; the adapter sets, cancels and clears it.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Both parameters receive the same item from onBindViewHolder.
         */
        fun bind(data: ContestsData, contestsData: ContestsData) {
            binding.container.setOnClickListener {
                onNoteClick(data.contestID, binding.container, data, contestsData)
            }
            // The strip opens the results screen only when winners are declared; otherwise taps do
            // nothing.
            binding.llWinnerAnnounce.setOnClickListener {
                if (contestsData.isDeclared) {
                    context.startActivity(Intent(context, ContestResultActivity::class.java))
                }
            }

            // Colour codes are stored without '#'. A code that fails to parse is caught and
            // logged, and the card keeps whatever colour it already had.
            try {
                binding.container.setCardBackgroundColor(Color.parseColor("#${data.colourCode}"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                binding.llWinnerAnnounce.setBackgroundColor(Color.parseColor("#${data.announcementColour}"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                binding.tvTicketBought.setBackgroundColor(Color.parseColor("#${data.bottomColour}"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvTitle.text = data.description

            // Shows the placeholder drawable until Glide has loaded the banner.
            Glide.with(context).load(data.bannerImage).placeholder(R.drawable.bg_contest_placeholder)
                .into(binding.ivContestImg)

            // One ticket reads "You Have 1 ticket"; any higher count uses "tickets", and zero or
            // fewer hides the label.
            if (data.ticketBought > 0) {
                val ticketText = if (data.ticketBought == 1) "ticket" else "tickets"
                binding.tvTicketBought.visibility = View.VISIBLE
                binding.tvTicketBought.text = "You Have ${data.ticketBought} $ticketText"
            } else {
                binding.tvTicketBought.visibility = View.GONE
            }
            binding.tvPrice.text = "Get your Ticket for ${data.price}"
        }
    }

    /**
     * Reads a timestamp such as "2000-01-01T12:00:00" as UTC and returns epoch milliseconds; on a
     * ParseException it logs the error and returns 0.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getTimeInMilliSeconds(dateStr: String): Long {
        var milliSeconds = 0L
        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            format.timeZone = TimeZone.getTimeZone("UTC")
            val date = format.parse(dateStr)
            milliSeconds = date!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return milliSeconds
    }

    /**
     * Pads values below 10 with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private fun min2Digit(value: Long): String {
        return if (value < 10) "0" + value else value.toString()
    }
}
