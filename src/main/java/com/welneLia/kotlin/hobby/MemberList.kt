/*
 * Shows a paged list of members for the hobby id and location passed in the launching intent,
 * fetching each page through a Retrofit RxJava Single and feeding it to MembersAdapter. The first
 * page is requested from onCreate once the network check passes. Later pages are requested when
 * the adapter invokes the load-more listener. The fields pageLoading, isLastPage and
 * startPageIndex are shared between those requests and the response callbacks. A placeholder
 * string row is appended after each full page and removed when the next response arrives, and
 * every subscription is held in one CompositeDisposable that is disposed with the activity.
 */
package com.welneLia.kotlin.hobby

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welneLia.R
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.application.AppBaseActivity
import com.welneLia.interfaces.OnLoadMoreListener
import com.welneLia.kotlin.hobby.adapter.MembersAdapter
import com.welneLia.kotlin.hobby.entity.MemberListResponse
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.SetActionBarLogo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class MemberList : AppBaseActivity() {
    /**
     * Passes this activity to loadNextPage, whose guards decide whether a request is actually
     * made.
     */
    private val onLoadMoreListener: OnLoadMoreListener =
        OnLoadMoreListener { loadNextPage(this@MemberList) }

    private var location = ""
    private var hobbyId = 0
    private lateinit var tvNoHobbies: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar

    private lateinit var llFilter: LinearLayout
    private lateinit var adapter: MembersAdapter
    private var pageLoading: Boolean = false
    private var isLastPage: Boolean = false
    /**
     * Sent to the server as "per" and also used to judge whether a page was full and whether the
     * total has been reached.
     */
    private var PAGE_SIZE = 10
    /**
     * Next page to request. It only advances when a placeholder row is appended, so it stays at 1
     * until a full first page with more members to come has arrived.
     */
    private var startPageIndex = 1
     private lateinit var textViewTitle: TextView
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        setContentView(R.layout.hobby_list)
        setToolbar()
        // setToolbar and initView must run before getList, because the callbacks write to
        // textViewTitle, progressBar and adapter.
        initView()
        if (!CheckNetwork.isNetworkAvailable(this)) {
            showAlertDialog()
        } else {
            getList(startPageIndex)
        }
    }

    override fun onDestroy() {
        // Disposing here cancels an in-flight request, so its callbacks do not touch views after
        // the activity is gone.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Requests only once paging has started (index above 1), while no request is in flight and the
     * end has not been reached. For example, after page 1 returns 10 of 25 members, startPageIndex
     * is 2, so the next trigger fetches page 2.
     */
    private fun loadNextPage(member: MemberList) {
        if (member.startPageIndex > 1
            && !member.isLastPage && !member.pageLoading
        ) {
            member.getList(member.startPageIndex)
        }
    }

    private fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("location"))
                // getString returns null when the key maps to null or to a non-string value, and
                // the !! then throws.
                location = bundle.getString("location")!!
            if (bundle.containsKey("hobby_id"))
                hobbyId = bundle.getInt("hobby_id")
        }

        tvNoHobbies = findViewById(R.id.tv_hobby_no_hobbies)
        recyclerView = findViewById(R.id.hobby_list_rv)
        progressBar = findViewById(R.id.hobby_progress)
        llFilter = findViewById(R.id.sort_layout)
        llFilter.visibility = View.GONE
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // hobbyId must already be read from the bundle, because the adapter receives it at
        // construction.
        adapter = MembersAdapter(this, recyclerView,hobbyId)
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(onLoadMoreListener)
    }

    private fun setToolbar() {
        // set actionbar
        val tToolbar = findViewById<Toolbar>(R.id.toolbar)
         textViewTitle = tToolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val imageViewLogo =
            tToolbar.findViewById<View>(R.id.toolbar_title_img) as ImageView
        textViewTitle.visibility = View.VISIBLE
        imageViewLogo.visibility = View.GONE
        textViewTitle.text = "Members"

        SetActionBarLogo.setImage(this, imageViewLogo, textViewTitle)
        setSupportActionBar(tToolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        tToolbar.visibility = View.VISIBLE
    }

    /**
     * Every menu item, including the home/up arrow, simply goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    private fun getList(pageIdx: Int) {
        // Set before the request so loadNextPage ignores triggers until onSuccess or onError
        // clears it.
        pageLoading = true
        // The full-screen spinner is used only for the first page; later pages rely on the
        // placeholder row.
        if (pageIdx == 1) {
            progressBar.visibility = View.VISIBLE
        }

        val retIn = ApiClient.getRxClient().create(ApiInterface::class.java)
        val hashMap = HashMap<String, String>()
        hashMap["location"] = location
        hashMap["hobby_id"] = hobbyId.toString()
        hashMap["per"] = PAGE_SIZE.toString()
        hashMap["page"] = pageIdx.toString()
        hashMap["device_type"] = "mobile"
        Log.e("onResponse", "$hashMap")
        val disposableApp = disposables
        disposableApp.add(
            retIn.getMemberList(
                hashMap,
                prefs!!.getString("authentication_token", "")!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<MemberListResponse>() {
                    override fun onSuccess(resp: MemberListResponse) {
                        progressBar.visibility = View.GONE
                        pageLoading = false

                        // A missing or false success flag ends paging and drops the last adapter
                        // row. The error text appears only if no full page has loaded yet, and the
                        // offline dialog appears only when the network is gone.
                        if (resp.success == null || !resp.success!!) {
                            isLastPage = true
                            adapter.deleteLastData()
                            adapter.notifyDataSetChanged()
                            if (!CheckNetwork.isNetworkAvailable(this@MemberList)) {
                                showAlertDialog()
                            }
                            if (startPageIndex == 1) {
                                showMessage(resources.getString(R.string.default_error))
                            }
                            return
                        }

                        // Here startPageIndex equals the page just fetched. With 25 members, pages
                        // 1 and 2 give 25 <= 10 and 25 <= 20, both false, and page 3 gives 25 <=
                        // 30, which is true. A null total never marks the end.
                        isLastPage = resp.totalMembers?.let { it <= startPageIndex * PAGE_SIZE } ?: false

                        // Copied into an ArrayList<Any> so the placeholder string can sit in the
                        // same adapter list as the members.
                        val moduleList =
                            if (resp.members != null) ArrayList<Any>(resp.members) else null
                        if (pageIdx == 1) {
                            if (resp.totalMembers != null && resp.totalMembers!! > 0) {
                                textViewTitle.text = "Members (" + resp.totalMembers!! + ")"
                            }

                            // An empty first page shows the server's info text and returns without
                            // a placeholder, so startPageIndex stays 1 and loadNextPage never
                            // fires a request.
                            if (moduleList != null && moduleList.size > 0) {
                                adapter.setData(moduleList)
                            } else {
                                if (resp.info != null) {
                                    showMessage(resp.info!!)
                                } else {
                                    showMessage(getString(R.string.default_error))
                                }
                                return
                            }

                            // Incrementing the index together with adding the placeholder is what
                            // lets loadNextPage request the following page.
                            if (moduleList.size >= PAGE_SIZE && !isLastPage) {
                                // placeholder row shown while the next page loads
                                val loaderList = ArrayList<Any>()
                                loaderList.add("abc")
                                adapter.addNewData(loaderList)
                                startPageIndex++
                            }
                        } else {
                            // Removes the placeholder row appended after the previous page before
                            // the new members are added.
                            adapter.deleteLastData()
                            if (moduleList != null) {
                                adapter.addNewData(moduleList)

                                if (moduleList.size >= PAGE_SIZE && !isLastPage) {
                                    val loaderList = ArrayList<Any>()
                                    loaderList.add("abc")
                                    adapter.addNewData(loaderList)
                                    startPageIndex++
                                }
                            }
                        }
                    }

                    // Errors end paging just like a failed response. The placeholder is dropped,
                    // and the error text appears only while startPageIndex is still 1. No network
                    // dialog is shown here.
                    override fun onError(e: Throwable) {
                        progressBar.visibility = View.GONE
                        pageLoading = false
                        adapter.deleteLastData()
                        adapter.notifyDataSetChanged()
                        isLastPage = true
                        if (startPageIndex == 1)
                            showMessage(resources.getString(R.string.default_error))

                    }
                })
        )
    }

    /**
     * The no-hobbies text view doubles as the error and info message area.
     */
    fun showMessage(msg: String) {
        tvNoHobbies.visibility = View.VISIBLE
        tvNoHobbies.text = msg

    }

    fun showLoader(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection")
        builder.setMessage(
            "It seems that you are not connected to the internet." +
                    "\nPlease check your connection and try again."
        )
            .setPositiveButton("OK") { dialog, which ->
                finish()
            }

        val dialog = builder.create()
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        // Not cancelable, so the only way out is OK, which finishes the activity.
        dialog.setCancelable(false)
        dialog.show()
    }
}
