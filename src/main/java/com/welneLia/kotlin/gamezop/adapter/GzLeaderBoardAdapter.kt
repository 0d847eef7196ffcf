/*
 * Shows leaderboard entries in a RecyclerView, with a progress row as the only other kind of item.
 * setData replaces the list and stores the current user id and the corporate-name flag, which
 * ScoreVH reads on every bind. addData appends items and deleteLastData drops the trailing one.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the subtype-to-holder
 * mapping.
 */
package com.welneLia.kotlin.gamezop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welneLia.R
import com.welneLia.databinding.GzLeaderboardItemBinding
import com.welneLia.databinding.PagingProgressLayoutBinding
import com.welneLia.kotlin.gamezop.entity.GzLeaderBoardData
import com.welneLia.kotlin.gamezop.sealed.SealedGZLeaderBoard
import com.welneLia.utils.textDrawable.GetInitials
import com.welneLia.utils.textDrawable.TextDrawable

class GzLeaderBoardAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    private var dataList: ArrayList<SealedGZLeaderBoard>
    private var userId: String? = null
    private var showIntercorporateName = false

    init {
        dataList = ArrayList()
    }

    /**
     * Replaces the list; the user id and flag apply to every row bound after this call.
     */
    fun setData(myDataSet: ArrayList<SealedGZLeaderBoard>, userId: String?, showIntercorporateName: Boolean) {
        this.userId = userId
        dataList.clear()
        dataList.addAll(myDataSet)
        this.showIntercorporateName = showIntercorporateName
        notifyDataSetChanged()
    }

    fun addData(myDataSet: ArrayList<SealedGZLeaderBoard>) {
        dataList.addAll(myDataSet)
        notifyDataSetChanged()
    }

    /**
     * Removes only the last item and does nothing on an empty list.
     */
    fun deleteLastData() {
        val index = dataList.size
        if (dataList.size > 0)
            dataList.removeAt(index - 1)
    }

    /**
     * Only DataObj gives type 1; every other subtype becomes 0 and gets the progress holder.
     */
    override fun getItemViewType(position: Int): Int {

        if (dataList[position] is SealedGZLeaderBoard.DataObj) {
            return 1
        } else {
            return 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.gz_leaderboard_item, parent, false)
                return ScoreVH(view)
            }

            0 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.paging_progress_layout, parent, false)
                return ProgressViewHolder(view)
            }

            else -> {
                null!!

            }
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val dataItem = dataList[position]

        if (dataItem is SealedGZLeaderBoard.DataObj) {
            val holder = viewHolder as ScoreVH
            val data = dataItem.data
            holder.bind(data)
        } else if (dataItem is SealedGZLeaderBoard.ProgressObj) {
            val holder = viewHolder as ProgressViewHolder
            holder.bind()
        }

    }

    private class ProgressViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = PagingProgressLayoutBinding.bind(itemView)

        /**
         * The bar is set to indeterminate on each bind, so it shows activity without a progress
         * value.
         */
        fun bind() {
            binding.awardProgressbar
                .setIndeterminate(true)
        }

    }

    inner class ScoreVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: GzLeaderboardItemBinding =
            GzLeaderboardItemBinding.bind(itemView)

        fun bind(data: GzLeaderBoardData) {

            binding.tvPoints.text = data.totalScores.toString()
            binding.tvRank.text = data.rank.toString()
            binding.tvUserName.text = data.name

           // With no image URL, a round initials drawable is built whose colour comes from rank
           // minus one, so rank 1 uses TextDrawable.getColor(0). Any exception while building it
           // falls back to the default user icon.
           if(data.image == null || data.image == ""){
               try {
                   val drawable = TextDrawable.builder()
                       .beginConfig()
                       .fontSize(60)
                       .height(150)
                       .width(150)
                       .endConfig()
                       .buildRound(GetInitials.getInitialChars(data.name.orEmpty()),
                           TextDrawable.getColor(data.rank - 1))

                   binding.imgUser.setImageDrawable(drawable)
               } catch (e: Exception) {
                   binding.imgUser.setImageResource(R.drawable.ic_user_no_img_icon)
               }
           }else {
                // Glide shows the default icon until the picture loads and crops it to a circle,
                // matching the round initials drawable.
                Glide.with(context)
                    .load(data.image)
                    .placeholder(R.drawable.ic_user_no_img_icon)
                    .circleCrop()
                    .into(binding.imgUser)
            }


            // Visibility is set in both branches, so a recycled row never keeps the state of the
            // entry it showed before.
            if (showIntercorporateName) {
                binding.tvUserCorporate.visibility = View.VISIBLE
                binding.tvUserCorporate.text =data.corporateName
            } else {
                binding.tvUserCorporate.visibility = View.GONE
            }
            if (userId != null && userId == data.userId) {

            }
        }
    }
}
