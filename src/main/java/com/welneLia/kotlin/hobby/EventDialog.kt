/*
 * Shows a month calendar of hobby events and, below it, a list of the events for a chosen day. On
 * create it reads hobby_id and, if present, event_id from the intent, then requests the current
 * month; each month swipe requests that month again. Requests run as an Rx Single on the io
 * scheduler and are observed on the main thread. The response replaces the shared eventList, fills
 * the adapter and marks every day an event spans with up to four dots, orange before today and
 * green from today on. Tapping a day filters eventList down to the events whose start-to-expiry
 * range covers that day.
 */
package com.welneLia.kotlin.hobby

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.application.AppBaseActivity
import com.welneLia.kotlin.hobby.adapter.EventAdapter
import com.welneLia.kotlin.hobby.entity.EventListResponse
import com.welneLia.kotlin.hobby.entity.Events
import com.welneLia.utils.CheckNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTimeComparator
import org.joda.time.LocalDate

class EventDialog : AppBaseActivity() {
    private lateinit var materialCalendar: MaterialCalendarView
    /**
     * Caps the dots drawn per day and sizes both decorator arrays; it must not exceed the four
     * entries of the decorators' xOffsets tables, which each slot index reads.
     */
    private var maxNoDots: Int = 4
    /**
     * Holds the events of the last successful response for the shown month; getEvents clears it
     * before each request, so a tap while loading takes the error branch.
     */
    private var eventList: ArrayList<Events>? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var adapter: EventAdapter? = null
    private var tvError: TextView? = null
    /**
     * Replaced on every request and disposed in onDestroy, so only one request is ever observed at
     * a time.
     */
    private var mDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceManager.getDefaultSharedPreferences(this@EventDialog)
        setContentView(R.layout.hobby_event_calendar)
        initView()
    }

    private fun initView() {
        materialCalendar = findViewById<MaterialCalendarView>(R.id.calendarView)
        recyclerView = findViewById<RecyclerView>(R.id.event_rv)
        progressBar = findViewById<ProgressBar>(R.id.event_progress)
        tvError = findViewById<TextView>(R.id.error_events)
        // Both ids default to 0, and event_id is read only when hobby_id is present; an eventId of
        // 0 keeps event_id out of the request, because getEvents sends it only when positive.
        var hobbyId = 0
        var eventId = 0
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("hobby_id")) {
                hobbyId = extras.getInt("hobby_id")
                if (extras.containsKey("event_id")) {
                    eventId = extras.getInt("event_id")
                }
            }
        }
        createEventCalendar(hobbyId, eventId)
    }

    private fun createEventCalendar(hobbyId: Int, eventId: Int) {
        val viewManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = viewManager
        adapter = EventAdapter(this, hobbyId)
        recyclerView!!.adapter = adapter
        val today = Calendar.getInstance()
        val current_year: Int = today.get(Calendar.YEAR)
        val current_month: Int = today.get(Calendar.MONTH)
        val current_day: Int = today.get(Calendar.DAY_OF_MONTH)
        // The month is passed on unchanged, so the request carries CalendarDay's 1-based month;
        // the first request below adds 1 to Calendar's 0-based month to match.
        materialCalendar.setOnMonthChangedListener { widget, date ->
            getEvents(
                date.year,
                date.month,
                hobbyId,
                eventId
            )
        }
        materialCalendar.setOnDateChangedListener { widget, date, selected ->
            if (eventList != null) {
                if (!eventList!!.isNullOrEmpty()) {
                    val calendar = Calendar.getInstance()
                    // Converts back to Calendar's 0-based month: a CalendarDay with month 3 sets
                    // Calendar.MONTH to 2. The time of day stays at now, which the date-only
                    // comparator later ignores.
                    calendar[date.year, date.month - 1] = date.day
                    val selectedDate = calendar.time
                    val eventListPerDay = getAllEventsOnSpecificDate(eventList, selectedDate)
                    if (eventListPerDay != null && eventListPerDay.size > 0) {
                        adapter?.setData(eventListPerDay)
                        showEventList(true)
                        tvError!!.visibility = GONE
                    } else {
                        showEventList(false)
                        tvError!!.visibility = VISIBLE
                    }
                    // Decorators are rebuilt from the full month list, not from the filtered day
                    // list, so all dots stay visible after a tap.
                    setEventsOnCalendar(eventList!!)
                } else {
                    tvError!!.visibility = VISIBLE
                    showEventList(false)
                }
            } else {
                tvError!!.visibility = VISIBLE
                showEventList(false)
            }
        }
        //default current month will be selected first
        getEvents(current_year, current_month + 1, hobbyId, eventId)
    }

    private fun getAllEventsOnSpecificDate(
        eventList: ArrayList<Events>?,
        selectedDate: Date
    ): ArrayList<Events>? {
        val events = ArrayList<Events>()
        if (eventList != null) {
            // Compares by calendar day only, so the hours in the parsed start and expiry strings
            // and in the selected Calendar have no effect.
            val comparator: DateTimeComparator = DateTimeComparator.getDateOnlyInstance()
            for (event in eventList) {
                try {
                    if (event.startDate != null && event.expiryDate != null) {
                        val startDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .parse(event.startDate)
                        val expiryDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .parse(event.expiryDate)
                        val cmpStart = comparator.compare(selectedDate, startDate)
                        val cmpEnd = comparator.compare(selectedDate, expiryDate)
                        // An event matches when the selected day equals its start or expiry day,
                        // or lies strictly between them. Example: start day 10, expiry day 12. Day
                        // 11 gives cmpStart > 0 and cmpEnd < 0, so it matches; day 13 gives cmpEnd
                        // > 0, so it does not.
                        if (cmpStart == 0 || cmpEnd == 0) {
                            events.add(event)
                        } else if (cmpStart > 0 && cmpEnd < 0) {
                            events.add(event)
                        }
                    }
                } catch (e: NullPointerException) {
                    // A parse failure drops only that event; the loop goes on with the rest.
                    e.printStackTrace()
                } catch (p: ParseException) {
                    p.printStackTrace()
                }
            }
        }
        // Always a list here, possibly empty; the caller treats empty the same as no events.
        return events
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the observer from touching this activity's views after it is destroyed.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }

    private fun getEvents(current_year: Int, current_month: Int, hobbyId: Int, eventId: Int) {
        Log.e("events", "$current_year" + "_" + current_month)
        // Old dots, the stored list and the visible list are cleared first, so the previous month
        // never shows while the new one loads.
        materialCalendar.removeDecorators()
        eventList?.clear()
        progressBar!!.visibility = VISIBLE
        showEventList(false)
        tvError!!.visibility = GONE
        val data = HashMap<String, String>()
        data["current_year"] = current_year.toString()
        data["current_month"] = current_month.toString()
        data["hobby_id"] = hobbyId.toString()
        if (eventId > 0) {
            data["event_id"] = eventId.toString()
        }
        val apiInterface = ApiClient.getRxClient().create(ApiInterface::class.java)
        // Disposing the previous request keeps a slower response for an earlier month from
        // overwriting the month just asked for.
        mDisposable?.dispose()
        Log.e("Events", data.toString())
        mDisposable = CompositeDisposable()

        // The token comes from default shared preferences, which onCreate assigns before any
        // request. Work runs on the io scheduler and callbacks on the main thread, because they
        // change views.
        mDisposable!!.add(
            apiInterface.getEventList(data, prefs!!.getString("authentication_token", "")!!)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EventListResponse>() {
                    override fun onSuccess(response: EventListResponse) {
                        progressBar!!.visibility = GONE
                        if (response.success == true) {
                            if (response.events != null && !response.events
                                    .isNullOrEmpty()
                            ) {
                                // Kept for later day taps and for building decorators.
                                eventList = response.events as ArrayList<Events>

                                adapter?.setData(eventList!!)
                                showEventList(true)
                                tvError!!.visibility = GONE
                                setEventsOnCalendar(eventList!!)
                            } else {
                                tvError!!.visibility = VISIBLE
                                showEventList(false)
                            }
                        } else {
                            tvError!!.visibility = VISIBLE
                            showEventList(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        progressBar!!.visibility = GONE
                        // The no-connection dialog appears only when the network check fails; any
                        // other error just shows the error text. Its OK button finishes the
                        // activity.
                        if (!CheckNetwork.isNetworkAvailable(this@EventDialog)) {
                            showAlertDialog()
                        }
                        tvError!!.visibility = VISIBLE
                        showEventList(false)
                    }
                })
        )
    }

    private fun setEventsOnCalendar(eventList: ArrayList<Events>) {
        val allDates = ArrayList<String>()

        //fetch all dates to mark
        for (event in eventList) {
            // Each event adds one yyyy-MM-dd string per day it covers, so counting equal strings
            // gives the events per day. Example: event A spans days 10 to 11 and event B only day
            // 11, so day 11 counts 2 and gets two dots.
            if (event.startDate != null && event.expiryDate != null) {
                val eventDates = listOfDates(event.startDate!!, event.expiryDate!!)
                eventDates?.forEach { println(it) }
                if (eventDates != null) {
                    allDates.addAll(eventDates)
                }
            }
        }

        //grouping dates and its count
        val groupDatesMap = allDates.groupingBy { it }.eachCount()
        val finalGroupDatesMap: MutableMap<String, Int> = LinkedHashMap()
        groupDatesMap.entries.forEach {
            if (it.value >= 1)
                finalGroupDatesMap[it.key] = it.value
        }
        // Slot i draws the i-th dot of a day; there is one green and one orange decorator per
        // slot.
        val decorators = arrayOfNulls<GreenDecorator>(maxNoDots)
        val expiredDecorators = arrayOfNulls<OrangeDecorator>(maxNoDots)
        for (i in 0 until maxNoDots) {
            decorators[i] = GreenDecorator(
                this,
                Color.WHITE, i
            )
            expiredDecorators[i] = OrangeDecorator(
                this,
                Color.WHITE, i
            )
        }
        finalGroupDatesMap
            .entries
            .forEach {
                val eventsPerDay = it.value
                // The key is a Joda LocalDate string, so its month part is already 1-based, as
                // CalendarDay.from takes it.
                val dateString = it.key.split("-".toRegex()).toTypedArray()
                val date: CalendarDay = CalendarDay.from(
                    dateString[0].toInt(),
                    dateString[1].toInt(),//month
                    dateString[2].toInt()
                )
                //for adding multiple dots per day of event
                val maxNoDotsPerDay = minOf(eventsPerDay, maxNoDots)
                for (i in 0 until maxNoDotsPerDay) {
                    // Days before today take the orange decorators with the expired background;
                    // today and later take the green ones.
                    if (date.isBefore(CalendarDay.today()))
                        expiredDecorators[i]?.addDate(date)
                    else decorators[i]?.addDate(date)
                }
            }
        // Every slot is added, even those with no dates, since shouldDecorate is false for any day
        // they do not hold.
        for (i in 0 until maxNoDots) {
            materialCalendar.addDecorator(decorators[i])
            materialCalendar.addDecorator(expiredDecorators[i])
        }
    }

    // reformat a yyyy-MM-dd'T'HH:mm:ss date string into the given format
    fun getDate(oldDateString: String, formatDate: String): String {
        // Falls back to an empty string when the input does not parse.
        try {
            val oldDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(oldDateString)
            if (oldDate != null) {
                return SimpleDateFormat(formatDate).format(oldDate)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    // list every day from start date to expiry date, both included
    private fun listOfDates(dateStart: String, dateExpiry: String): ArrayList<String>? {
        // Returns null when either string fails to parse, and an empty list when expiry falls
        // before start. Times are dropped: a start at 22:00 on day 10 and an expiry at 01:00 on
        // day 12 give days 10, 11 and 12.
        val dates = ArrayList<String>()
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        var date1: Date? = null
        var date2: Date? = null
        try {
            date1 = formatter.parse(dateStart)
            date2 = formatter.parse(dateExpiry)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (date1 != null && date2 != null) {
            // Joda converts each Date to a local date in the default time zone.
            val start = LocalDate(date1)
            val end = LocalDate(date2)
            var current = start
            while (!current.isAfter(end)) {
                dates.add(current.toString())
                current = current.plusDays(1)
            }
            return dates
        }
        return null
    }

    private fun showEventList(show: Boolean) {
        recyclerView!!.visibility = if (show) VISIBLE else GONE
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it, and that also finishes the activity.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.").setPositiveButton(
            "OK"
        ) { dialog, which ->
            finish()
        }
        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.attributes.windowAnimations =
                R.style.dialog_animation     //style id
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Collects the past days that get dot slot spanType; the set ignores a day added twice. Each
     * decorated day gets one dot, white text and the expired circle background.
     */
    private class OrangeDecorator(val context: Context, val color: Int, val spanType: Int) :
        DayViewDecorator {
        private val dates = HashSet<CalendarDay>()
        fun addDate(date: CalendarDay): Boolean {
            return dates.add(date)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return dates.contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            // Slot 0 centres the dot; slots 1, 2 and 3 shift it by -10, +10 and -20 pixels, so
            // dots of one day do not overlap. The array holds one span, so the loop runs once.
            val customArray = arrayOf(CustomSpan(color, xOffsets[spanType], DEFAULT_DOT_RADIUS))
            for (i in customArray.indices) {
                view.addSpan(customArray[i]);
                view.addSpan(ForegroundColorSpan(Color.WHITE))
                val dr: Drawable = ContextCompat.getDrawable(
                    context, R.drawable.event_circle_expired
                )!!
                view.setBackgroundDrawable(dr)
            }
        }

        companion object {
            private const val DEFAULT_DOT_RADIUS = 4f
            private val xOffsets = intArrayOf(0, -10, 10, -20)
        }
    }

    /**
     * Same as the orange decorator, but for today and later days, with the active circle
     * background.
     */
    private class GreenDecorator(val context: Context, val color: Int, val spanType: Int) :
        DayViewDecorator {
        private val dates = HashSet<CalendarDay>()
        fun addDate(date: CalendarDay): Boolean {
            return dates.add(date)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return dates.contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            val customArray = arrayOf(CustomSpan(color, xOffsets[spanType], DEFAULT_DOT_RADIUS))
            for (i in customArray.indices) {
                view.addSpan(customArray[i]);
                view.addSpan(ForegroundColorSpan(Color.WHITE))
                val dr: Drawable = ContextCompat.getDrawable(
                    context, R.drawable.event_circle_active
                )!!
                view.setBackgroundDrawable(dr)
            }
        }

        companion object {
            private const val DEFAULT_DOT_RADIUS = 4f
            private val xOffsets = intArrayOf(0, -10, 10, -20)
        }
    }

    private class CustomSpan(
        private val color: Int,
        private val xOffset: Int,
        private val radius: Float
    ) : DotSpan() {
        override fun drawBackground(
            canvas: Canvas,
            paint: Paint,
            left: Int,
            right: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            lnum: Int
        ) {
            // Restoring the color afterwards keeps the paint's color for the text drawn after the
            // span; a color of 0 keeps the paint's own color for the dot.
            val originalColor = paint.color
            if (color != 0) {
                paint.color = color
            }
            // The dot sits just under the text box: with left 0, right 40, xOffset -10, bottom 30
            // and radius 4, the centre is at x 10, y 34.
            canvas.drawCircle(
                ((left + right) / 2 + xOffset).toFloat(),
                bottom + this.radius,
                this.radius,
                paint
            )
            paint.color = originalColor
        }
    }
}
