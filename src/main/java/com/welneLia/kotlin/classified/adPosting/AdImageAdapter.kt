/*
 * Backs a RecyclerView with a list of strings that the caller owns, one row per entry, and
 * inflates the same ad_image_item layout for every row. add and remove first change that shared
 * list and then send the matching insert or remove notification, which keeps the count the adapter
 * reports in step with what the view shows. getItemViewType sorts entries into two view types, but
 * onCreateViewHolder does not branch on the type.
 */
package com.welneLia.kotlin.classified.adPosting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneLia.R

class AdImageAdapter(
    private val context: Context,
    private val images: ArrayList<String>
) :
    RecyclerView.Adapter<AdImageAdapter.ViewHolder>() {
    private var TYPE_IMAGE = 0
    private val TYPE_ADD_IMAGE = 1

    /**
     * The list is changed before the notification, so the RecyclerView already sees the new size;
     * position must lie in 0..size.
     */
    fun add(position: Int, item: String) {
        images.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Only the first entry equal to item is removed, and its index is the one reported.
     */
    fun remove(item: String) {
        val position = images.indexOf(item)
        images.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var image: TextView

        init {
            image = v.findViewById<View>(R.id.ad_image) as TextView
        }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.ad_image_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        // An empty entry stands for the "add image" slot
        val item = images[position]
        // For example, the list ["a", ""] gives type 0 at position 0 and type 1 at position 1.
        return if (item == "") TYPE_ADD_IMAGE else TYPE_IMAGE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }
}
