/*
 * Shows a list of user score rows in a RecyclerView. setData replaces the list and rebinds
 * everything, onCreateViewHolder inflates a ScoreVH, and onBindViewHolder hands that row's
 * UserScores to ScoreVH.bind. bind chooses colours and a trophy or badge from the rank, fills the
 * texts and starts the profile image load. The context must be an AppCompatActivity, because bind
 * casts it to one.
 */
package com.welneLia.kotlin.gamezop.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welneLia.R
import com.welneLia.databinding.GzScoreItemBinding
import com.welneLia.kotlin.gamezop.entity.UserScores
import com.welneLia.model.GetData

class GzScoresAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list. setData copies entries into it, so later changes to the caller's
     * list stay hidden until setData runs again.
     */
    private var dataList: ArrayList<UserScores> = arrayListOf()

    /**
     * Clears and refills the list, then rebinds every row. An empty list leaves the view showing
     * no rows.
     */
    fun setData(myDataSet: ArrayList<UserScores>) {
        dataList.clear()
        dataList.addAll(myDataSet)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_score_item, parent, false)
        return ScoreVH(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only ScoreVH holders.
        val vh = viewHolder as ScoreVH
        vh.bind(dataList[position])
    }

    inner class ScoreVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = GzScoreItemBinding.bind(itemView)
        /**
         * The score view's tint as inflated, saved once per holder. bind restores it so the red
         * tint from rank 2 does not carry over when the holder is reused for another rank.
         */
        private val defaultScoreTint = binding.tvScore.backgroundTintList

        /**
         * Throws ClassCastException if the adapter's context is not an AppCompatActivity, since
         * the work is posted through runOnUiThread.
         */
        fun bind(data: UserScores){

            (context as AppCompatActivity).runOnUiThread(Runnable {

                binding.tvScore.backgroundTintList = defaultScoreTint
                // Ranks 1, 2 and 3 each get their own colours and the trophy. Any other rank,
                // including 0 or a negative one, gets the default colours and the badge. Every
                // branch sets llBg, tvRank and imgTrophy, so those need no reset.
                when(data.rank) {

                    1 -> {
                        binding.llBg.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FBBC29"))
                        binding.tvRank.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#29BDA3"))
                        binding.imgTrophy.setImageResource(R.drawable.gz_img_trophy)
                    }
                    2 -> {
                        binding.llBg.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FF832F"))
                        binding.tvScore.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#CE0E0D"))
                        binding.tvRank.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#CE0E0D"))
                        binding.imgTrophy.setImageResource(R.drawable.gz_img_trophy)
                    }
                    3 -> {
                        binding.llBg.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#CE0E0D"))
                        binding.tvRank.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#272992"))
                        binding.imgTrophy.setImageResource(R.drawable.gz_img_trophy)
                    }
                    else -> {
                        binding.llBg.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#29BDA3"))
                        binding.tvRank.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#262626"))
                        binding.imgTrophy.setImageResource(R.drawable.gz_result_badge)
                    }
                }

                binding.tvScore.setText(data.score)
                binding.tvRank.setText(data.rank.toString())
                binding.tvName.setText(data.name)

                GetData._instance
                    .downloadPicassoImage(binding.imgUser,data.profileImgUrl,this@GzScoresAdapter.context,R.drawable.place_holder_default)
            })
        }
    }
}
