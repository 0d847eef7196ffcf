/*
 * Shows a paged hobby list and asks the user to rate events that still lack feedback. On create it
 * checks connectivity: offline, an alert closes the screen on OK; online, it requests pending
 * feedback and page 1 of the list. Each list page is merged into the shared data list and handed
 * to the adapter, and scrolling near the end asks for the next page through the endless scroll
 * listener. Pending feedback items get one dialog at a time, and each rating submits and opens the
 * next. List and feedback requests share one CompositeDisposable that onDestroy clears.
 */
package com.welneLia.kotlin.hobby

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.application.AppBaseActivity
import com.welneLia.kotlin.hobby.adapter.HobbyAdapter
import com.welneLia.kotlin.hobby.entity.FeedbackList
import com.welneLia.kotlin.hobby.entity.FeedbackResponse
import com.welneLia.kotlin.hobby.entity.HobbyListResponse
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.EmojiRatingBar
import com.welneLia.utils.EndlessRecyclerViewScrollListener
import com.welneLia.utils.SetActionBarLogo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class HobbyListing : AppBaseActivity() {

    /**
     * Set to true when a page request errors or comes back with success other than true.
     */
    private var isLastPage: Boolean = false
    /**
     * True while a list request is in flight; both callbacks reset it.
     */
    private var pageLoading: Boolean = false
    /**
     * Rows gathered across pages; replaced on a successful page 1 and appended to for later pages,
     * and read by onLoadMore, so it must be assigned first.
     */
    lateinit var data: ArrayList<Any>
    /**
     * Page last requested; getList overwrites it with its argument and onLoadMore increments it.
     */
    var currentPage = 0
    /**
     * Stays 1 until the first load-more; only while it is 1 do the loader and the empty or error
     * message appear.
     */
    var startPageIndex = 1
    private val PAGE_SIZE: Int = 10

    /**
     * Holds the list and pending-feedback subscriptions so onDestroy can cancel them together.
     */
    private val listDisposable = CompositeDisposable()

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HobbyAdapter

    private lateinit var progressBar: ProgressBar
    private lateinit var tvNoHobbies: TextView

    private lateinit var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener

    /**
     * Shows the text title and hides the image, passes both to SetActionBarLogo, then installs the
     * toolbar as action bar with an up arrow and no built-in title.
     */
    private fun setToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val toolbarImage: ImageView = toolbar.findViewById(R.id.toolbar_title_img)
        toolbarTitle.visibility = View.VISIBLE
        toolbarImage.visibility = View.GONE
        toolbarTitle.text = "Hobbies"

        SetActionBarLogo.setImage(this, toolbarImage, toolbarTitle)

        setSupportActionBar(toolbar)
        // The non-null assertions hold because setSupportActionBar has just set the action bar.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = View.VISIBLE
    }

    private lateinit var llFilter: LinearLayout

    private lateinit var viewFilter: LinearLayout
    private lateinit var tvFilter: TextView
    private lateinit var tvFilterDesc: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = this
        // prefs must be set before getPendingFeedback and getList read the authentication token
        // from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(context)

        setContentView(R.layout.hobby_list)
        setToolbar()
        initView()

        // Connectivity is checked once here; offline, neither request is made.
        if (!CheckNetwork.isNetworkAvailable(context)) {
            showAlertDialog()
        } else {
            getPendingFeedback()
            getList(1)
        }
    }

    private fun initView() {
        llFilter = findViewById(R.id.sort_layout)
        // Inside apply, findViewById runs on llFilter, so these three views are looked up within
        // that layout.
        llFilter.apply {
            viewFilter = findViewById(R.id.filter_drop)
            tvFilter = findViewById(R.id.deal_cat_name)
            tvFilterDesc = findViewById(R.id.deal_cat_desc)
        }
        viewFilter.visibility = View.GONE
        tvFilter.setText("Keep the Hobbies alive")
        tvFilterDesc.text = "Join now"
        llFilter.visibility = View.VISIBLE

        recyclerView = findViewById(R.id.hobby_list_rv)
        progressBar = findViewById(R.id.hobby_progress)
        tvNoHobbies = findViewById(R.id.tv_hobby_no_hobbies)

        recyclerView.setHasFixedSize(true)
        val context: Context = this

        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager

        endlessRecyclerViewScrollListener =
            object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
                // The page argument from the listener is ignored; the next page number comes from
                // currentPage.
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView,
                    firstVisiblePostion: Int,
                ) {
                    // Drops the call when the listener counts fewer items than data holds.
                    // Example: data has 20 rows and 18 are reported, so nothing is requested; with
                    // 20 reported, currentPage goes from 2 to 3 and page 3 is requested.
                    if (totalItemsCount < data.size) {
                        return
                    }
                    // Moving startPageIndex past 1 stops later pages from showing the loader or
                    // the empty or error message.
                    startPageIndex++
                    currentPage++
                    getList(currentPage)
                }
            }

        recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)

        adapter = HobbyAdapter(context, recyclerView)
        recyclerView.adapter = adapter
    }

    /**
     * Disposing the pending list and feedback requests keeps their callbacks from touching views
     * after destruction.
     */
    override fun onDestroy() {
        listDisposable.clear()
        super.onDestroy()
    }

    /**
     * Every menu item, the up arrow included, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }


    /**
     * Requests one page with the stored token and handles it on the main thread. A response with
     * success true resets data on page 1 and appends otherwise; any other flag or an error marks
     * the last page and shows a message only on the first load.
     */
    fun getList(page: Int) {
        pageLoading = true

        if (startPageIndex == 1) {
            showLoader(true)
        }

        currentPage = page

        val retrofitApi = ApiClient.getRxClient().create(ApiInterface::class.java)

        val compositeDisposable = listDisposable

        // Falls back to an empty token when none is stored.
        val authToken: String = prefs.getString("authentication_token", "")!!

        compositeDisposable.add(
            retrofitApi.getHobbyList(authToken, page.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<HobbyListResponse?>() {
                    override fun onSuccess(response: HobbyListResponse) {
                        showLoader(false)
                        pageLoading = false

                        if (response.success == true) {

                            // A fresh list on page 1 keeps a reload from duplicating rows; a null
                            // hobbyList adds nothing.
                            if (currentPage == 1)
                                data = ArrayList()
                            response.hobbyList?.let {
                                data.addAll(it)
                            }
                            // With no rows the adapter is not given data.
                            if (data.size > 0)
                                adapter.setData(data)
                        } else {

                            // An unsuccessful response is taken as the end of the list.
                            isLastPage = true
                            adapter.notifyDataSetChanged()

                            // An unsuccessful page while offline also raises the alert, which
                            // closes the screen on OK.
                            if (!CheckNetwork.isNetworkAvailable(this@HobbyListing)) {
                                showAlertDialog()
                            }
                            if (startPageIndex == 1) {
                                showMessage("Seems like there are no Hobbies right now.\nCheckout this space after sometime.")
                            }
                        }
                    }

                    // Handled like the unsuccessful case but with no network check; the text comes
                    // from the default_error resource.
                    override fun onError(ex: Throwable) {
                        showLoader(false)
                        pageLoading = false

                        adapter.notifyDataSetChanged()
                        isLastPage = true

                        if (startPageIndex == 1) {
                            showMessage(resources.getString(R.string.default_error))
                        }
                    }
                })
        )

    }

    fun showMessage(msg: String) {
        tvNoHobbies.visibility = View.VISIBLE
        tvNoHobbies.text = msg
    }

    fun showLoader(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Fetches events awaiting a rating. A successful, non-empty result starts the dialog chain at
     * index 0; an empty or unsuccessful result does nothing, and an error only alerts when
     * offline.
     */
    private fun getPendingFeedback() {
        val retrofitApi = ApiClient.getRxClient().create(ApiInterface::class.java)

        val compositeDisposable = listDisposable

        val authToken: String = prefs.getString("authentication_token", "")!!

        compositeDisposable.add(
            retrofitApi.getPendingFeedBacks(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<FeedbackResponse?>() {
                    override fun onSuccess(response: FeedbackResponse) {

                        if (response.success == true) {

                            if (response.results != null && response.results!!.isNotEmpty()) {
                                showRatingDialogs(response.results!!, 0)
                            }
                        }
                    }

                    override fun onError(ex: Throwable) {


                        if (!CheckNetwork.isNetworkAvailable(this@HobbyListing)) {
                            showAlertDialog()
                        }

                    }
                })
        )
    }

    /**
     * Sends one rating for an event and ignores both result and error. The subscription sits in a
     * local CompositeDisposable, not listDisposable, so onDestroy does not cancel it.
     */
    private fun submitFeedback(rating: Int, eventId: Int?) {
        val retrofitApi = ApiClient.getRxClient().create(ApiInterface::class.java)

        val compositeDisposable = CompositeDisposable()

        val authToken: String = prefs.getString("authentication_token", "")!!

        compositeDisposable.add(
            retrofitApi.submitPendingFeedBacks(rating, eventId, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Any?>() {
                    override fun onSuccess(response: Any) {
                    }

                    override fun onError(ex: Throwable) {
                    }
                })
        )
    }

    /**
     * Shows a non-cancelable rating dialog for results[pos], so pos must be a valid index. Only
     * the rating listener moves on to the next item, so the dialogs appear one after another.
     */
    private fun showRatingDialogs(results: List<FeedbackList>, pos: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.rate_dialog)
        dialog.setCancelable(false)
        val ratingBar = dialog.findViewById<View>(R.id.ratingBar) as EmojiRatingBar
        val textRating = dialog.findViewById(R.id.txt_exp) as TextView
        val ratingValues: View? = dialog.findViewById(R.id.rating_values)
        ratingValues!!.visibility = View.GONE
        textRating.text = "How was your experience \nof ${results[pos].title}?"
        ratingBar.rating = 0f
        // The bar value is truncated, then inverted: 1 is sent as 5, 5 as 1, and 4.5 becomes 4 and
        // is sent as 2.
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { rb, r, b ->

                // The emoji scale runs in reverse, so the submitted rating is inverted
                submitFeedback((6 - r.toInt()), results[pos].id)

                // Online, the dialog closes and the next item, if any, opens; offline, it just
                // closes and the chain stops, though the submit above has already started. The
                // isShowing check lets only the first rating change after showing advance the
                // chain.
                CheckNetwork.isNetworkAvailable(this@HobbyListing).let {
                    if (it) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            if (results.size > (pos + 1))
                                showRatingDialogs(results, pos + 1)
                        }
                    } else {
                        if (dialog.isShowing)
                            dialog.dismiss()
                    }
                }
            }
        // Skipped while the activity is finishing, so no dialog opens on a closing screen.
        if (!isFinishing) dialog.show()
    }

    /**
     * Non-cancelable, so OK is the only way out, and it finishes the activity.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
            .setPositiveButton("OK") { _, _ ->
                // Close this screen
                finish()
            }
        val alertDialog = builder.create()
        alertDialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
