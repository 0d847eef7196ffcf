/*
 * Shows contest results in a RecyclerView as a mix of prize-claim rows and contest-result rows,
 * choosing each row's kind from the element's runtime class. The type code from getItemViewType
 * decides which layout and holder onCreateViewHolder builds, and onBindViewHolder casts the
 * element back to that class for the holder's bind. Prize rows pass their ClaimNow item to the
 * caller's listener. Result rows fill in the name, dates, winner count and background colour, and
 * open the winners list screen with the whole result object. Timestamps arrive as strings and are
 * reformatted for display by a helper inside the result holder.
 */
package com.welneLia.kotlin.advantageCoins.contests.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R
import com.welneLia.databinding.ContestResultItemBinding
import com.welneLia.databinding.ContestViewPrizeItemBinding
import com.welneLia.kotlin.advantageCoins.contests.ClaimNow
import com.welneLia.kotlin.advantageCoins.contests.ContestResult
import com.welneLia.kotlin.advantageCoins.contests.WinnersListActivity

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ContestResultsAdapter(
    val context: Context,
    var resultData: ArrayList<Any>,
    val listener: ACResultViewPrizeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller implements this to react when a prize row's button is tapped. The adapter itself
     * does nothing else with ClaimNow items.
     */
    interface ACResultViewPrizeClickListener {
        fun onViewPrizeClicked(item: ClaimNow)
    }

    // 1 = view-prize row, 2 = result row, 0 = anything else
    override fun getItemViewType(position: Int): Int {
        // Type 0, for an element of any other class, makes onCreateViewHolder throw, so resultData
        // may hold only ClaimNow and ContestResult elements.
        return when {
            resultData[position] is ClaimNow -> 1
            resultData[position] is ContestResult -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        vh = when (viewType) {
            1 -> {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.contest_view_prize_item, parent, false)
                ViewPrizeVH(view)
            }
            2 -> {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.contest_result_item, parent, false)
                ResultsVH(view)
            }
            else -> throw UninitializedPropertyAccessException("lateinit property vh has not been initialized")
        }
        return vh
    }

    override fun getItemCount(): Int {
        return resultData.size
    }

    /**
     * The cast matches the holder type chosen for this position and holds only if resultData has
     * not changed since getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewPrizeVH){
            holder.bind(resultData[position] as ClaimNow)
        }else if(holder is ResultsVH){
            holder.bind(resultData[position] as ContestResult)
        }
    }

    inner class ViewPrizeVH(itemView:View):RecyclerView.ViewHolder(itemView){
        val binding = ContestViewPrizeItemBinding.bind(itemView)
        fun bind(data:ClaimNow){
            // The handler captures the item from this bind, and each rebind installs a new
            // handler, so a recycled row reports the item it currently shows.
            binding.btnViewPrize.setOnClickListener {
                if(listener!=null){
                    listener.onViewPrizeClicked(data)
                }
            }
        }
    }
    inner class ResultsVH(itemView:View):RecyclerView.ViewHolder(itemView){
        val binding = ContestResultItemBinding.bind(itemView)
        fun bind(data: ContestResult){
            binding.tvContestName.text = data.contestName.toString()
            // A timestamp that fails to parse leaves only the label, because the helper then
            // returns an empty string.
            binding.tvContestDate.text = "Contest Date: "+ getDateFormat(data.startContestTime)
            binding.contestWinnerNo.text = data.maxWinner.toString()
            // colourCode is expected without the hash, so "FF5733" becomes "#FF5733". A null or
            // malformed code makes parseColor throw. That is caught here, so the row keeps
            // whatever background it had before.
            try {
                binding.clWinnerContainer.setBackgroundColor(Color.parseColor("#" + data.colourCode))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvCheckWinners.setOnClickListener {
                val intent = Intent(context,WinnersListActivity :: class.java)
                // The whole result is sent under contestResObj, and the cast requires
                // ContestResult to implement Serializable.
                intent.putExtra("contestResObj",data as Serializable)
                context.startActivity(intent)
            }
            // Both branches set the visibility of all three views, because a recycled row may
            // still show the state of a different result.
            if(data.resultsAnnounced){
                binding.tvCheckWinners.visibility = View.VISIBLE
                binding.tvAnnouncementDate.visibility = View.VISIBLE
                binding.tvAnnouncementPending.visibility = View.GONE
                val content = SpannableString("Check Winners")
                // The span covers the full text, from 0 to length 13, with no flags, so every
                // character is underlined.
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                binding.tvCheckWinners.text = content
                binding.tvAnnouncementDate.text = "Announced On: "+ getDateFormat(data.endContestTime)
            }else{
                binding.tvAnnouncementPending.visibility = View.VISIBLE
                binding.tvCheckWinners.visibility = View.GONE
                binding.tvAnnouncementDate.visibility = View.GONE
            }
        }

        // Converts "yyyy-MM-dd'T'HH:mm:ss" to "MMM dd, yyyy"; empty string if unparseable
        private fun getDateFormat(date_: String):String {
            // Both formats use Locale.ENGLISH, so parsing and month names do not depend on the
            // device locale. parse reads only as far as the seconds field, so trailing text such
            // as a zone suffix is ignored.
            val inputFormat = "yyyy-MM-dd'T'HH:mm:ss"
            val outputFormat = "MMM dd, yyyy"

            var inputDateStr = date_
            // New formatters are built on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is ever shared. The cost is two allocations per bound row.
            val inputDateFormat = SimpleDateFormat(inputFormat, Locale.ENGLISH)
            val outputDateFormat = SimpleDateFormat(outputFormat, Locale.ENGLISH)

            var date:Date? = null
            var outputDateStr = ""

            try {
                date = inputDateFormat.parse(inputDateStr)
                outputDateStr = outputDateFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                outputDateStr = ""
            }

            return outputDateStr
        }
    }

}
