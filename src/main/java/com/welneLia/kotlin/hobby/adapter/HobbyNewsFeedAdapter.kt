/*
 * Drives a RecyclerView feed that mixes three kinds of rows in one list: an optional compose row
 * marked by an Int, NewsfeedData posts, and String placeholders shown as a paging spinner. A
 * scroll listener set up in the constructor calls the host's OnLoadMoreListener near the end of
 * the list, and setData, addNewData and deleteLastData reshape the list between pages. Binding a
 * post wires likes, comments, polls, sharing, editing, deleting and reporting. Most of these send
 * Volley requests through the application's request queue, then change the list and notify the
 * matching rows. The draft text and attached image live in adapter fields, so the compose row
 * keeps them when it is recycled. The host context is cast to Activity and AppCompatActivity, and
 * for comments to OnDismissDialog.
 */
package com.welneLia.kotlin.hobby.adapter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.request.GsonRequest
import com.android.volley.request.JsonObjectRequest
import com.android.volley.request.StringRequest
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.pkmmte.view.CircularImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.welneLia.R
import com.welneLia.activity.ProfileRNR
import com.welneLia.activity.RewardNewsFeedEdit
import com.welneLia.application.ACApplication
import com.welneLia.constant.URLConstant
import com.welneLia.entity.rewards.NewsfeedData
import com.welneLia.entity.rewards.PollResponse
import com.welneLia.fragments.CommentsFragmentDialog
import com.welneLia.fragments.LikeFragmentDialog
import com.welneLia.interfaces.ImageClickCallback
import com.welneLia.interfaces.ImagePostCallback
import com.welneLia.interfaces.OnDismissDialog
import com.welneLia.interfaces.OnLoadMoreListener
import com.welneLia.kotlin.hobby.ReportAbuseDialog
import com.welneLia.model.GetData
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.PollView
import com.welneLia.utils.ScaleImage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat

import org.apache.commons.text.StringEscapeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Row kind comes from the runtime type of each list element, not from a separate type list. Every
 * mutator must keep that mapping consistent with getItemViewType and onBindViewHolder.
 */
class HobbyNewsFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes for the compose row and post rows; the progress row uses the TYPE_PROGRESS
     * field, which is 0, so all three codes differ.
     */
    companion object {
        private val TYPE_ITEM = 1
        private val TYPE_POST = 2
    }

    /**
     * The constructor picks HOBBY_FEED when feedType is 1 and REWARDS_FEED for any other value.
     */
    private enum class Type {
        REWARDS_FEED, HOBBY_FEED
    }

    /**
     * Elements are an Int marker (compose row), NewsfeedData (post row) or anything else, in
     * practice a String (progress row). Positions in this list are the adapter positions used by
     * every notify call.
     */
    private val data: ArrayList<Any> = ArrayList()
    private val ctx: Context
    /**
     * Fallback view type returned for any element that is neither Int nor NewsfeedData.
     */
    private var TYPE_PROGRESS: Int = 0
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * More data is requested once the last visible position is within three of the item count;
     * with 20 items, seeing position 17 gives 20 <= 17 + 3 and triggers a load.
     */
    private val visibleThreshold = 3
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * True after a load was requested and until the item count grows past previousTotal or setData
     * resets it. This keeps each scroll event from firing another request while a page is pending.
     */
    private var loading: Boolean = false
    private var selectedFilter: String
    /**
     * Feed type position from the last setData call, handed back to ImagePostCallback.post after a
     * successful post so the host can reload the same feed.
     */
    private var selectedSpinner: Int = -1
    private var type: Type? = null
    private val hobbyId:Int?;
    val prefs: SharedPreferences;
    /**
     * Non-cancelable loading dialog shared by every network action here; each action shows it
     * before queuing and dismisses it in its listeners.
     */
    private val dialog: AlertDialog

    // post variables
    private var imagePostCallback: ImagePostCallback? = null
    /**
     * Image attached to the draft; previewed scaled to 100 and uploaded scaled to 600 through
     * ScaleImage. Null means no attachment.
     */
    private var postImage: Bitmap? = null
    /**
     * Mirror of the compose EditText, written by its TextWatcher, so that rebinding a recycled
     * compose row restores what the user typed.
     */
    private var editedPost: String? = null
    private var imageClickCallback: ImageClickCallback? = null
    /**
     * Picasso keeps only a weak reference to a Target, so the field holds the share target until
     * its bitmap arrives.
     */
    private var shareTarget: Target? = null
    /**
     * Maps a filter key to an event id; looked up with selectedFilter only when a post is sent
     * with type "event".
     */
    private var mapEventId:HashMap<String,Int>;
    private var previousTotal = 0 // The total number of items in the dataset after the last load

    /**
     * feedType 1 selects the hobby feed; canPost-style content and paging state come later through
     * setData.
     */
    constructor(ctx: Context, feedRecyclerView: RecyclerView, feedType: Int,hobbyId:Int?,selectedFilter:String,mapEventId:HashMap<String,Int>) {
        this.ctx = ctx
        this.selectedFilter=selectedFilter;
        this.mapEventId=mapEventId;
        this.type = if (feedType == 1) Type.HOBBY_FEED else Type.REWARDS_FEED
        this.hobbyId=hobbyId;
        this.prefs=PreferenceManager.getDefaultSharedPreferences(ctx);

        var builder = AlertDialog.Builder(ctx)
        builder.setCancelable(false)
        builder.setView(R.layout.progress_loading)
        dialog = builder.create()

        // Paging is wired only for a LinearLayoutManager; with any other layout manager the
        // load-more listener is never called.
        if (feedRecyclerView.getLayoutManager() is LinearLayoutManager) {

            val linearLayoutManager = feedRecyclerView.getLayoutManager() as LinearLayoutManager

            feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager.getItemCount()
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // Worked case: after a request with previousTotal 10, the host appends ten
                    // items, the count becomes 20 > 10, loading clears and previousTotal becomes
                    // 20.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false
                            previousTotal = totalItemCount
                        }
                    }
                    // When the end is near and no load is pending, the host is asked for more.
                    // loading becomes true even when no listener is set.
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener!!.onLoadMore()
                        }
                        loading = true
                    }
                }
            })
        }
    }

    /**
     * Replaces the whole list and resets the draft, the attached image and the paging counters. A
     * null myDataSet throws at the !! below.
     */
    fun setData(myDataSet: ArrayList<Any>?, feedTypePosition: Int, canPost: Boolean?) {
        data.clear()
        selectedSpinner = feedTypePosition
        postImage=null;
        editedPost = ""
        loading = false
        previousTotal = 0

        // add post item
        if (canPost != null&&canPost) {
            // Only the Int type of this marker matters; it makes position 0 the compose row.
            val x=ArrayList<Any>();
            x.add(1);
            data.addAll(x);
        }

        // add all data
        data.addAll(myDataSet!!)
        notifyDataSetChanged()
    }

    /**
     * Rebinds position 0, which is the compose row only when setData was called with canPost true.
     */
    fun attachImage(img: Bitmap?) {
        postImage=img;
        notifyItemChanged(0);
    }

    /**
     * Swaps the element at position for obj and rebinds that one row; position must be within the
     * list.
     */
    fun setEditedData(obj:Any,position:Int){
        data[position] = obj
        notifyItemChanged(position)
    }

    /**
     * Appends a page after the current elements, including any trailing progress placeholder still
     * in the list.
     */
    fun addNewData(myDataSet: ArrayList<Any>?) {
        data.addAll(myDataSet!!)
        notifyDataSetChanged()
    }

    // remove progressbar view
    fun deleteLastData() {
        // Pre-decrementing last in the check below turns the size into the index of the last
        // element.
        var last = data.size
        if (data.size > 0) {
            if (data[--last] is String)
                data.removeAt(last)
        }
    }

    /**
     * Kotlin when takes the first matching branch, so Int wins over NewsfeedData and everything
     * else falls to the progress type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            data[position] is Int -> TYPE_POST
            data[position] is NewsfeedData -> TYPE_ITEM
            else -> TYPE_PROGRESS
        }
    }

    /**
     * Codes outside the three known ones throw, which cannot happen while getItemViewType returns
     * only these codes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_ITEM -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.hobby_feed_items, parent, false)
                vh = NewsFeedItemViewHolder(v)
            }
            TYPE_PROGRESS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.paging_progress_layout, parent, false)
                vh = ProgressViewHolder(v)
            }
            TYPE_POST -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.news_feed_post, parent, false)
                vh = PostHolder(v)
            }
            else -> throw NullPointerException()
        }

        return vh
    }

    /**
     * The casts below rely on the same type checks as getItemViewType, so each holder matches the
     * layout created for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (data[position] is Int) {
            val postHolder = holder as PostHolder

            // to preserve the post while scroling
            if(editedPost != null)
                postHolder.edtPost.setText(editedPost)

            if (postImage != null) {
                postHolder.imgAttached.setImageBitmap(ScaleImage.getScaledBitmap(postImage, 100))
                postHolder.imgClear.visibility = View.VISIBLE
                postHolder.imgAttached.visibility = View.VISIBLE

            } else {
                postHolder.imgClear.visibility = View.GONE
                postHolder.imgAttached.visibility = View.GONE
            }

            // the feed type spinner is not used on any feed
            postHolder.spFilter.visibility = View.GONE

            // set click listeners for post item
            postHolder.imgClear.setOnClickListener {
                postImage = null
                postHolder.imgAttached.setImageResource(android.R.color.transparent)
                postHolder.imgClear.visibility = View.GONE
            }

            // Removes the watcher from the previous bind first; without this each rebind would add
            // one more watcher to the same EditText.
            postHolder.textWatcher?.let { postHolder.edtPost.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    editedPost = s.toString();
                }
            }
            postHolder.edtPost.addTextChangedListener(watcher)
            postHolder.textWatcher = watcher

            postHolder.btnAttachImage.setOnClickListener {
                if(imagePostCallback!=null)
                    imagePostCallback!!.chooseImage();
            }

            // The post type is "event" unless the filter is "pan_location" or "my_location", which
            // are sent as the type themselves with an empty event id. Text is trimmed of spaces
            // and control characters; blank text shows a toast and sends nothing.
            postHolder.btnSubmitPost.setOnClickListener {

                var type = "event";
                if(selectedFilter == "pan_location")
                    type = selectedFilter;
                else if(selectedFilter == "my_location")
                    type = selectedFilter;

                if(editedPost!!.trim { it <= ' ' }.isNotEmpty()){
                    if(type=="event"){
                        post(type,editedPost!!.trim { it <= ' ' },  ScaleImage.bitMapToString(postImage, 600),hobbyId.toString(),mapEventId.get(selectedFilter).toString());
                    }else{
                        post(type,editedPost!!.trim { it <= ' ' },  ScaleImage.bitMapToString(postImage, 600),hobbyId.toString(),"");
                    }
                }else{
                    Toast.makeText(ctx, "Please enter buzz data", Toast.LENGTH_SHORT).show();
                }

            }

        } else if (data[position] is NewsfeedData) {

            // Post rows are filled by setGeneralNewsFeed, which also sets every click listener on
            // the recycled holder.
            val holderObj = holder as NewsFeedItemViewHolder

            // now add data to single news feed
            val newsFeed = data[position] as NewsfeedData
            setGeneralNewsFeed(newsFeed, holderObj)

        } else {

            val progressHolder = holder as ProgressViewHolder
            progressHolder.progressBar.isIndeterminate = true

        }
    }

    /**
     * Every visibility is set both ways because holders are recycled and may keep state from
     * another post. Click listeners capture this newsFeed and read adapterPosition at click time,
     * so they act on the row's current position.
     */
    private fun setGeneralNewsFeed(newsFeed: NewsfeedData, nfHolder: NewsFeedItemViewHolder) {
        if (newsFeed.isDeletable) {
            nfHolder.btnPostDelete.visibility = View.VISIBLE;
            nfHolder.btnPostEdit.visibility = View.VISIBLE;
        } else {
            nfHolder.btnPostDelete.visibility = View.GONE;
            nfHolder.btnPostEdit.visibility = View.GONE;
        }
        // to hide share button on polls
        if (newsFeed.getNewsfeedType().equals("poll", ignoreCase = true)) {
            nfHolder.btnPostShare.visibility = View.GONE
        } else {
            nfHolder.btnPostShare.visibility = View.VISIBLE
        }

        // TO SET LIKE BUTTON IMAGE
        if (newsFeed.isLiked) {
            nfHolder.imgLike.setBackgroundResource(R.drawable.like_button)
        } else {
            nfHolder.imgLike.setBackgroundResource(R.drawable.unlike_button)
        }

        nfHolder.btnReport.visibility = View.VISIBLE

        // to set data on ui elements
        GetData._instance.downloadSectionImages(nfHolder.circularImageView, newsFeed.icon, R.drawable.profile_place_holder, ctx, 60, 60)
        nfHolder.tvLike.text = likeString(newsFeed.totalLikes)
        nfHolder.tvComments.text = commentString(newsFeed.totalComments)

        val ssb = SpannableStringBuilder(newsFeed.content)

        // to add clickable text to News
        if (newsFeed.giverFullName != null && newsFeed.giverFullName.isNotEmpty()) {
            // Case-sensitive search that finds only the first occurrence; a name missing from
            // content gets no link.
            val startPos = newsFeed.content.indexOf(newsFeed.giverFullName, 0, false)
            if (startPos != -1)
                addClickableText(ssb, startPos, newsFeed.giverFullName, newsFeed.giverId)
        }

        if (newsFeed.receiverFullName != null && newsFeed.receiverFullName.isNotEmpty()) {
            val startPos = newsFeed.content.indexOf(newsFeed.receiverFullName, 0, false)
            if (startPos != -1)
                addClickableText(ssb, startPos, newsFeed.receiverFullName, newsFeed.receiverId)
        }

        // LinkMovementMethod is what makes ClickableSpan regions in the TextView respond to taps.
        nfHolder.tvNews.movementMethod = LinkMovementMethod.getInstance()
        nfHolder.tvNews.text = ssb

        if (newsFeed.createdAt.isNotEmpty()) {
            // Server timestamps are reformatted to day, short month and 12-hour time; an
            // unparseable value shows as an empty string.
            nfHolder.tvDate.text = getDate(newsFeed.createdAt, "dd-MMM hh:mm a")
        } else {
            nfHolder.tvDate.text = ""
        }

        if (newsFeed.customMessage != null && newsFeed.customMessage.isNotEmpty()) {
            nfHolder.tvCustomMessage.visibility = View.VISIBLE
            // Java escape sequences in the stored message become real characters, and the result
            // is wrapped in double quotes.
            nfHolder.tvCustomMessage.text = String.format("\"%s\"", StringEscapeUtils.unescapeJava(newsFeed.customMessage))
        } else {
            nfHolder.tvCustomMessage.visibility = View.GONE
        }

        if (newsFeed.buzzImage != null && newsFeed.buzzImage.isNotEmpty()) {
            nfHolder.feedImage.visibility = View.VISIBLE
            GetData._instance.downloadPicassoImage(nfHolder.feedImage,newsFeed.buzzImage,ctx,R.drawable.dafault_banner_list_item)
        } else {
            nfHolder.feedImage.visibility = View.GONE
        }

        // The handler is set even when the image is hidden; it passes a one-element list opened at
        // index 0.
        nfHolder.feedImage.setOnClickListener {
            val images: ArrayList<Any> = ArrayList()
            images.add(newsFeed.buzzImage)
            if (imageClickCallback != null) {
                imageClickCallback!!.imageClicked(images, 0)
            }
        }


        // report button listener
        nfHolder.btnReport.setOnClickListener {
            getReportKeys(newsFeed.id.toString())
        }

        // edit button listener
        nfHolder.btnPostEdit.setOnClickListener {

            // The adapter position travels with the item so the host can put the edited object
            // back at that row; request code 6 identifies the result.
            val intent = Intent(ctx, RewardNewsFeedEdit::class.java)
            intent.putExtra("position", nfHolder.adapterPosition)
            intent.putExtra("data",newsFeed as Serializable)
            (ctx as Activity).startActivityForResult(intent,6)
        }

        // delete button listener
        nfHolder.btnPostDelete.setOnClickListener {
            showAlertDialog(newsFeed.id.toString(), nfHolder.adapterPosition)
        }

        nfHolder.btnPostShare.setOnClickListener {
            // Builds the share text: an optional corporate id with " - ", the content, " shared a
            // buzz " for non-reward types, the quoted custom message, then a fixed web address on
            // its own line.
            var shareText = "";
            if(prefs.getString("corporate_id", "")!!.isNotEmpty()){
                shareText += prefs.getString("corporate_id", "")+" - ";
            }
            if (newsFeed.getNewsfeedType() == "rewards") {
                shareText += String.format("%s ", newsFeed.getContent());
            } else {
                shareText += String.format("%s shared a buzz ", newsFeed.getContent());
            }
            if (newsFeed.getCustomMessage() != null && newsFeed.getCustomMessage().isNotEmpty()) {
                shareText += String.format("\"%s\"", newsFeed.getCustomMessage());
            }
            shareData(String.format("%s\nhttps://www.perksportal.example/in/smalldevice/home", shareText), newsFeed.getBuzzImage());

        }

        nfHolder.btnPostShare.visibility=View.GONE

        // to set visibility of polls
        if (newsFeed.getNewsfeedType().equals("poll", ignoreCase = true)) {

            nfHolder.tvPollQuestion.text = newsFeed.getPollQuestion()
            nfHolder.tvPollQuestion.visibility = View.VISIBLE
            nfHolder.rgPollOptions.visibility = View.VISIBLE
            nfHolder.btnPollSubmit.visibility = View.VISIBLE

            // Clears options left over from the post this holder showed before.
            nfHolder.rgPollOptions.removeAllViews()

            if (newsFeed.pollOptions != null && newsFeed.pollOptions.size > 0) {

                // 9999 means no option came back checked. The one-element array holds the selected
                // index shared by every option listener and the submit listener, and starts at 0.
                var checkedPosition = 9999;
                val temporaryCheckedPos: IntArray = intArrayOf(0);

                val pollArr: Array<PollView?> = arrayOfNulls<PollView>(newsFeed.pollOptions.size);

                for (i in 0 until newsFeed.pollOptions.size) {

                    pollArr[i] = PollView(ctx);

                    val option = newsFeed.pollOptions[i]

                    // If several options are marked checked, the last one wins for both indexes.
                    if (option.getChecked()) {
                        checkedPosition = i;
                        temporaryCheckedPos[0] = i;
                    }

                    pollArr[i]!!.setChecked(option.getChecked());
                    nfHolder.rgPollOptions.addView(pollArr[i]!!.getView());
                    pollArr[i]!!.setRadioButtonText(option.getTitle());
                    // Keeps the choices exclusive: with three options, tapping index 2 unchecks 0
                    // and 1 and checks 2.
                    pollArr[i]!!.getRadioButton().setOnClickListener {
                        temporaryCheckedPos[0] = i;
                        for (index in 0 until newsFeed.pollOptions.size) {
                            if (index != temporaryCheckedPos[0]) {
                                pollArr[index]!!.setChecked(false);
                            } else {
                                pollArr[index]!!.setChecked(true);
                            }
                        }
                    }
                }

                // to hide chart
                if (checkedPosition == 9999) {
                    pollArr[0]!!.setChecked(true);
                    nfHolder.barChart.visibility=View.GONE;
                } else {
                    nfHolder.barChart.visibility=View.VISIBLE;

                    // to add bars to the Bar chart
                    val pollOptions = newsFeed.getPollOptions()
                    setBarChart(nfHolder.barChart, pollOptions)
                }

                // Sends the id of the option at the shared index, and only while the poll is not
                // expired.
                nfHolder.btnPollSubmit.setOnClickListener {
                    if(newsFeed.isNotExpired()){
                        val optionId = newsFeed.pollOptions[temporaryCheckedPos[0]].id
                        submitPoll(newsFeed, optionId, nfHolder.adapterPosition)
                    }
                    else
                    {
                        Toast.makeText( ctx ,"The Poll has expired.",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        } else {
            nfHolder.tvPollQuestion.visibility = View.GONE
            nfHolder.rgPollOptions.visibility = View.GONE
            nfHolder.btnPollSubmit.visibility = View.GONE
            nfHolder.barChart.visibility=View.GONE
        }

        // The like state and count change on screen right away. The request runs in the
        // background, and its reply is only logged.
        nfHolder.llLike.setOnClickListener {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork()
            } else {

                newsFeed.isLiked = !newsFeed.isLiked
                changeLikeStatusOfPost(newsFeed.id.toString(), newsFeed.isLiked)

                if (newsFeed.isLiked) {
                    newsFeed.increaseALike()
                    nfHolder.tvLike.text = likeString(newsFeed.totalLikes)
                    nfHolder.imgLike.setBackgroundResource(R.drawable.like_button)
                } else {
                    newsFeed.decreaseALike()
                    nfHolder.tvLike.text = likeString(newsFeed.totalLikes)
                    nfHolder.imgLike.setBackgroundResource(R.drawable.unlike_button)
                }

            }

        }

        nfHolder.llComments.setOnClickListener {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork()
            } else {
                // Opens the comments dialog with the row position and the host as OnDismissDialog,
                // so the host can be told which row to refresh.
                val ft = (ctx as AppCompatActivity).supportFragmentManager.beginTransaction()
                val prev = CommentsFragmentDialog.newInstance(newsFeed.id.toString())
                prev.setOnDismissListener(ctx as OnDismissDialog, nfHolder.adapterPosition)
                prev.show(ft, "comment_frag")
            }

        }

        nfHolder.tvLike.setOnClickListener {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork()
            } else if(newsFeed.getTotalLikes()>0){
                val fm = (ctx as AppCompatActivity).supportFragmentManager.beginTransaction();
                LikeFragmentDialog.newInstance(newsFeed.getId().toString(), newsFeed.getTotalLikes()).show(fm, "like_frag");
            }
        }

        nfHolder.tvComments.setOnClickListener {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork()
            } else {
                val ft = (ctx as AppCompatActivity).supportFragmentManager.beginTransaction()
                val prev = CommentsFragmentDialog.newInstance(newsFeed.id.toString())
                prev.setOnDismissListener(ctx as OnDismissDialog, nfHolder.adapterPosition)
                prev.show(ft, "comment_frag")
            }
        }

    }

    /**
     * Sends the chosen option through SubmitPollRequest as form parameters. On success, the server's option list,
     * with its counts, replaces the item's options, and the row is rebound to show the chart.
     */
    private fun submitPoll(newsFeed: NewsfeedData, optionId: Int, position: Int) {
        dialog.show()

        val application = ctx.applicationContext as ACApplication;
        val mRequestQueue = application.requestQueue

        val header = HashMap<String, String>()
        header["Accept"] = "application/json"

        // No extra form values are put here; SubmitPollRequest receives the post and option id
        // directly.
        val jsonLoginObject = HashMap<String, String>()

        val request = SubmitPollRequest(header, jsonLoginObject, newsFeed, optionId, this, URLConstant.POLL_SUBMISSION,
                PollResponse::class.java,
                Response.Listener<PollResponse> { response ->
                    if (!(ctx as Activity).isFinishing) {
                        /*Stop the loading dialog*/
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }

                        if (response.isSuccess()) {

                            // Reads the row again by the position captured at submit time, which
                            // shadows the outer newsFeed.
                            val newsFeed = data[position] as NewsfeedData;
                            newsFeed.pollOptions = response.pollOptions;
                            notifyItemChanged(position);

                        } else {
                            Toast.makeText(ctx, response.getInfo(), Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                Response.ErrorListener { error ->
                    if (!(ctx as Activity).isFinishing) {
                        /*Stop the loading dialog*/
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                    // This toast is outside the finishing check, so it appears on any error.
                    Toast.makeText(ctx, R.string.error_submitting_prediction, Toast.LENGTH_SHORT).show()
                })
        request.setShouldCache(false)
        mRequestQueue.add(request)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * With null, the scroll listener still marks loading but requests nothing.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Holder for the paging spinner row; binding only sets it indeterminate.
     */
    private class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.award_progressbar)
    }

    private class PostHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var edtPost: EditText = itemView.findViewById(R.id.edt_post)
        var spFilter: Spinner = itemView.findViewById(R.id.spinner_feed_type)
        var btnSubmitPost: Button = itemView.findViewById(R.id.btn_feed_post)
        var btnAttachImage: Button = itemView.findViewById(R.id.btn_attach_image)
        var imgAttached: ImageView = itemView.findViewById(R.id.img_attched)
        var imgClear: ImageButton = itemView.findViewById(R.id.btn_remove_image)
        /**
         * Watcher currently attached to edtPost, kept so the next bind can detach it.
         */
        var textWatcher: TextWatcher? = null
    }

    /**
     * Holds every view of a post row; the pager is set up once per holder in init.
     */
    private class NewsFeedItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var circularImageView: CircularImageView = v.findViewById(R.id.news_item_pic)
        var tvNews: TextView = v.findViewById(R.id.news_text)
        var tvCustomMessage: TextView = v.findViewById(R.id.custom_message)
        var tvDate: TextView = v.findViewById(R.id.news_date)
        var feedImage: ImageView = v.findViewById(R.id.newsfeed_image)
        var btnReport: ImageButton = v.findViewById(R.id.post_report)
        var btnPostDelete: Button = v.findViewById(R.id.post_delete)
        var btnPostEdit: Button = v.findViewById(R.id.post_edit)
        var btnPostShare: Button = v.findViewById(R.id.post_share)
        var feedImagesPager: ViewPager = v.findViewById(R.id.news_feed_pager)
        var llLike: LinearLayout = v.findViewById(R.id.ll_like)
        var llComments: LinearLayout = v.findViewById(R.id.ll_comment)
        var imgLike: ImageView = v.findViewById(R.id.img_like)
        var tvLike: TextView = v.findViewById(R.id.total_like_count)
        var tvComments: TextView = v.findViewById(R.id.total_comment_count)
        var tvPollQuestion: TextView = v.findViewById(R.id.poll_question)
        var rgPollOptions: LinearLayout = v.findViewById(R.id.rg_poll_options)
        var btnPollSubmit: Button = v.findViewById(R.id.btn_poll_apply)

        var barChart:BarChart=v.findViewById(R.id.barchart);

        /**
         * Side padding with clipToPadding off lets neighbouring pages show at the edges; padding
         * and margin are in pixels.
         */
        init {
            feedImagesPager.setClipToPadding(false)
            feedImagesPager.setPadding(40, 0, 40, 0)
            feedImagesPager.setPageMargin(20)
        }
    }

    /**
     * Copies counts and fields changed elsewhere into the item at position and rebinds it. Nothing
     * happens when position is past the end or holds a non-post element. Null pollOptions,
     * buzzImage or customMessage overwrite existing values.
     */
    fun addChanges(position: Int, likeCount: Int, commentCount: Int,
                   isLiked: Boolean, pollOptions: ArrayList<NewsfeedData.PollOptions>?
                   ,buzzImage:String?,customMessage:String?) {

        if (data.size > position && data[position] is NewsfeedData) {
            val x=data[position] as NewsfeedData;
            x.totalLikes=likeCount;
            x.totalComments=commentCount;
            x.isLiked=isLiked;
            x.pollOptions=pollOptions;
            x.customMessage=customMessage;
            x.buzzImage=buzzImage;
            notifyItemChanged(position)
        }
    }

    // Like a Post
    private fun changeLikeStatusOfPost(newsFeedId: String, likeStatus: Boolean) {

        val application: Application = (ctx as Activity).application
        val mRequestQueue = (application as ACApplication).requestQueue

        val jsonObject = JSONObject()

        try {
            jsonObject.put("newsfeed_id", newsFeedId)
            jsonObject.put("like", likeStatus)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Anonymous subclass so headers can be added per request.
        val request = object : JsonObjectRequest(Request.Method.POST, URLConstant.LIKE_A_POST, jsonObject,
                Response.Listener<JSONObject> { response ->
                    Log.e("response", response.toString())
                },
                Response.ErrorListener {

                }) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["token"] = prefs.getString("authentication_token", "")!!
                return headers
            }
        }

        request.setShouldCache(false)
        mRequestQueue.add(request)
    }

    /**
     * Parses a timestamp without a zone in the device's default zone and locale and formats it
     * with formatDate. Trailing text after the seconds is ignored by parse. Failures return an
     * empty string.
     */
    private fun getDate(oldDateString: String, formatDate: String): String {

        var newDateString = ""

        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val d = sdf.parse(oldDateString)!!
            d.time = d.time
            val sdf1 = SimpleDateFormat(formatDate)
            newDateString = sdf1.format(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return newDateString
    }
    /**
     * Singular only for exactly 1: 0 gives "0 likes", 1 gives "1 like", 5 gives "5 likes".
     */
    private fun likeString(likeCount: Int): String {

        when (likeCount) {
            0 -> return "0 likes"
            1 -> return "1 like"
            else -> return "$likeCount likes"
        }
    }

    /**
     * Same rule as likeString: 1 gives "1 comment", any other count the plural.
     */
    private fun commentString(commentCount: Int): String {
        when (commentCount) {
            0 -> return "0 comments"
            1 -> return "1 comment"
            else -> return "$commentCount comments"
        }
    }

    /**
     * Confirmation before deletePost; the position is the one read when the delete button was
     * tapped.
     */
    private fun showAlertDialog(newsFeedId: String, position: Int) {

        val builder = AlertDialog.Builder(ctx)
        builder.setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes") { dialog, id ->
                    deletePost(newsFeedId, position)
                }
                .setNegativeButton("No") { dialog, id ->
                    dialog.cancel()
                }

        val alert = builder.create()
        alert.window!!.attributes.windowAnimations = R.style.dialog_animation
        alert.show()
    }

    /**
     * The image is sent as an encoded string in the "image" form field alongside newsfeed_type,
     * content, hobby_id and event_id. On success, the host is asked to reload with the last feed type
     * position.
     */
    private fun post(type: String, content: String, encodedImage: String,hobbyId:String,eventId:String) {

        // The loading dialog stays up until one of the listeners below runs.
        dialog.show()
        val request = PostRequest(encodedImage, type, content, hobbyId, eventId, this, URLConstant.HOBBY_NEWSFEED,
                Response.Listener<String> { s ->
                    if (!(ctx as Activity).isFinishing) {
                        dialog.dismiss()
                        try {
                            val jsonObject = JSONObject(s);

                            // A reply without "success" or with false shows the server's "info"
                            // text. A non-JSON reply is only logged.
                            if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                                if(imagePostCallback!=null)
                                imagePostCallback!!.post(selectedSpinner);
                            } else {
                                Toast.makeText(ctx, jsonObject.getString("info"), Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    Log.e("onResponse", s)
                },
                Response.ErrorListener { _ ->
                    if (!(ctx as Activity).isFinishing) {
                        dialog.dismiss()
                        Toast.makeText(ctx, "Unable to post", Toast.LENGTH_SHORT).show()

                    }
                })

        val application = (ctx as Activity).application
        val mRequestQueue = (application as ACApplication).requestQueue
        request.setShouldCache(false)
        mRequestQueue.add(request)
    }

    /**
     * Receives image-pick requests from the compose row and the reload call after a successful
     * post.
     */
    fun setSelectImageListener(imageListener: ImagePostCallback?) {
        this.imagePostCallback=imageListener;
    }

    /**
     * Receives taps on a post image.
     */
    fun setCallback(imageCallback: ImageClickCallback?) {
        imageClickCallback = imageCallback
    }

    // to add bars to the graphics chart
    private fun setBarChart(barChart: BarChart, pollOptions: ArrayList<NewsfeedData.PollOptions>) {

        val labels: MutableList<String> = mutableListOf()
        val entries: MutableList<BarEntry> = mutableListOf()

        for (i in 0 until pollOptions.size) {

            var option = pollOptions[i].title;

            if(pollOptions[i].title.length>8){
                option=pollOptions[i].title.substring(0,8)+"...";
            }

            labels.add(option)
            entries.add(BarEntry(i.toFloat(), pollOptions[i].count.toFloat()))
        }

        // Maps each bar's x index to the label at the same index in labels.
        barChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)

        val dataSet = BarDataSet(entries, "")
        dataSet.valueTextSize = 16f
        val colors = ColorTemplate.COLORFUL_COLORS
        dataSet.setColors(*colors);
        // Counts are floats in the chart; this shows 3.0 as "3".
        dataSet.valueFormatter = IValueFormatter { value, _, _, _ ->
            value.toInt().toString() + ""
        }

        val barData = BarData(dataSet)
        barChart.data = barData
        barChart.description.isEnabled = false
        barChart.animateY(500)
        barChart.setScaleEnabled(false)

        val xAxis = barChart.xAxis
        // One label per option so that no bar's label is skipped.
        xAxis.labelCount = pollOptions.size
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // hide legend, grid lines and the right axis
        barChart.legend.isEnabled = false
        xAxis.setDrawGridLines(false)
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisRight.setDrawGridLines(false)
        barChart.axisRight.isEnabled=false;

    }

    /**
     * On success, removes the element at the captured position and notifies removal; on failure,
     * only the dialog is closed.
     */
    private fun deletePost(newsFeedId: String, position: Int) {

        val application: Application = (ctx as Activity).application
        val mRequestQueue = (application as ACApplication).requestQueue

        val jsonObject = JSONObject()
        try {
            jsonObject.put("newsfeed_id", newsFeedId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        dialog.show()

        val request = object : JsonObjectRequest(Request.Method.POST, URLConstant.DELETE_BUZZ, jsonObject,
                Response.Listener<JSONObject> { response ->
                    if (!(ctx as Activity).isFinishing) {
                        if (dialog.isShowing)
                            dialog.dismiss()
                    }

                    // Runs whether or not the activity is finishing; a malformed reply is only
                    // logged.
                    try {
                        if (response.has("success") && response.getBoolean("success")) {

                            data.removeAt(position)
                            notifyItemRemoved(position)

                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                },
                Response.ErrorListener {
                    if (!(ctx as Activity).isFinishing) {
                        if (dialog.isShowing)
                            dialog.dismiss()
                    }
                }) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["token"] = prefs.getString("authentication_token", "")!!
                return headers
            }
        }

        request.setShouldCache(false)
        mRequestQueue.add(request)
    }

    /**
     * With an image URL, the image is downloaded first and shared as a file with the text;
     * otherwise only the text is shared. If the download fails, the dialog closes and nothing is
     * shared.
     */
    private fun shareData(shareText: String, feedImage: String?) {

        if (feedImage != null && feedImage.isNotEmpty()) {

            dialog.show()

            val target = object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    if (!(ctx as Activity).isFinishing) {
                        if (dialog.isShowing)
                            dialog.dismiss()
                    }
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    if (!(ctx as Activity).isFinishing) {
                        if (dialog.isShowing)
                            dialog.dismiss()

                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap))
                        intent.type = "image/*"
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        ctx.startActivity(Intent.createChooser(intent, "Share using"))
                    }
                }
            }
            shareTarget = target
            Picasso.get().load(feedImage).into(target)

        } else {

            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            intent.type = "text/plain"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ctx.startActivity(Intent.createChooser(intent, "Share using"))
        }
    }

    /**
     * Writes the bitmap as a PNG with a timestamped name in the app's external pictures directory
     * and returns a content URI for it. PNG is lossless, so the quality value has no effect. An
     * IOException returns null.
     */
    private fun getLocalBitmapUri(bmp: Bitmap): Uri? {
        var bmpUri: Uri? = null
        try {
            val fileFolder = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File(fileFolder, "share_image_" + System.currentTimeMillis() + ".png")
            val out = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            bmpUri = FileProvider.getUriForFile(ctx, "com.welnelia.rewards.provider", file)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bmpUri
    }

    /**
     * Exclusive-exclusive flags keep text inserted at either edge out of the span; the span covers
     * exactly the name's characters.
     */
    private fun addClickableText(ssb: SpannableStringBuilder, startPos: Int, clickableText: String, userId: Int) {
        ssb.setSpan(MyClickableSpan(userId), startPos, startPos + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Opens the profile screen for the stored user id with type 1, and draws the name in the app's
     * blue without an underline.
     */
    private inner class MyClickableSpan(private var id: Int) : ClickableSpan() {

        override fun onClick(widget: View) {

            val intent = Intent(ctx, ProfileRNR::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("user_id", id)
            ctx.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(ctx, R.color.app_bg_color_blue)
        }

        override fun getId(): Int {
            return id
        }

        fun setId(id: Int) {
            this.id = id
        }
    }

    /**
     * Sends an empty JSON body and opens the report dialog only when "results" is a non-empty
     * array. It receives the array as text and the post id. This request allows caching, unlike
     * the others here.
     */
    private fun getReportKeys(newsFeedId: String) {

        val application: Application = (ctx as Activity).application
        val mRequestQueue = (application as ACApplication).requestQueue

        val jsonObject = JSONObject()

        dialog.show()

        val request = object : ReportKeysRequest(jsonObject, URLConstant.GET_REPORT_KEYS,
                Response.Listener<JSONObject> { response ->
                    if (!(ctx as Activity).isFinishing) {
                        if (dialog.isShowing)
                            dialog.dismiss()

                        try {
                            if (response.has("results") && !response.isNull("results")) {

                                val jsonArray = response.getJSONArray("results")

                                if (jsonArray.length() > 0) {

                                    val ft = (ctx as AppCompatActivity).supportFragmentManager.beginTransaction()
                                    val bundle = Bundle()
                                    bundle.putString("obj1", jsonArray.toString())
                                    bundle.putString("obj2", newsFeedId)

                                    val prev = ReportAbuseDialog.newInstance(bundle)
                                    prev?.show(ft, "report_frag")

                                }

                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                },
                Response.ErrorListener {
                    if (!(ctx as Activity).isFinishing) {
                        if (dialog.isShowing)
                            dialog.dismiss()
                    }
                }) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["token"] = prefs.getString("authentication_token", "")!!
                return headers
            }
        }

        request.setShouldCache(true)
        mRequestQueue.add(request)
    }

    /**
     * OK finishes the host activity; setCancelable(false) means back or outside taps do not
     * dismiss it.
     */
    fun showAlertDialogNetwork() {

        val builder = AlertDialog.Builder(ctx)
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
                .setPositiveButton("OK") { dialog, id ->
                    (ctx as Activity).finish()
                }

        val alert = builder.create()
        alert.window!!.attributes.windowAnimations = R.style.dialog_animation
        alert.setCancelable(false)
        alert.show()
    }
}
