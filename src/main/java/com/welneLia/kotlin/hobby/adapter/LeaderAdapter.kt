/*
 * Shows a list of HobbyLeader entries in a RecyclerView, one hobby_leader_pager_items row per
 * leader. onCreateViewHolder inflates the row and wraps it in LeaderVH, which looks up the image
 * and text views once. onBindViewHolder then fills those views from dataList at the given
 * position, and getItemCount reports the size of dataList.
 */
package com.welneLia.kotlin.hobby.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneLia.R
import com.welneLia.kotlin.hobby.entity.HobbyLeader
import com.welneLia.model.GetData

class LeaderAdapter(private val context: Context, val dataList: List<HobbyLeader>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hobby_leader_pager_items, parent, false)

        return LeaderVH(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates a LeaderVH for every view type.
        val myViewHolder = viewHolder as LeaderVH
        val leader = dataList[position]
        myViewHolder.tvHobbyLeaderDesignation.text = "Location Leader: \n" + leader.name
        myViewHolder.tvHobbyLeaderDesignation.visibility = View.VISIBLE
        // Without an image the placeholder is set here, so a reused row does not keep the previous
        // leader's picture.
        if (leader.leaderImage != null) {
            GetData._instance.downloadSectionImages(myViewHolder.imgHobbyLeader, leader.leaderImage, R.drawable.profile_place_holder, context, 60, 60)
        } else {
            myViewHolder.imgHobbyLeader.setImageResource(R.drawable.profile_place_holder)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class LeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgHobbyLeader: ImageView
        internal var tvHobbyLeaderDesignation: TextView

        init {
            imgHobbyLeader = itemView.findViewById(R.id.leader_img)
            tvHobbyLeaderDesignation = itemView.findViewById(R.id.hobby_leader_designation)
        }
    }
}
