/*
 * Shows a paged feed for one hobby, picked by the "hobby_id" extra, and lets the user filter it by
 * all locations, own location or a joined event, join or leave the hobby, view feed images
 * full-screen and attach a cropped photo to a post. Setup runs setToolbar first and then initView,
 * so later code and network callbacks can rely on the views those two bind. Each feed page comes
 * from getHobbyFeed as an Rx single held in feedDisposable. pageRefresh resets paging and installs
 * a fresh HobbyNewsFeedAdapter whenever the filter or membership changes. selectedFilterPosition,
 * filterList, eventMap, startPageIndex and isLastPage are shared by the filter menu, the pager and
 * the adapter. A photo goes from selectImage through a permission check to the camera or gallery,
 * then the crop screen, and finally to adapter.attachImage.
 */
package com.welneLia.kotlin.hobby

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.volley.RequestQueue
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.adapter.TouchImageAdapter
import com.welneLia.application.ACApplication
import com.welneLia.application.AppBaseActivity
import com.welneLia.entity.rewards.NewsfeedData
import com.welneLia.interfaces.ImageClickCallback
import com.welneLia.interfaces.ImagePostCallback
import com.welneLia.interfaces.OnDismissDialog
import com.welneLia.interfaces.OnLoadMoreListener
import com.welneLia.kotlin.hobby.adapter.HobbyNewsFeedAdapter
import com.welneLia.kotlin.hobby.entity.EventJoinResponse
import com.welneLia.kotlin.hobby.entity.HobbyFeedMain
import com.welneLia.kotlin.hobby.entity.JoinedEvents
import com.welneLia.utils.AppPermissions
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.utils.ZoomViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The adapters call back into the overrides below with image clicks, requests to pick a photo,
 * filter changes, and item edits or removals.
 */
class HobbyFeed : AppBaseActivity(), OnDismissDialog, ImagePostCallback, ImageClickCallback {

    private lateinit var tvError: TextView
    private var recyclerView: RecyclerView? = null
    private var queue: RequestQueue? = null
    private var progressBar: ProgressBar? = null
    /**
     * True while the full-screen image pager is visible; onBackPressed reads it to close the pager
     * instead of the screen.
     */
    private var isImageShowing = false
    private lateinit var btnFilter: Button
    /**
     * Stays null when the launching intent has no "hobby_id"; it is then sent as the string "null"
     * wherever it is converted with toString().
     */
    private var hobbyId: Int? = null
    private lateinit var tvFilter: TextView
    private lateinit var tvFilter1: TextView
    private lateinit var tvFilter2: TextView
    private lateinit var tvFilter3: TextView
    private lateinit var tvFilter4: TextView
    private lateinit var llHobbyFilters: LinearLayout
    private lateinit var llFilter: LinearLayout
    /**
     * Mirrors the server's alreadyJoined flag from the last feed response or a successful join; it
     * decides between the Join and Leave menu entries and the join button's visibility.
     */
    private var alreadyJoinedHobby = false
    /**
     * Set after each successful page from the total count; once true, load-more removes the
     * trailing placeholder row instead of fetching.
     */
    private var isLastPage: Boolean = false
    /**
     * Guards against a second page request while one is in flight; reset on success, on error and
     * when pageRefresh cancels queued requests.
     */
    private var pageLoading: Boolean = false
    private val PAGE_SIZE = 10
    /**
     * Next page to request, 1-based; it advances only after a full page arrives, so a short page
     * leaves it where it was.
     */
    private var startPageIndex: Int = 1
    /**
     * Tracks the active filter kind ("pan_location", "my_location" or "event") for the members and
     * events shortcuts.
     */
    private var locationString: String = "pan_location"
    private var adapter: HobbyNewsFeedAdapter? = null

    private var userChosenTask: String? = null
    private var REQUEST_CAMERA = 0
    private lateinit var btJoinHobby: Button
    internal lateinit var textViewTitle: TextView
    internal lateinit var imgTitle: ImageView
    /**
     * Index into filterList; values below defaultFilters mean a location filter, higher values
     * mean an event title.
     */
    private var selectedFilterPosition: Int = 0
    /**
     * Always starts with the two location keys, followed by event titles from getEventJoined;
     * eventMap resolves those titles to ids.
     */
    private val filterList = ArrayList<String>()
    /**
     * Number of fixed location entries at the head of filterList.
     */
    private val defaultFilters = 2;
    private lateinit var viewFilter: LinearLayout
    private lateinit var spEventFilters: Spinner
    /**
     * Maps an event title to its id. A title that appears twice keeps the id seen last, while
     * filterList holds both copies.
     */
    private val eventMap = HashMap<String, Int>()
    private lateinit var llEvents: LinearLayout
    /**
     * Id of the event picked in the filter menu; 0 until an event is chosen.
     */
    private var clickedRecentEvent = 0
    private lateinit var llMembers: LinearLayout
    private lateinit var touchImagePager: ZoomViewPager
    /**
     * Kept so imageClicked can detach the previous page listener before attaching a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Holds only feed requests, so pageRefresh can clear them and onDestroy can dispose them. The
     * other calls use their own throwaway containers.
     */
    private val feedDisposable = CompositeDisposable()
    /**
     * Absolute path of the file the camera writes into; saved across recreation so the camera
     * result can still be cropped.
     */
    private var currentPhotoPath: String? = null
    /**
     * Used by the leave-hobby confirmation; assigned in initView only when the network was
     * available at startup.
     */
    private lateinit var dialogListener: DialogInterface.OnClickListener
    private var hobbyName: String? = ""

    /**
     * Binds the toolbar and filter bar, reads the hobby extras and wires both menus. It must run
     * before initView, which reads textViewTitle and hobbyName.
     */
    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        imgTitle = toolbar.findViewById<View>(R.id.toolbar_title_img) as ImageView
        textViewTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val extras = intent.extras
        if (extras != null) {
            // Each extra is read only when present, so a missing key keeps the field's default
            // instead of the Bundle's 0 or null.
            if (extras.containsKey("hobby_id"))
                hobbyId = extras.getInt("hobby_id")
            if (extras.containsKey("hobby_name"))
                hobbyName = extras.getString("hobby_name")
        }
        btnFilter = toolbar.findViewById(R.id.buzz_filter)
        llFilter = findViewById(R.id.sort_layout)

        viewFilter = llFilter.findViewById(R.id.filter_drop)
        tvFilter = llFilter.findViewById(R.id.deal_cat_name)
        tvFilter.text = resources.getString(R.string.pan_india)

        // The logo and the filter button are hidden here; updateMenuText shows the button again
        // once membership is known.
        SetActionBarLogo.setImage(this@HobbyFeed, imgTitle, textViewTitle)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        // This spinner adapter is built but never attached to a view in this method.
        val adapter = ArrayAdapter.createFromResource(
                this@HobbyFeed, R.array.newsfeed_filters,
                R.layout.spinner_selected_item
        )
        adapter.setDropDownViewResource(R.layout.spinner_item)

        imgTitle.visibility = View.GONE
        btnFilter.visibility = View.GONE

        // Seeds the two fixed location keys before getEventJoined appends event titles after them.
        filterList.add("pan_location")
        filterList.add("my_location")

        // Starts loading the joined events so they appear as extra filter entries.
        getEventJoined()

        // The single menu entry depends on alreadyJoinedHobby at click time: Leave asks for
        // confirmation first, Join calls joinHobby right away.
        btnFilter.setOnClickListener {
            val powerMenu = PopupMenu(this@HobbyFeed, btnFilter)
            if (alreadyJoinedHobby)
                powerMenu.menu.add(0, 0, 0, "Leave Hobby")
            else powerMenu.menu.add(0, 0, 0, "Join Hobby")
            powerMenu.show()
            powerMenu.setOnMenuItemClickListener {
                if (alreadyJoinedHobby)
                    AlertDialog.Builder(this@HobbyFeed)
                            .setMessage("Are you sure want to leave?")
                            .setPositiveButton("Yes", dialogListener)
                            .setNegativeButton("No", dialogListener).show()
                else
                    joinHobby(hobbyId.toString())
                true
            }
        }

        viewFilter.visibility = View.VISIBLE
        // Rebuilds the menu from filterList on every click, so events loaded after startup show
        // up. Positions 0 and 1 show localized labels and later ones show the event title.
        viewFilter.setOnClickListener {
            val filterLists: MutableList<PowerMenuItem> = ArrayList()
            for (pos in filterList.indices) {
                val item = if (pos == 0)
                    PowerMenuItem(resources.getString(R.string.pan_india), false)
                else if (pos == 1)
                    PowerMenuItem(resources.getString(R.string.my_location), false)
                else PowerMenuItem(filterList[pos], false)
                filterLists.add(item)
            }
            val powerMenu = PowerMenu.Builder(this@HobbyFeed)
                    .addItemList(filterLists)
                    .setTextSize(14)
                    .setTextColor(ContextCompat.getColor(this@HobbyFeed, R.color.black))
                    .setMenuColor(ContextCompat.getColor(this@HobbyFeed, R.color.white))
                    .setOnMenuItemClickListener { location, item ->
                        if (selectedFilterPosition < defaultFilters) {
                            // The index check misses a duplicate title at a different index, which
                            // would map to the same event id anyway.
                            if (selectedFilterPosition != location) {
                                selectedFilterPosition = location
                                when (location) {
                                    0 -> {
                                        locationString = "pan_location"
                                        tvFilter.text = resources.getString(R.string.pan_india)
                                    }
                                    1 -> {
                                        locationString = "my_location"
                                        tvFilter.text = resources.getString(R.string.my_location)
                                    }
                                    else -> {
                                        locationString = "event"
                                        // Event entries resolve their id through eventMap;
                                        // updateEvents must run after selectedFilterPosition is
                                        // set, because it reads the title at that position.
                                        clickedRecentEvent = eventMap[filterList[location]]!!
                                        updateEvents()
                                        tvFilter.text = item.title
                                    }
                                }
                                // Reloads the feed from page 1 with the new filter.
                                pageRefresh()
                            }
                        } else {
                            // Case-insensitive comparison against the label currently shown.
                            if (!tvFilter.text.toString().equals(item.title, true)) {
                                selectedFilterPosition = location
                                when (location) {
                                    0 -> {
                                        locationString = "pan_location"
                                        tvFilter.text = resources.getString(R.string.pan_india)
                                    }
                                    1 -> {
                                        locationString = "my_location"
                                        tvFilter.text = resources.getString(R.string.my_location)
                                    }
                                    else -> {
                                        locationString = "event"
                                        clickedRecentEvent = eventMap[filterList[location]]!!
                                        updateEvents()
                                        tvFilter.text = item.title
                                    }
                                }
                                pageRefresh()
                            }
                        }

                    }
                    .setAutoDismiss(true)
                    .build()
            powerMenu.showAsDropDown(viewFilter)
        }
    }

    /**
     * The order matters: prefs must be set before setToolbar, because setToolbar calls
     * getEventJoined, which reads the auth token from prefs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera target path after recreation so onActivityResult can still find the
        // captured file.
        currentPhotoPath = savedInstanceState?.getString("current_photo_path")
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        setContentView(R.layout.hobby_club_main)
        setToolbar()

        queue = (application as ACApplication).requestQueue
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads joined events on every resume. Once filterList holds more than the two fixed
        // entries, the list is rebuilt rather than appended to.
        getEventJoined()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("current_photo_path", currentPhotoPath)
    }

    override fun onDestroy() {
        // Disposes the feed requests so their callbacks no longer run after the views are gone.
        feedDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Back first closes the image viewer if it is open and restores the join button by membership;
     * only otherwise does it leave the screen.
     */
    override fun onBackPressed() {
        if (isImageShowing) {
            isImageShowing = false
            findViewById<View>(R.id.image_viewer).visibility = View.GONE
            if (!alreadyJoinedHobby)
                btJoinHobby.visibility = View.VISIBLE
            else btJoinHobby.visibility = View.GONE
        } else super.onBackPressed()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Every toolbar item, including home/up, is treated as back, so it also closes the image
        // viewer first.
        onBackPressed()
        return true
    }

    /**
     * Opens the full-screen pager at the tapped image and keeps a "current/total" label updated;
     * for example, position 0 of 3 images shows "1/3". imgUrl must not be null.
     */
    override fun imageClicked(imgUrl: ArrayList<Any>?, selectedPosition: Int) {
        val touchAdapter = TouchImageAdapter(this, imgUrl)
        touchImagePager.adapter = touchAdapter
        touchImagePager.currentItem = selectedPosition
        findViewById<View>(R.id.image_viewer).visibility = View.VISIBLE
        isImageShowing = true
        btJoinHobby.visibility = View.GONE
        findViewById<TextView>(R.id.tv_item_position).text = "${selectedPosition + 1}/${imgUrl!!.size}"
        // Detaches the previous listener so each page change updates the label only once.
        pageChangeListener?.let { touchImagePager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            override fun onPageSelected(p0: Int) {
                findViewById<TextView>(R.id.tv_item_position).text = "${p0 + 1}/${imgUrl!!.size}"
            }
        }
        touchImagePager.addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * Records membership and shows the toolbar menu. The bottom button appears with a join click
     * handler only when the user is not a member.
     */
    private fun updateMenuText(alreadyJoined: Boolean) {
        alreadyJoinedHobby = alreadyJoined
        btnFilter.visibility = View.VISIBLE
        if (!alreadyJoined) {
            btJoinHobby.visibility = View.VISIBLE
            btJoinHobby.setOnClickListener {
                joinHobby(hobbyId.toString())
            }
        } else {
            btJoinHobby.visibility = View.GONE
            btJoinHobby.text = "Join Hobby"
        }
    }

    /**
     * Binds the feed views and wires the shortcuts. It needs setToolbar to have run first, because
     * it reads textViewTitle and hobbyName. With no network it only shows the blocking dialog and
     * loads nothing.
     */
    private fun initView() {
        textViewTitle.text = hobbyName!!
        textViewTitle.visibility = View.VISIBLE
        progressBar = findViewById(R.id.feed_progress)
        tvError = findViewById(R.id.error_buzz)
        llHobbyFilters = findViewById(R.id.hobby_filters)
        tvFilter1 = findViewById(R.id.filter1)
        tvFilter2 = findViewById(R.id.filter2)
        tvFilter3 = findViewById(R.id.filter3)
        tvFilter4 = findViewById(R.id.filter4)
        spEventFilters = findViewById(R.id.sp_events)
        llEvents = findViewById(R.id.ll_events)
        llMembers = findViewById(R.id.ll_members_hobby)
        btJoinHobby = findViewById(R.id.btn_join_hobby)
        touchImagePager = findViewById(R.id.full_screeen_viewpager)

        // The members list gets "my_location" only when that filter is active; the event filter
        // and all-locations filter both map to "pan_location".
        llMembers.setOnClickListener {
            val intent = Intent(this@HobbyFeed, MemberList::class.java)
            if (locationString.equals("my_location", true))
                intent.putExtra("location", "my_location")
            else intent.putExtra("location", "pan_location")
            intent.putExtra("hobby_id", hobbyId)
            startActivity(intent)
        }
        llEvents.setOnClickListener {
            // With an event filter active, opens that event's details; otherwise opens the event
            // dialog for the hobby.
            if (locationString == "event" && clickedRecentEvent > 0) {
                val intent = Intent(this@HobbyFeed, EventDetailsPage::class.java)
                intent.putExtra("hobby_id", hobbyId.toString())
                intent.putExtra("event_id", clickedRecentEvent.toString())
                startActivity(intent)
            } else {
                val intent = Intent(this@HobbyFeed, EventDialog::class.java)
                if (hobbyId != null)
                    intent.putExtra("hobby_id", hobbyId!!)
                startActivity(intent)
            }
        }

        recyclerView = findViewById(R.id.reward_notification_view)

        val mLayoutManager = LinearLayoutManager(this@HobbyFeed)
        recyclerView!!.layoutManager = mLayoutManager

        llHobbyFilters.visibility = View.GONE

        // The first adapter always starts with the "pan_location" filter, which matches
        // selectedFilterPosition 0.
        adapter =
                HobbyNewsFeedAdapter(this@HobbyFeed, recyclerView!!, 1, hobbyId, "pan_location", eventMap)
        adapter!!.setSelectImageListener(this)

        recyclerView!!.adapter = adapter
        if (!CheckNetwork.isNetworkAvailable(this@HobbyFeed)) showAlertDialog() else {
            getHobbyFeed(startPageIndex)
            adapter!!.setCallback(this)
            adapter!!.setOnLoadMoreListener(onLoadMoreListener)
            // The value -1 is DialogInterface.BUTTON_POSITIVE, so only "Yes" leaves the hobby.
            dialogListener = DialogInterface.OnClickListener { _, whichButton ->
                if (whichButton == -1) {
                    leaveHobby(hobbyId.toString())
                }
            }
        }
        findViewById<Button>(R.id.image_pager_close).setOnClickListener { onBackPressed() }
    }

    /**
     * Fires when the adapter reaches the end. It fetches only after page 1 was full
     * (startPageIndex > 1) and no request is running. After the last page it drops the placeholder
     * row.
     */
    private val onLoadMoreListener = OnLoadMoreListener {
        if (startPageIndex > 1) {
            if (!isLastPage) {
                if (!pageLoading)
                    getHobbyFeed(startPageIndex)
            } else {
                adapter!!.deleteLastData()
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Resets paging to page 1, cancels pending feed work and installs a fresh adapter for the
     * current filter. clear() keeps feedDisposable usable for the new request, unlike dispose().
     */
    private fun pageRefresh() {
        feedDisposable.clear()
        startPageIndex = 1
        isLastPage = false
        // The filter accepts every queued request and resets pageLoading on each one it visits.
        queue!!.cancelAll {
            pageLoading = false
            true
        }
        // filterList[selectedFilterPosition] is passed as the filter name; for an event this is
        // the event's title.
        adapter =
                HobbyNewsFeedAdapter(this@HobbyFeed, recyclerView!!, 1, hobbyId, filterList[selectedFilterPosition], eventMap)
        adapter!!.setSelectImageListener(this)
        recyclerView!!.adapter = adapter
        getHobbyFeed(startPageIndex)
        adapter!!.setOnLoadMoreListener(onLoadMoreListener)
        adapter!!.setCallback(this)
    }

    /**
     * Builds the query for one page: page size, page number, hobby id and either a location filter
     * or "event" with the event id. The result is then merged into the adapter.
     */
    private fun getHobbyFeed(pageIndex: Int) {
        pageLoading = true
        tvError.visibility = View.GONE
        if (pageIndex == 1)
            // The spinner is shown only for the first page; later pages show the adapter's
            // placeholder row instead.
            progressBar!!.visibility = View.VISIBLE
        val map = HashMap<String, String>()
        map["per"] = PAGE_SIZE.toString()
        map["page"] = pageIndex.toString()
        if (selectedFilterPosition < defaultFilters)
            map["filter"] = filterList[selectedFilterPosition]
        else {
            // For an event filter, the id is looked up by title; the title must still be in
            // eventMap.
            map["event_id"] = eventMap[filterList[selectedFilterPosition]]!!.toString()
            map["filter"] = "event"
        }
        map["hobby_id"] = hobbyId.toString()
        map["device_type"] = "mobile"
        Log.e("events", map.toString())
        val disposable = feedDisposable
        disposable.add(ApiClient.getRxClient().create(ApiInterface::class.java)
                .getHobbyFeed(map, prefs?.getString("authentication_token", "")!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<HobbyFeedMain>() {
                    // Page 1 replaces the adapter data, and later pages first remove the
                    // placeholder row and then append. A full page adds a new placeholder and
                    // advances startPageIndex.
                    override fun onSuccess(response: HobbyFeedMain) {
                        progressBar!!.visibility = View.GONE
                        pageLoading = false
                        val success = response.isSuccess
                        if (success) {
                            val count = response.count
                            // Compares the total with the items seen up to the page just fetched.
                            // With count 25: page 1 gives 25 <= 10 (false), page 2 gives 25 <= 20
                            // (false), and page 3 gives 25 <= 30 (true).
                            isLastPage = count <= startPageIndex * PAGE_SIZE
                            val mData = ArrayList<Any>(response.results)
                            if (pageIndex == 1) {
                                val alreadyJoined = response.alreadyJoined
                                adapter!!.setData(mData, selectedFilterPosition, alreadyJoined)
                                // A page of exactly PAGE_SIZE items adds the loading row even if
                                // it was the last page; the next load-more then removes it because
                                // isLastPage is set.
                                if (mData.size >= PAGE_SIZE) {
                                    // placeholder entry for the loading row
                                    val list = ArrayList<Any>()
                                    list.add("abc")
                                    adapter!!.addNewData(list)
                                    startPageIndex += 1
                                }
                                // An empty first page shows the error text in place of the feed.
                                if (mData.size == 0)
                                    tvError.visibility = View.VISIBLE else
                                    tvError.visibility = View.GONE
                            } else {
                                adapter!!.deleteLastData()
                                adapter!!.addNewData(mData)
                                if (mData.size >= PAGE_SIZE) {
                                    val list = ArrayList<Any>()
                                    list.add("abc")
                                    adapter!!.addNewData(list)
                                    startPageIndex += 1
                                }
                            }
                            // Every successful page re-syncs the join state and button text from
                            // the server flag.
                            if (response.alreadyJoined) {
                                updateMenuText(true)
                                btJoinHobby.text = "Leave hobby"
                            } else {
                                updateMenuText(false)
                                btJoinHobby.text = "Join Hobby"
                            }
                        } else {
                            // An unsuccessful response drops any placeholder row. Only for page 1
                            // does it also show the error text and clear the adapter while keeping
                            // the membership state.
                            adapter!!.deleteLastData()
                            adapter!!.notifyDataSetChanged()
                            if (pageIndex == 1) {
                                tvError.visibility = View.VISIBLE
                                val mData = ArrayList<Any>()
                                val alreadyJoined = response.alreadyJoined
                                adapter!!.setData(mData, selectedFilterPosition, alreadyJoined)
                                if (response.alreadyJoined) {
                                    updateMenuText(true)
                                    btJoinHobby.text = "Leave hobby"
                                } else {
                                    updateMenuText(false)
                                    btJoinHobby.text = "Join Hobby"
                                }
                            }
                        }
                    }

                    // Any failure drops the placeholder row. If the network is gone it shows the
                    // blocking dialog, which closes the screen. A failed page 1 shows the error
                    // text.
                    override fun onError(e: Throwable) {
                        progressBar!!.visibility = View.GONE
                        pageLoading = false
                        adapter!!.deleteLastData()
                        adapter!!.notifyDataSetChanged()
                        if (!CheckNetwork.isNetworkAvailable(this@HobbyFeed)) {
                            showAlertDialog()
                        }
                        if (pageIndex == 1)
                            tvError.visibility = View.VISIBLE
                    }
                }))
    }

    /**
     * Fetches the events the user joined for this hobby and adds their titles as filter entries
     * after the two fixed ones. Failures are ignored, so the menu keeps only what it had.
     */
    private fun getEventJoined() {
        Log.e("Events", hobbyId.toString())
        val disposable = CompositeDisposable()
        disposable.add(ApiClient.getRxClient().create(ApiInterface::class.java)
                .getJoinedEvents(hobbyId, prefs?.getString("authentication_token", "")!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JoinedEvents>() {
                    override fun onSuccess(t: JoinedEvents) {
                        if (t.isSuccess!!) {
                            val eventsList = t.allEvents
                            // On the first load the titles are appended. On later loads the list
                            // is rebuilt from the fixed keys, so repeat resumes do not duplicate
                            // entries. eventMap is only overwritten, never cleared.
                            if (eventsList != null && filterList.size <= defaultFilters) {
                                for (i in eventsList.indices) {
                                    filterList.add(eventsList[i].title!!)
                                    eventMap[eventsList[i].title!!] = eventsList[i].eventId!!
                                }
                            } else if (eventsList != null && filterList.size > defaultFilters) {
                                filterList.clear()
                                filterList.add("pan_location")
                                filterList.add("my_location")
                                for (i in eventsList.indices) {
                                    filterList.add(eventsList[i].title!!)
                                    eventMap[eventsList[i].title!!] = eventsList[i].eventId!!
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                }))
    }

    /**
     * Sends the id of the event at selectedFilterPosition to the server. The response and any
     * error are ignored.
     */
    private fun updateEvents() {
        val map = HashMap<String, String>()
        map["event_id"] = eventMap[filterList[selectedFilterPosition]].toString()
        val disposable = CompositeDisposable()
        disposable.add(ApiClient.getRxClient().create(ApiInterface::class.java)
                .updateEvents(map, prefs?.getString("authentication_token", "")!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Any>() {
                    override fun onSuccess(response: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }
                }))
    }

    /**
     * On success it shows the server message, marks the user as a member and reloads the feed from
     * page 1. When offline, both the network message and the generic error are shown.
     */
    private fun joinHobby(hobbyId: String) {
        val map = HashMap<String, String>()
        map["hobby_id"] = hobbyId
        val disposable = CompositeDisposable()
        disposable.add(ApiClient.getRxClient().create(ApiInterface::class.java)
                .joinHobby(map, prefs?.getString("authentication_token", "")!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EventJoinResponse>() {
                    override fun onSuccess(response: EventJoinResponse) {
                        if (response.success) {
                            Toast.makeText(this@HobbyFeed, response.info, Toast.LENGTH_SHORT).show()
                            btJoinHobby.text = "Leave Hobby"
                            updateMenuText(true)
                            pageRefresh()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (!CheckNetwork.isNetworkAvailable(this@HobbyFeed)) {
                            Toast.makeText(this@HobbyFeed, "Network connection not available", Toast.LENGTH_SHORT).show()
                        }
                        Toast.makeText(this@HobbyFeed, getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * On success it shows the server message and closes the screen; a failed response does
     * nothing.
     */
    private fun leaveHobby(hobbyId: String) {
        val map = HashMap<String, String>()
        map["hobby_id"] = hobbyId
        val disposable = CompositeDisposable()
        disposable.add(ApiClient.getRxClient().create(ApiInterface::class.java)
                .leaveHobby(map, prefs?.getString("authentication_token", "")!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EventJoinResponse>() {
                    override fun onSuccess(response: EventJoinResponse) {
                        if (response.success) {
                            Toast.makeText(this@HobbyFeed, response.info, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (!CheckNetwork.isNetworkAvailable(this@HobbyFeed)) {
                            Toast.makeText(this@HobbyFeed, "Network connection not available", Toast.LENGTH_SHORT).show()
                        }
                        Toast.makeText(this@HobbyFeed, getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * Passes edits made in a detail dialog back into the matching adapter row, so the item updates
     * without a reload.
     */
    override fun onDismiss(position: Int, likeCount: Int, commentCount: Int, isLiked: Boolean,
                           pollOptions: ArrayList<NewsfeedData.PollOptions>?, buzzImage: String?,
                           customMessage: String?) {
        if (adapter != null)
            adapter!!.addChanges(position, likeCount, commentCount, isLiked, pollOptions, buzzImage,
                    customMessage)
    }

    /**
     * A removed item triggers a full reload from page 1 instead of removing the row locally.
     */
    override fun onItemRemoved(position: Int) {
        if (adapter != null)
            pageRefresh()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both permission helpers use this request code. Once everything is granted, the action
        // the user picked in selectImage is resumed.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            // Empty results, as when the request is interrupted, or mismatched array sizes count
            // as not granted. Any single denial also fails, for example [GRANTED, DENIED].
            var allPermissionGranted = (grantResults.isNotEmpty()
                    && permissions.size == grantResults.size)
            for (grantResult in grantResults) {
                allPermissionGranted = allPermissionGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
            }
            if (allPermissionGranted) {
                if (userChosenTask == "Take Photo")
                    cameraIntent()
                else if (userChosenTask == "Choose from Gallery")
                    galleryIntent()
            }
        }
    }

    private val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123
    private val REQUEST_GALLERY = 1
    private val REQUEST_CROP = 2
    /**
     * Lets the user choose a camera or gallery source. On Android 13 and later the camera needs
     * only CAMERA and the gallery opens without a check. Earlier versions ask for both permissions
     * before either action. When permission is missing, the request result resumes the action
     * later.
     */
    private fun selectImage() {
        val items = arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Cancel")
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle("Add Photo!")
        builder.setItems(items) { dialog, item ->
            if (items[item] == "Take Photo") {
                userChosenTask = "Take Photo"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkCameraPermission())
                        cameraIntent()
                } else if (checkPermission()) {
                    cameraIntent()
                }
            } else if (items[item] == "Choose from Gallery") {
                userChosenTask = "Choose from Gallery"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    galleryIntent()
                } else if (checkPermission()) {
                    galleryIntent()
                }
            } else if (items[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }


    /**
     * Opens the system picker for any image; the chosen URI comes back to onActivityResult under
     * REQUEST_GALLERY.
     */
    private fun galleryIntent() {
        var intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT

        startActivityForResult(
                Intent.createChooser(intent, "Select File"),
                REQUEST_GALLERY
        )
    }

    private fun cameraIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Does nothing when no camera app can handle the intent.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Toast.makeText(this, getString(R.string.default_error), Toast.LENGTH_SHORT).show()
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file is shared through a FileProvider content URI so the camera app can
                // write into app storage.
                val photoURI = FileProvider.getUriForFile(
                        this,
                        "com.welnelia.rewards.provider",
                        photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // When no external files directory is available this is null, and createTempFile then uses
        // the default temporary directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        )

        // Remember the path so the captured photo can be cropped
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Handles results only when they come back RESULT_OK. Gallery and camera images go to the crop
     * screen, code 6 delivers an edited item, and the crop result becomes a bitmap. Any other OK
     * result reopens the photo chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // REQUEST_GALLERY is checked first; REQUEST_CAMERA is 0.
            if (requestCode == REQUEST_GALLERY) {
                performCrop(data!!.data)
            } else if (requestCode == REQUEST_CAMERA) {
                // The camera returns no data, so the path saved in createImageFile is used
                // instead.
                currentPhotoPath?.let { performCrop(Uri.fromFile(File(it))) }
            } else if (requestCode == 6) {
                // The extras must hold a serializable "result" item and its "position".
                if (data != null)
                    if (data.extras != null) {
                        adapter!!.setEditedData(
                                data.extras!!.getSerializable("result") as NewsfeedData,
                                data.extras!!.getInt("position")
                        )
                    }
            } else if (requestCode == REQUEST_CROP)
                handleCropResult(data!!) else selectImage()
        }
    }

    /**
     * Opens the crop screen with fixed options: guidelines on, a black border with the thickness
     * taken from a resource, no padding, and no flip or rotate. The result returns under
     * REQUEST_CROP.
     */
    private fun performCrop(picUri: Uri?) {
        val cropIntent = CropImage.activity(picUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setBorderLineColor(Color.BLACK)
            .setGuidelinesColor(Color.TRANSPARENT)
            .setInitialCropWindowPaddingRatio(0f)
            .setAllowFlipping(false)
            .setAllowRotation(false)
            .setBorderLineThickness(resources.getDimensionPixelSize(R.dimen.feed_item_border_width).toFloat())
            .getIntent(this)
        startActivityForResult(cropIntent, REQUEST_CROP)
    }

    /**
     * Decodes the cropped image with ImageDecoder on Android 10 and later, and with the older
     * MediaStore call before that. A missing URI or a read failure leaves nothing attached.
     */
    private fun handleCropResult(data: Intent) {
        val resultUri = CropImage.getActivityResult(data).uri
        var bitmap: Bitmap? = null
        if (resultUri != null)
            try {
                bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val source = ImageDecoder.createSource(
                            this@HobbyFeed.applicationContext.contentResolver, resultUri)

                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(
                            this@HobbyFeed.applicationContext.contentResolver,
                            resultUri
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        if (bitmap != null) {
            adapter!!.attachImage(bitmap)
        }
    }

    /**
     * Returns true right away before Android 6 or when all PERMISSIONS are held. Otherwise it
     * starts a request and returns false, so the caller waits for onRequestPermissionsResult.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppPermissions
                            .hasPermissions(this, *PERMISSIONS)
            ) {
                ActivityCompat.requestPermissions(
                    this, PERMISSIONS,
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                )
                return false
            }
        }
        return true
    }

    /**
     * Same flow as checkPermission but for CAMERA only, and it uses the same request code so one
     * result handler serves both.
     */
    fun checkCameraPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppPermissions
                            .hasPermissions(this, *CAMERA_PERMISSION)
            ) {
                ActivityCompat.requestPermissions(
                    this, CAMERA_PERMISSION,
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                )
                return false
            }
        }
        return true
    }


    /**
     * Camera plus external storage reading, requested together on versions before Android 13.
     */
    var PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )
    val CAMERA_PERMISSION = arrayOf(Manifest.permission.CAMERA)

    override fun chooseImage() {
        selectImage()
    }

    /**
     * Called back with a new filter index, then reloads from page 1. The index must be valid for
     * filterList.
     */
    override fun post(position: Int) {
        selectedFilterPosition = position;
        pageRefresh()
    }

    /**
     * Blocking dialog: it cannot be cancelled, and its only button closes the screen.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection");
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
                .setPositiveButton("OK") { _, _ ->
                    finish()
                }
        val alertDialog = builder.create()
        if (alertDialog.window != null) {
            alertDialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
