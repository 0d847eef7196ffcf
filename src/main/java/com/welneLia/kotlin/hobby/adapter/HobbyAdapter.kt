/*
 * Feeds a RecyclerView with a mixed list: Int entries become a greeting header, HobbyList entries
 * become hobby cards, and any other object becomes a loading spinner row. getItemViewType picks
 * the view type from each entry's class. onCreateViewHolder maps that type to a layout, and
 * onBindViewHolder repeats the same class checks to cast the holder, so these three must stay in
 * step. A scroll listener set up at construction calls the registered OnLoadMoreListener near the
 * end of the list. Callers then append rows with addNewData or replace them with setData. Tapping
 * a card opens HobbyFeed for that hobby.
 */
package com.welneLia.kotlin.hobby.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pkmmte.view.CircularImageView
import com.welneLia.R
import com.welneLia.interfaces.OnLoadMoreListener
import com.welneLia.kotlin.hobby.HobbyFeed
import com.welneLia.kotlin.hobby.entity.HobbyList
import com.welneLia.model.GetData

import java.io.Serializable

class HobbyAdapter(private val context: Context, recyclerView: RecyclerView) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Item count recorded when the last load was judged finished; loading clears only once the
     * count grows past it.
     */
    private var previousTotal = 0
    private var loading = false
    /**
     * How many rows before the last item the next page is requested.
     */
    private val visibleThreshold = 3
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var dataList: ArrayList<Any> = ArrayList()
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private var TYPE_PROGRESS = 0
    private val TYPE_HEADER = 2

    private val TYPE_ITEM = 1

    init {
      // Paging is wired only for a LinearLayoutManager; with any other manager no listener is
      // added and onLoadMore is never called.
      if (recyclerView.layoutManager is LinearLayoutManager){
          val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
          // ask for the next page once the user scrolls close to the end of the list
          recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
              override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                  super.onScrolled(recyclerView, dx, dy)
                  totalItemCount = linearLayoutManager.getItemCount()
                  lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                  // A load counts as done when the count grows, e.g. 21 rows against a
                  // previousTotal of 0 clears loading and stores 21.
                  if (loading && totalItemCount > previousTotal) {
                      loading = false
                      previousTotal = totalItemCount
                  }
                  // With 21 rows and the last visible at position 18, 21 <= 18 + 3 holds, so a
                  // page is requested.
                  if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                      if(onLoadMoreListener!=null){onLoadMoreListener?.onLoadMore()}
                      // Set even when no listener is registered, so no repeat request fires until
                      // the item count grows.
                      loading = true
                  }
              }
          })
      }
    }

    override fun getItemViewType(position: Int): Int {
        // An Int is the header, a HobbyList is a card, and anything else is drawn as the spinner
        // row.
        return if(dataList.get(position) is Int){
           TYPE_HEADER
        }else if(dataList.get(position) is HobbyList){
            TYPE_ITEM
        }else {
            TYPE_PROGRESS
        }
    }

    /**
     * Copies the given entries into the adapter's own list, dropping everything held before, then
     * redraws every row.
     */
    fun setData(myDataSet: ArrayList<Any>) {
        dataList.clear()
        dataList.addAll(myDataSet)
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows; the whole list is redrawn, not just the new range.
     */
    fun addNewData(myDataSet: ArrayList<Any>) {
        dataList.addAll(myDataSet)
        notifyDataSetChanged()
    }

    /**
     * Removes the last entry, typically a trailing spinner; does nothing on an empty list and
     * makes no notify call.
     */
    fun deleteLastData(){
        if(dataList.size>0){
            dataList.removeAt(dataList.size-1)
        }
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // An unknown view type throws rather than returning a holder.
        return when(viewType){

            TYPE_ITEM->{
                val v: View = LayoutInflater.from(parent.context).inflate(R.layout.hobby_items, parent, false)
                HobbyVH(v)
            }

            TYPE_PROGRESS->{
                val v: View = LayoutInflater.from(parent.context).inflate(R.layout.paging_progress_layout, parent, false)
                ProgressViewHolder(v)
            }

            TYPE_HEADER->{
                val v: View = LayoutInflater.from(parent.context).inflate(R.layout.hobby_loyalty_header, parent, false)
                HeaderHolder(v)
            }

            else->{throw NullPointerException()}
        }
    }

    /**
     * Holds the views of one hobby card, looked up once when the holder is created.
     */
    inner class HobbyVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        internal var imgHobby: ImageView
        internal var tvHobby:TextView
        internal var tvHostedByHeader:TextView
        internal var tvHostedBy:TextView
        internal var imgHobbyLeader:CircularImageView
        internal var tvHobbyDesc:TextView

        init {
            imgHobby = itemView.findViewById(R.id.hobby_logo)
            tvHobby = itemView.findViewById(R.id.hobby_name)
            tvHostedByHeader = itemView.findViewById(R.id.tv_hosted_by_header)
            tvHostedBy = itemView.findViewById(R.id.tv_hosted_by)
            imgHobbyLeader = itemView.findViewById(R.id.img_hobby_leader)
            tvHobbyDesc = itemView.findViewById(R.id.hobby_desc)

        }
    }

    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvHeader : TextView

        init {
            tvHeader = itemView.findViewById(R.id.tv_header_loyalty)
        }
    }

    private class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var progressBar : ProgressBar
        init {
            progressBar = itemView.findViewById(R.id.award_progressbar)
        }
    }
    /**
     * Header rows get fixed text, spinner rows are set indeterminate, and hobby rows are filled
     * from their HobbyList fields.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(dataList.get(position) is Int){
            (viewHolder as HeaderHolder).tvHeader.setText(String.format("Hi\nwelcome to Brightside Perks"))
        }else if(dataList.get(position) is HobbyList){
        (viewHolder as HobbyVH).apply {

            // A null name uses INVISIBLE, which keeps the row's space.
            if((dataList[position] as HobbyList).name!=null){
                viewHolder.tvHobby.setText((dataList[position] as HobbyList).name)
                viewHolder.tvHobby.setVisibility(View.VISIBLE)
            }else{
                viewHolder.tvHobby.setVisibility(View.INVISIBLE)
            }

            var leaderNames:String=""

            // A null or empty leaders list hides both host labels and shows the placeholder
            // avatar.
            if((dataList[position] as HobbyList).leaders==null || (dataList[position] as HobbyList).leaders!!.isEmpty()){
                viewHolder.tvHostedByHeader.setVisibility(View.GONE)
                viewHolder.tvHostedBy.setVisibility(View.GONE)
                viewHolder.imgHobbyLeader.setImageResource(R.drawable.profile_place_holder)
            }else{
                // Joins leader names with ", " and adds no trailing separator, e.g. A, B, C gives
                // "A, B, C".
                for(i in 0 until (dataList[position] as HobbyList).leaders!!.size){
                    if(i<(dataList[position] as HobbyList).leaders!!.size-1){
                        leaderNames=leaderNames+(dataList[position] as HobbyList).leaders!!.get(i).name+", "
                    }else{
                        leaderNames=leaderNames+(dataList[position] as HobbyList).leaders!!.get(i).name
                    }
                }

                viewHolder.tvHostedBy.setText(leaderNames)
                viewHolder.tvHostedByHeader.setVisibility(View.VISIBLE)
                viewHolder.tvHostedBy.setVisibility(View.VISIBLE)
                // The avatar comes only from the first leader and is requested at 50 by 50.
                if((dataList[position] as HobbyList).leaders!!.get(0).leaderImage!=null){
                    GetData._instance.downloadSectionImages(viewHolder.imgHobbyLeader, (dataList[position] as HobbyList).leaders!!.get(0).leaderImage,
                        R.drawable.profile_place_holder, context, 50, 50)
                }else{
                    viewHolder.imgHobbyLeader.setImageResource(R.drawable.profile_place_holder)
                }
            }

            if((dataList[position] as HobbyList).description!=null){
                // API 24 and above take the legacy mode flag; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.tvHobbyDesc.setText(Html.fromHtml((dataList[position] as HobbyList).description, Html.FROM_HTML_MODE_LEGACY))
                } else {
                    viewHolder.tvHobbyDesc.setText(Html.fromHtml((dataList[position] as HobbyList).description))
                }
                viewHolder.tvHobbyDesc.setVisibility(View.VISIBLE)
            }else{
                viewHolder.tvHobbyDesc.setVisibility(View.INVISIBLE)
            }

            // size the hobby image to a fixed aspect ratio once it has been laid out
            val heightRatio = 0.54
            // The listener removes itself on its first layout pass, so it runs once per bind; a
            // width of 500 gives a height of 270.
            imgHobby.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewHolder.imgHobby.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    viewHolder.imgHobby.layoutParams.height = (viewHolder.imgHobby.width * heightRatio).toInt()
                    viewHolder.imgHobby.requestLayout()
                }
            })

            // The hobby image is requested at 280 by 150, with the section card placeholder used
            // when there is no URL.
            if ((dataList[position] as HobbyList).hobbyImg != null) {
                GetData._instance.downloadCategoryPicassoImage(viewHolder.imgHobby, (dataList[position] as HobbyList).hobbyImg,context,
                    R.drawable.place_holder_section_page_card, 280, 150)
            } else {
                viewHolder.imgHobby.setImageResource(R.drawable.place_holder_section_page_card)
            }

            // Captured at bind time so the click opens the hobby this row was bound to.
            val hobbyList = dataList[position] as HobbyList
            viewHolder.itemView.setOnClickListener{
                val intent = Intent(context, HobbyFeed::class.java)
                // The id is cast to Serializable, which selects that putExtra overload.
                intent.putExtra("hobby_id", hobbyList.id as Serializable)
                intent.putExtra("hobby_name", hobbyList.name)
                context.startActivity(intent)
            }
            }
        }else{
            (viewHolder as ProgressViewHolder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * The count includes header and spinner rows, not just hobbies.
     */
    override fun getItemCount(): Int {
       return dataList.size
    }
}
