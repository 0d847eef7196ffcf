/*
 * Shows a user's ads for one status (live, pending, disabled/expired or rejected) in a list, with
 * a popup filter to switch between them. On first build it loads the live list, and each filter
 * choice fetches that status's list through a Volley request on the application's shared queue.
 * The loading shimmer, the list, the count text and an error or empty placeholder share one
 * screen, and getStatusData and the two response listeners switch which of them is visible. The
 * currentPage and statusRequest fields carry state across calls, so only the latest request's
 * answer is shown and choosing the current page again does nothing.
 */
package com.welneLia.kotlin.classified.adStatus

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.error.VolleyError
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.welneLia.R
import com.welneLia.application.ACApplication
import com.welneLia.constant.URLConstant
import org.json.JSONObject

class AdStatusFragment : Fragment() {

    private lateinit var llFilter: LinearLayout
    private lateinit var tvNoad: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvScreenTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var prefs: SharedPreferences

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: StatusAdapter
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mShimmerViewContainer: ShimmerFrameLayout
    private lateinit var llError: LinearLayout
    private lateinit var imgError: ImageView
    private lateinit var tvError: TextView
    private lateinit var tvErrorDesc: TextView
    /**
     * Filter labels, indexed in parallel with statusString and currentPage, so index 2 shows
     * "Disabled/Expired" and sends "sold_expired".
     */
    private val tabString =
        arrayOf("Live", "Pending", "Disabled/Expired", "Rejected")
    private val statusString =
        arrayOf("live", "pending", "sold_expired", "rejected")
    /**
     * Bundle key for the status passed by newInstance and read back in initFragment.
     */
    private val STATUS_CODE = "status"
    /**
     * Index (0 to 3) of the status now shown; it starts at 0 because initFragment always loads the
     * live list first.
     */
    private var currentPage = 0
    /**
     * The in-flight request, kept so a new filter choice can cancel it before sending another.
     */
    private var statusRequest: AdStatusFragmentGetStatusDataApiRequest? = null


    /**
     * Factory method for this fragment class. Constructs a new fragment for the given status code.
     */
    fun newInstance(statusCode: String): Fragment {
        // This is an instance method, so a caller needs some AdStatusFragment to call it on, and
        // it returns a different, new fragment that carries the status in its arguments.
        val fragment = AdStatusFragment()
        val args = Bundle(1)
        args.putString(STATUS_CODE, statusCode)
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.status_items, container, false)
        initFragment(rootView)
        return rootView
    }

    private fun initFragment(rootView: View?) {
        if (rootView != null) {
            mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container)
            prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            mRecyclerView = rootView.findViewById(R.id.status_rv)
            tvNoad = rootView.findViewById(R.id.no_ad)
            progressBar = rootView.findViewById(R.id.status_progressbar)
            tvScreenTitle = rootView.findViewById(R.id.deal_cat_name)
            tvDesc = rootView.findViewById(R.id.deal_cat_desc)
            llFilter = rootView.findViewById(R.id.filter_drop)
            llError = rootView.findViewById(R.id.ll_placeholder_error)
            imgError = llError.findViewById(R.id.placeholder_error_image)
            tvError = llError.findViewById(R.id.tv_retry_msg)
            tvErrorDesc = llError.findViewById(R.id.error_desc)
            mRecyclerView.setHasFixedSize(true)
            mLayoutManager = LinearLayoutManager(activity)
            mRecyclerView.setLayoutManager(mLayoutManager)
            mAdapter = StatusAdapter(requireActivity(), true)
            // The cast throws if the host activity does not implement StatusAdapter.ItemDisable,
            // so this fragment may only be hosted by such an activity.
            mAdapter.setListener(requireActivity() as StatusAdapter.ItemDisable)
            mRecyclerView.setAdapter(mAdapter)
            // requireArguments() throws if the fragment was created without arguments, so it must
            // be built through newInstance or given a Bundle some other way.
            when (requireArguments().getString(STATUS_CODE)) {
                "live" -> {
                    tvNoad.setText(getString(R.string.no_live_ad))
                }
                "pending" -> {
                    tvNoad.setText(getString(R.string.no_pending_ad))
                }
                "sold_expired" -> {
                    tvNoad.setText(getString(R.string.no_sold_ad))
                }
                "rejected" -> {
                    tvNoad.setText(getString(R.string.no_rejected_ad))
                }
            }

            // The screen opens on the live list whatever the argument was, matching currentPage's
            // starting value of 0.
            tvScreenTitle.setText("Live Ads")
            tvNoad.setText(getString(R.string.no_live_ad))
            getStatusData(statusString[0])
            llFilter.setOnClickListener { v ->
                val popup = PopupMenu(requireActivity(), v)
                // Menu item ids 0 to 3 equal the array indexes, so the click handler can use
                // itemId to pick both the label and the status string.
                popup.menu.add(0, 0, 0, tabString[0])
                popup.menu.add(0, 1, 1, tabString[1])
                popup.menu.add(0, 2, 2, tabString[2])
                popup.menu.add(0, 3, 3, tabString[3])
                popup.show()
                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when (item.itemId) {
                            0 -> {
                                // Choosing the page already shown is ignored, so no request is
                                // sent and the list is left as it is.
                                if (currentPage != 0) {
                                    tvScreenTitle.setText("Live Ads")
                                    getStatusData(statusString[0])
                                    // currentPage is set right after the request is queued; Volley
                                    // delivers the answer later on the main thread, so
                                    // successListener sees the new page.
                                    currentPage = 0
                                    tvNoad.setText(getString(R.string.no_live_ad))
                                }
                            }
                            1 -> {
                                if (currentPage != 1) {
                                    tvScreenTitle.setText("Pending Ads")
                                    getStatusData(statusString[1])
                                    currentPage = 1
                                    tvNoad.setText(getString(R.string.no_pending_ad))
                                }
                            }
                            2 -> {
                                if (currentPage != 2) {
                                    tvScreenTitle.setText("Disabled/Expired Ads")
                                    getStatusData(statusString[2])
                                    currentPage = 2
                                    tvNoad.setText(getString(R.string.no_sold_ad))
                                }
                            }
                            3 -> {
                                if (currentPage != 3) {
                                    tvScreenTitle.setText("Rejected Ads")
                                    getStatusData(statusString[3])
                                    currentPage = 3
                                    tvNoad.setText(getString(R.string.no_rejected_ad))
                                }
                            }
                        }
                        // Returning false reports the click as not consumed.
                        return false
                    }
                })
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Only the shimmer animation is started here; whether it is visible is controlled
        // separately by setShimmer.
        mShimmerViewContainer.startShimmer()
    }

    override fun onPause() {
        mShimmerViewContainer.stopShimmer()
        super.onPause()
    }

    /**
     * Showing the loader also hides any error placeholder left from an earlier request, so the two
     * never appear together.
     */
    private fun showLoader(show: Boolean) {
        if (show) {
            llError.visibility = View.GONE
            setShimmer(true)
        } else {
            setShimmer(false)
        }
    }

    private fun getStatusData(status: String) {
        // Everything that shows results is hidden first, so only the shimmer is visible until a
        // listener decides what to show.
        tvDesc.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
        tvNoad.visibility = View.GONE
        showLoader(true)
        val requestQueue =
            (requireActivity().application as ACApplication).requestQueue
        // Volley does not deliver a response for a cancelled request, so a slow answer for the old
        // status cannot replace the list of the newly chosen one.
        statusRequest?.cancel()
        // For status "pending" this gives AD_LIST_BY_STATUS followed by
        // "?type=mobile&status=pending".
        var urlPath: String =
            URLConstant.AD_LIST_BY_STATUS + "?type=mobile&status=" + status
        val getStatusDataApiRequest = AdStatusFragmentGetStatusDataApiRequest(
            urlPath,
            this@AdStatusFragment,
            successListener,
            errorListener
        )
        // Turning caching off makes each filter switch fetch fresh data from the network.
        getStatusDataApiRequest.setShouldCache(false)
        statusRequest = getStatusDataApiRequest
        requestQueue.add<JSONObject>(getStatusDataApiRequest)
    }

    private fun setShimmer(status: Boolean) {
        if (status)
            mShimmerViewContainer.visibility = View.VISIBLE
        else mShimmerViewContainer.visibility = View.GONE
    }


    private val errorListener =
        Response.ErrorListener { error: VolleyError? ->
            if (isAdded) {
                if (!requireActivity().isFinishing) showLoader(false)
                llError.visibility = View.VISIBLE
                imgError.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.error_default
                    )
                )
                // The title line is hidden, so only the image and the default error text are
                // shown.
                tvError.visibility = View.GONE
                tvErrorDesc.setText(getString(R.string.default_error))
            }
        }

    private val successListener =
        Response.Listener<JSONObject> { response: JSONObject ->
            if (isAdded) {
                if (!requireActivity().isFinishing) showLoader(false)
                tvDesc.visibility = View.VISIBLE
                // "0 ads" is written first and stays unless a non-empty list is parsed below,
                // including when "success" is missing or false.
                tvDesc.setText("0 ads")
                try {
                    if (response.has("success")) {
                        if (response.getBoolean("success")) {
                            // The whole JSON object is converted back to a string and parsed into
                            // AdvResponse with Gson.
                            val mBookInfo =
                                GsonBuilder().create()
                                    .fromJson(
                                        response.toString(),
                                        AdvResponse::class.java
                                    )
                            if (mBookInfo.advs != null && mBookInfo.advs!!.isNotEmpty()) {
                                mRecyclerView.visibility = View.VISIBLE
                                // With three ads the count reads "3 ads".
                                tvDesc.text = mBookInfo.advs!!.size.toString() + " ads"
                                mAdapter.addData(
                                    mBookInfo.advs as ArrayList<UserAdvItem>,
                                    currentPage == 0
                                )
                                tvNoad.visibility = View.GONE
                                llError.visibility = View.GONE
                                // This returns early so the empty-state placeholder below is shown
                                // only when the list is null or empty.
                                return@Listener
                            }
                            llError.visibility = View.VISIBLE
                            imgError.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireActivity(),
                                    R.drawable.ic_no_ad
                                )
                            )
                            tvError.visibility = View.VISIBLE
                            tvError.text = "No Ads"
                            // The placeholder reuses the empty message already set on tvNoad for
                            // the current page, such as the no-pending-ads text.
                            tvErrorDesc.text = tvNoad.text
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    llError.visibility = View.VISIBLE
                    imgError.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_no_ad
                        )
                    )
                    tvError.visibility = View.VISIBLE
                    tvError.text = "No Ads"
                    tvErrorDesc.text = tvNoad.text
                }
            }
        }
}
