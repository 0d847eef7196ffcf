/*
 * Shows one hobby event's details from the server and lets the user join or leave it. onCreate
 * reads the event and hobby ids from the intent extras. When a network is available it calls
 * getEventDetail, which shows a blocking loader, requests the details with the stored
 * authentication token and passes a successful result to getEventDialog. getEventDialog fills the
 * views, uses the expiry date to decide whether the Join/Exit button appears, and wires up the map
 * and join buttons. A successful join or leave flips the membership flag and calls getEventDetail
 * again, so the page redraws from fresh server data, and both requests share mDisposable, each
 * disposing the previous one.
 */
package com.welneLia.kotlin.hobby

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.kotlin.hobby.adapter.MembersAdapter
import com.welneLia.kotlin.hobby.entity.EventDetails
import com.welneLia.kotlin.hobby.entity.EventDetailsResponse
import com.welneLia.kotlin.hobby.entity.EventJoinResponse
import com.welneLia.model.GetData
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.GMTDeviation
import com.welneLia.utils.SetActionBarLogo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Keeps no event data between loads; each successful getEventDetail rebuilds the views, adapter
 * and click listeners from the returned EventDetails.
 */
class EventDetailsPage : AppCompatActivity() {
    /**
     * Holds only the request in flight: getEventDetail and the join button each dispose the
     * previous composite and create a new one, so starting one request cancels any other still
     * running.
     */
    private var mDisposable: CompositeDisposable? = null
    /**
     * Non-cancelable loader built in onCreate before any request; getEventDetail shows it, and its
     * callbacks or onDestroy dismiss it.
     */
    private var dialog: AlertDialog? = null
    private lateinit var rvMember: RecyclerView
    private lateinit var rlMembers: RelativeLayout
    private lateinit var tvExpiry: TextView
    /**
     * Join/Exit toggle whose text follows eventDetails.alreadyMember; it is hidden while a join or
     * leave call runs.
     */
    lateinit var eventJoin: Button
    private lateinit var scrollParent: ScrollView
    private lateinit var tvNoMembers: TextView

    /**
     * Shows the logo image instead of the title text and turns on the up arrow, whose taps reach
     * onOptionsItemSelected.
     */
    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val ivTitleImg = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        SetActionBarLogo.setImage(this, ivTitleImg, tvTitle)
        setSupportActionBar(toolbar)
        ivTitleImg.visibility = View.VISIBLE
        tvTitle.visibility = View.GONE
        supportActionBar
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hobby_event_details_page)
        setToolbar()
        val context: Context = this
        // The dialog must exist before getEventDetail runs, because that method only shows it
        // through the nullable field.
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setView(R.layout.progress_loading)
        dialog = builder.create()

        scrollParent = findViewById(R.id.scroll_parent_event)
        eventJoin = findViewById(R.id.event_join)
        tvNoMembers = findViewById(R.id.tv_no_members)
        rlMembers = findViewById(R.id.rl_members)
        tvExpiry = findViewById(R.id.tv_event_expired)

        // Missing extras leave both ids as empty strings, which are passed on to the request
        // unchanged.
        var eventId = ""
        var hobbyId = ""
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("event_id")) {
                eventId = extras.getString("event_id")!!
            }
            if (extras.containsKey("hobby_id")) {
                hobbyId = extras.getString("hobby_id")!!
            }
        }
        // With no network the page requests nothing; the alert's only button closes the activity.
        if (!CheckNetwork.isNetworkAvailable(context)) {
            showAlertDialog()
        } else {
            getEventDetail(hobbyId, eventId)
        }
    }

    /**
     * Every menu item, in practice the up arrow enabled in setToolbar, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Disposing first stops pending callbacks from touching views of a destroyed activity;
     * dismissing keeps the loader window from staying attached to it.
     */
    override fun onDestroy() {
        mDisposable?.dispose()
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Returns true when the server date lies before the shifted current time; a null string or a
     * parse failure both count as not expired, which keeps the Join/Exit button visible.
     */
    fun isExpired(oldDateString: String?): Boolean? {
        try {
            // Current time shifted by the timezone offset before comparing with the server date
            val fromServerUnixTime = GMTDeviation.getCurrentTimezoneOffset()
            val c = Date()
            // The offset is added straight to epoch milliseconds, so it is read as milliseconds; a
            // value of 3600000 moves the comparison point one hour later.
            c.time = c.time + fromServerUnixTime
            if (oldDateString == null) return false
            // The pattern carries no zone, so the string is read in the device's default time
            // zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = dateFormat.parse(oldDateString)
            return date?.before(c)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Formats a server timestamp for display; for a time part of 18:30:00 the result ends in "at
     * 06:30 PM". An unparseable string yields an empty string, which getEventDialog treats as
     * failure.
     */
    fun getDate(oldDateString: String): String {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = dateFormat.parse(oldDateString)
            val fin = SimpleDateFormat("MMM d, yyyy")
            val dateString = fin.format(date!!)
            val dateStringTime =
                SimpleDateFormat("hh:mm a").format(date)
            return "$dateString at $dateStringTime"
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Called again after every reload, so it replaces the adapter and both click listeners each
     * time rather than adding to them.
     */
    fun getEventDialog(context: Context, eventDetails: EventDetails, hobbyId: String) {

        val tvTitle: TextView = findViewById(R.id.event_title)
        val tvOrganiser: TextView = findViewById(R.id.event_organiser)
        val ivImage: ImageView = findViewById(R.id.event_details_image)
        val tvTime: TextView = findViewById(R.id.event_time)
        val tvLocation: TextView = findViewById(R.id.event_location)
        val btnLocationMap: Button = findViewById(R.id.event_location_map)

        val progress: ProgressBar = findViewById(R.id.join_progress)

        rvMember = findViewById(R.id.rv_event_member)
        rvMember.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        rvMember.layoutManager = layoutManager

        // The hobby id must be numeric here, because toInt converts it for the adapter.
        val adapter = MembersAdapter(this, rvMember, hobbyId.toInt())
        rvMember.adapter = adapter

        // The members are copied into a new ArrayList<Any> for the adapter's setData.
        val memberList = eventDetails.members?.let { ArrayList<Any>(it) }!!
        if (memberList.size > 0) {
            adapter.setData(memberList)
            tvNoMembers.visibility = View.GONE
            rlMembers.visibility = View.VISIBLE
        } else {
            tvNoMembers.visibility = View.VISIBLE
            rlMembers.visibility = View.GONE
        }

        if (eventDetails.title != null) {
            tvTitle.text = eventDetails.title
            tvTitle.visibility = View.VISIBLE
        } else
            tvTitle.visibility = View.GONE

        if (eventDetails.leader != null) {
            if (eventDetails.leader!!.isNotEmpty()) {
                tvOrganiser.text = "Hosted by ${eventDetails.leader}"
                tvOrganiser.visibility = View.VISIBLE
            } else tvOrganiser.visibility = View.GONE
        } else
            tvOrganiser.visibility = View.GONE

        // The membership flag picks the label only for events that have not expired; a null flag
        // shows Join.
        val isExpired = isExpired(eventDetails.expiryDate)!!
        if (!isExpired) {
            eventJoin.visibility = View.VISIBLE
            if (eventDetails.alreadyMember == true) {
                eventJoin.text = "Exit"
            } else {
                eventJoin.text = "Join"
            }
        } else {
            // This runs after the member section's visibility was set, so for an expired event it
            // overrides that choice and shows only the expiry text.
            eventJoin.visibility = View.GONE
            tvNoMembers.visibility = View.GONE
            tvExpiry.visibility = View.VISIBLE
            rlMembers.visibility = View.GONE
        }

        val startDate = eventDetails.startDate
        val endDate = eventDetails.expiryDate
        // Both dates must be present and both must format to non-empty strings, otherwise the
        // whole time row is hidden rather than showing half a range.
        if (startDate != null && endDate != null) {
            val s1 = getDate(startDate)
            val s2 = getDate(endDate)
            if (s1.isNotEmpty() && s2.isNotEmpty()) {
                tvTime.text = "$s1 - $s2"
                tvTime.visibility = View.VISIBLE
            } else tvTime.visibility = View.GONE
        } else tvTime.visibility = View.GONE

        if (eventDetails.address != null) {
            tvLocation.text = eventDetails.address
            tvLocation.visibility = View.VISIBLE
        } else
            tvLocation.visibility = View.GONE

        // A non-empty image URL is loaded with the default banner passed as the fallback drawable;
        // a null or empty one shows the placeholder card image.
        if (eventDetails.image != null) {
            if (eventDetails.image!!.isNotEmpty()) {
                GetData._instance.downloadPicassoImage(
                    ivImage, eventDetails.image, context,
                    R.drawable.dafault_banner_list_item
                )
            } else
                ivImage.setImageResource(R.drawable.place_holder_section_page_card)
        } else
            ivImage.setImageResource(R.drawable.place_holder_section_page_card)

        if (eventDetails.latitude != null && eventDetails.longitude != null) {
            btnLocationMap.visibility = View.VISIBLE
            // For latitude 12.5 and longitude 77.1 the intent URI is geo:12.5,77.1?q=12.5,77.1.
            btnLocationMap.setOnClickListener { v: View? ->
                val mapIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "geo:" + eventDetails.latitude + "," + eventDetails.longitude + "?q=" + eventDetails.latitude + "," + eventDetails.longitude
                    )
                )
                // Targets one specific maps app class; if it is not installed, startActivity
                // throws ActivityNotFoundException and the catch opens the same coordinates as a
                // web maps URL with a plain ACTION_VIEW intent.
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                try {
                    context.startActivity(mapIntent)
                } catch (ex: ActivityNotFoundException) {
                    val mapUri =
                        Uri.parse("http://maps.google.com/maps?q=" + eventDetails.latitude + "," + eventDetails.longitude)
                    val mapIntents = Intent(Intent.ACTION_VIEW, mapUri)
                    context.startActivity(mapIntents)
                }
            }
        } else btnLocationMap.visibility = View.GONE
            // The button is hidden and the progress bar shown first, so a second tap cannot start
            // another call while this one runs.
            eventJoin.setOnClickListener {
                eventJoin.visibility = View.GONE
                progress.visibility = View.VISIBLE
                val apiService = ApiClient.getRxClient().create(
                    ApiInterface::class.java
                )
                val data: MutableMap<String, String> = HashMap()
                data["event_id"] = eventDetails.eventId.toString()
                data["hobby_id"] = hobbyId
                val sharedPreferences: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context)
                // Disposing here also cancels an unfinished detail load, since both requests share
                // mDisposable.
                if (mDisposable != null) mDisposable!!.dispose()

                // alreadyMember true sends leaveEvent and false sends joinEvent; the flag flips
                // only after the server reports success.
                val apiCall = if (eventDetails.alreadyMember!!) {
                    apiService.leaveEvent(
                        data, sharedPreferences.getString(
                            "authentication_token", ""
                        )
                    )
                } else {
                    apiService.joinEvent(
                        data, sharedPreferences.getString(
                            "authentication_token", ""
                        )
                    )
                }

                mDisposable = CompositeDisposable()
                mDisposable!!.add(apiCall
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<EventJoinResponse>() {
                        override fun onSuccess(feedResponse: EventJoinResponse) {
                            if (feedResponse.success) {
                                // Flipping locally updates the label at once; getEventDetail below
                                // then reloads the page and replaces mDisposable with a new
                                // composite.
                                eventDetails.alreadyMember = !eventDetails.alreadyMember!!
                                Toast.makeText(context, feedResponse.info, Toast.LENGTH_SHORT)
                                    .show()
                                if (eventDetails.alreadyMember!!) eventJoin.text = "Exit"
                                else eventJoin.text = "Join"
                                progress.visibility = View.GONE
                                eventJoin.visibility = View.VISIBLE
                                getEventDetail(hobbyId, eventDetails.eventId.toString())
                            } else {
                                // A false success flag keeps the old membership state, restores
                                // the button and shows the server message.
                                progress.visibility = View.GONE
                                eventJoin.visibility = View.VISIBLE
                                Toast.makeText(context, feedResponse.info, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        // Errors leave membership unchanged; a lost connection gets the closing
                        // alert, anything else a generic toast.
                        override fun onError(e: Throwable) {
                            progress.visibility = View.GONE
                            eventJoin.visibility = View.VISIBLE
                            if (!CheckNetwork.isNetworkAvailable(this@EventDetailsPage)) {
                                showAlertDialog()
                            } else {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.default_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }))
            }
    }

    /**
     * Any earlier request is disposed before the loader shows, so only the newest response reaches
     * the views.
     */
    fun getEventDetail(hobbyId: String, id: String) {
        val data: MutableMap<String, String> = HashMap()
        data["hobby_id"] = hobbyId
        data["event_id"] = id
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        val apiService = ApiClient.getRxClient().create(
            ApiInterface::class.java
        )
        mDisposable?.dispose()
        dialog?.show()
        mDisposable = CompositeDisposable()
        mDisposable!!.add(
            apiService.getEventDetail(
                data,
                sharedPreferences.getString("authentication_token", "")!!
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EventDetailsResponse>() {
                    override fun onSuccess(result: EventDetailsResponse) {
                        // The content is revealed and the button hidden on every response;
                        // getEventDialog shows the button again only when it runs for an event
                        // that has not expired.
                        scrollParent.visibility = View.VISIBLE
                        eventJoin.visibility = View.GONE
                        // The dialog is dismissed only while the activity is not finishing and the
                        // dialog is still showing.
                        if (!isFinishing && dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                        // A true success flag with a null eventDetail leaves the page without
                        // content or message.
                        if (result.success == true) {
                            val eventDetail = result.eventDetail
                            if (eventDetail != null)
                                getEventDialog(
                                    this@EventDetailsPage,
                                    eventDetail,
                                    hobbyId
                                )
                        } else if (result.info != null) {
                            Toast.makeText(
                                this@EventDetailsPage,
                                result.info,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@EventDetailsPage,
                                getString(R.string.default_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (!isFinishing && dialog != null && dialog!!.isShowing) dialog!!.dismiss()
                        if (!CheckNetwork.isNetworkAvailable(this@EventDetailsPage)) {
                            showAlertDialog()
                        } else {
                            Toast.makeText(
                                this@EventDetailsPage,
                                getString(R.string.default_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        )
    }

    /**
     * Non-cancelable, so the OK button, which finishes the activity, is the only way out.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
            .setPositiveButton(
                "OK"
            ) { dialog: DialogInterface?, id: Int ->
                this@EventDetailsPage.finish()
            }
        val alert = builder.create()
        // The animation style is set only when the dialog has a window to carry the attributes.
        if (alert.window != null) {
            val lp = alert.window!!.attributes
            lp.windowAnimations = R.style.dialog_animation
        }
        alert.setCancelable(false)
        alert.show()
    }
}
