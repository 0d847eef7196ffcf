/*
 * Shows a paged list of hobby members in a RecyclerView, where data mixes Members and Member
 * entries with other objects that become loading rows. setData replaces the list and addNewData
 * appends to it, while a scroll listener set up in init calls the OnLoadMoreListener when the user
 * nears the end; the loading flag then holds further calls until the item count grows. Rows for
 * deletable Members show a delete button that sends the member and hobby ids to the server through
 * deleteMember, which shows a blocking progress dialog and removes the entry on success. Tapping a
 * name opens ProfileRNR for that user.
 */
package com.welneLia.kotlin.hobby.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pkmmte.view.CircularImageView
import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.activity.ProfileRNR
import com.welneLia.interfaces.OnLoadMoreListener
import com.welneLia.kotlin.hobby.entity.Member
import com.welneLia.kotlin.hobby.entity.MemberDeleteResponse
import com.welneLia.kotlin.hobby.entity.Members
import com.welneLia.model.GetData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class MembersAdapter(
        private val mContext: Context,
        recyclerView: RecyclerView,
        private val hobbyId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds Members, Member and any other object; only the first two render as member rows, and
     * every other entry renders as a progress row.
     */
    private val data: ArrayList<Any> = ArrayList()
    private var TYPE_PROGRESS: Int = 0
    private val TYPE_ITEM: Int = 1
    private var loading: Boolean = false
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private val visibleThreshold = 3
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Item count recorded when loading last cleared; loading clears once the count rises above
     * this value.
     */
    private var previousTotal = 0
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Non-cancelable progress dialog, built once in init and shown while a delete request runs.
     */
    private var dialog: AlertDialog

    init {
        // The scroll listener is attached only if the RecyclerView already has a
        // LinearLayoutManager when the adapter is constructed; otherwise load-more never fires.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView
                    .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView,
                                                dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            totalItemCount = linearLayoutManager.itemCount
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition()

                            if (loading && totalItemCount > previousTotal) {
                                loading = false
                                previousTotal = totalItemCount
                            }
                            // For example, with 20 items and the last visible position at 17, 20
                            // <= 17 + 3 holds, so onLoadMore runs and loading stays set until the
                            // count grows past previousTotal.
                            if (!loading && totalItemCount <= lastVisibleItem
                                    + visibleThreshold) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener?.onLoadMore()
                                }
                                // loading is set even when no listener is registered.
                                loading = true
                            }
                        }
                    })
        }
        val builder = AlertDialog.Builder(mContext)
        builder.setCancelable(false)
        builder.setView(R.layout.progress_loading)
        dialog = builder.create()
    }

    /**
     * Empties data and refills it from myDataSet, so later additions to or removals from myDataSet
     * do not change the adapter's list.
     */
    fun setData(myDataSet: ArrayList<Any>) {
        data.clear()
        data.addAll(myDataSet)
        notifyDataSetChanged()
    }

    /**
     * Removes the final entry if there is one and does nothing on an empty list. It does not
     * notify the adapter, so the change shows on the next notifyDataSetChanged, such as the one in
     * addNewData.
     */
    fun deleteLastData() {
        var size: Int = data.size
        if (data.size > 0) {
            data.removeAt(--size)
        }
    }

    fun addNewData(myDataSet: ArrayList<Any>) {
        data.addAll(myDataSet)
        notifyDataSetChanged()
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Any entry that is neither Members nor Member maps to TYPE_PROGRESS, which is how a loading
     * row is put into the list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is Members || data[position] is Member) {
            TYPE_ITEM
        } else TYPE_PROGRESS


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hobby_member_item, parent, false)
                LikeViewHolder(view)
            }
            TYPE_PROGRESS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.paging_progress_layout, parent, false)
                ProgressViewHolder(view)
            }
            else -> null!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data[position] is Members) {
            val viewHolder = holder as LikeViewHolder
            val members = data[position] as Members
            // A null isLeader counts as not a leader; a true value appends " (Club Leader)" to the
            // name.
            if (members.isLeader != null) {
                if (members.isLeader!!) {
                    viewHolder.tvName.text = members.name + " (Club Leader)"
                } else {
                    viewHolder.tvName.text = members.name
                }
            } else {
                viewHolder.tvName.text = members.name
            }

            if (members.memberImg != null) {
                GetData._instance.downloadSectionImages(viewHolder.img, members.memberImg, R.drawable.profile_place_holder, mContext, 50, 50)
            } else {
                viewHolder.img.setImageResource(R.drawable.profile_place_holder)
            }
            // The delete button shows only when isDeletable is true, and null or false hides it.
            // Its visibility is set on every bind because holders are reused.
            if (members.isDeletable != null) {
                if (members.isDeletable!!) {
                    viewHolder.deleteButton.visibility = View.VISIBLE
                } else {
                    viewHolder.deleteButton.visibility = View.GONE
                }
            } else {
                viewHolder.deleteButton.visibility = View.GONE
            }
            viewHolder.tvName.setOnClickListener {
                val intent = Intent(mContext, ProfileRNR::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("user_id", members.id as Serializable)

                mContext.startActivity(intent)
            }

            viewHolder.deleteButton.setOnClickListener {
                // data[position] is read when the button is clicked, using the position from this
                // bind.
                deleteMember(members.id.toString(), hobbyId, data[position] as Members)
            }

        } else if (data[position] is Member) {
            val viewHolder = holder as LikeViewHolder
            val member = data[position] as Member
            viewHolder.tvName.text = member.memberName
            viewHolder.deleteButton.visibility = View.GONE
            // A holder used earlier for a Members row may still carry its delete listener, so the
            // listener is cleared here along with hiding the button.
            viewHolder.deleteButton.setOnClickListener(null)
            if (member.memberImg != null) {
                GetData._instance.downloadSectionImages(viewHolder.img, member.memberImg, R.drawable.profile_place_holder, mContext, 50, 50)
            } else {
                viewHolder.img.setImageResource(R.drawable.profile_place_holder)
            }
            viewHolder.tvName.setOnClickListener {
                val intent = Intent(mContext, ProfileRNR::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("user_id", member.memberId as Serializable)

                mContext.startActivity(intent)
            }
        } else {
            // onCreateViewHolder gives every other entry a ProgressViewHolder, so this cast
            // matches getItemViewType.
            val viewHolder = holder as ProgressViewHolder
            viewHolder.progressBar.isIndeterminate = true
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Shared by Members and Member rows; its views are found once, when the holder is created.
     */
    class LikeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvName: TextView = v.findViewById(R.id.member_name)
        val img: CircularImageView = v.findViewById(R.id.member_image)
        val deleteButton: Button = v.findViewById(R.id.member_delete)
        private val tvEmail: TextView = v.findViewById(R.id.member_email)
        private val tvDesignation: TextView = v.findViewById(R.id.member_designation)

    }

    private class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var progressBar: ProgressBar = itemView.findViewById(R.id.award_progressbar)

    }

    /**
     * Sends id and hobby_id in a map together with the stored authentication_token, which is empty
     * if none is stored. The call runs on the io scheduler and delivers its result on the main
     * thread, where data and the dialog can be changed.
     */
    private fun deleteMember(memberId: String,hobbyId: Int, member: Members) {
        // The dialog is shown first and is dismissed in both callbacks, but only while the
        // activity is not finishing.
        dialog.show()
        val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
        val map = HashMap<String, String>()
        map["id"] = memberId
        map["hobby_id"] = hobbyId.toString()
        val apiInterface = ApiClient.getRxClient().create(ApiInterface::class.java)
        val compositeDisposable = CompositeDisposable()

            compositeDisposable.add(apiInterface.deleteMember(map, prefs.getString("authentication_token", "")!!).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<MemberDeleteResponse>() {
                        override fun onSuccess(response: MemberDeleteResponse) {
                            // mContext must be an Activity for this cast. If the activity is
                            // finishing, the result is dropped and no UI is touched.
                            if (!(mContext as Activity).isFinishing) {
                                if (dialog.isShowing)
                                    dialog.dismiss()
                                if (response.isSuccess!!) {
                                    // Removes the Members object that was bound, found by equality
                                    // rather than by position.
                                    data.remove(member)
                                    notifyDataSetChanged()
                                } else {
                                    // The server's info text is shown if it is present and
                                    // non-empty; otherwise the default_error string is shown.
                                    if (response.info != null && response.info!!.isNotEmpty()) {
                                        Toast.makeText(mContext, response.info, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(mContext, mContext.resources.getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }

                        // Any error from the request ends here and shows the generic error
                        // message.
                        override fun onError(e: Throwable) {
                            if (!(mContext as Activity).isFinishing) {
                                if (dialog.isShowing)
                                    dialog.dismiss()
                                Toast.makeText(mContext, mContext.resources.getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }))

    }


}
