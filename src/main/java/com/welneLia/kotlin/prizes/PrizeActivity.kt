/*
 * Shows the user's prizes. onCreate binds the toolbar and views, then either posts a request
 * through the application's Volley queue or, with no network, shows a blocking dialog that closes
 * the screen. The Gson-parsed response reaches one of two listener properties: the success one
 * fills the RecyclerView through PrizesAdapter or shows an empty-state placeholder, and the
 * failure one shows an error placeholder. The shimmer layout stays visible from request start
 * until either listener hides it, and its animation runs only between onResume and onPause.
 */
package com.welneLia.kotlin.prizes

import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.error.VolleyError
import com.android.volley.request.GsonRequest
import com.facebook.shimmer.ShimmerFrameLayout
import com.welneLia.R
import com.welneLia.application.ACApplication
import com.welneLia.application.AppBaseActivity
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.SetActionBarLogo
import androidx.appcompat.widget.Toolbar

class PrizeActivity : AppBaseActivity() {

    private lateinit var textViewTitle: TextView
    private lateinit var imgTitle: ImageView
    private lateinit var mShimmerViewContainer: ShimmerFrameLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvScreenTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var llFilter: LinearLayout
    private lateinit var llError: LinearLayout
    private lateinit var imgError: ImageView
    private lateinit var tvError: TextView
    private lateinit var tvErrorDesc: TextView

    /**
     * Replaces the default action bar title with the toolbar's own title views, set through
     * SetActionBarLogo, and enables the up arrow.
     */
    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        textViewTitle = toolbar.findViewById(R.id.toolbar_title)
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img)
        SetActionBarLogo.setImage(this, imgTitle, textViewTitle)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
    }

    /**
     * Views and prefs are bound before getPrizes runs, because it and both listeners read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        setContentView(R.layout.prizes)

        setToolbar()

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)

        progressBar = findViewById(R.id.prizes_progressbar)

        // Fixed size tells RecyclerView that adapter changes never resize the list itself.
        recyclerView = findViewById<RecyclerView>(R.id.prizesListView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PrizeActivity)
        }

        tvScreenTitle = findViewById(R.id.deal_cat_name)
        tvDesc = findViewById(R.id.deal_cat_desc)
        llFilter = findViewById(R.id.filter_drop)
        llError = findViewById(R.id.ll_placeholder_error)
        imgError = llError.findViewById(R.id.placeholder_error_image)
        tvError = llError.findViewById(R.id.tv_retry_msg)
        tvErrorDesc = llError.findViewById(R.id.error_desc)

        llFilter.visibility = View.GONE

        if (CheckNetwork.isNetworkAvailable(this)) {
            getPrizes()
        } else {
            createDialog(getString(R.string.no_network))
        }
    }

    /**
     * Every menu item, including the up arrow, acts as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        mShimmerViewContainer.startShimmer()
    }

    override fun onPause() {
        mShimmerViewContainer.stopShimmer()
        super.onPause()
    }

    /**
     * Shows the shimmer first, so that either listener can hide it when the call ends.
     */
    private fun getPrizes() {

        setShimmer(true)

        val requestQueue = (this.application as ACApplication).requestQueue

        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = "application/json"
        // The token header comes from the stored "authentication_token" preference, so prefs must
        // already be assigned.
        headers["token"] = prefs.getString("authentication_token", "")!!

        val url = "https://portal.example/api/v1/my_prizes"

        // A POST with an empty body, whose JSON is parsed into PrizeList; the listeners are
        // property initializers and so already exist when this runs.
        val request = GsonRequest(Request.Method.POST, url, PrizeList::class.java, headers, HashMap(), prizesSuccessListener, prizesFailureListener)
        // Caching is off, so each call fetches a fresh list.
        request.setShouldCache(false)

        requestQueue.add(request)
    }

    /**
     * Runs on success, with the parsed PrizeList as it.
     */
    private val prizesSuccessListener = Response.Listener<PrizeList> { it ->

        setShimmer(false)

        // With a non-empty list, the error placeholder is hidden and the count goes into the
        // description, so 3 prizes shows "3 in your list".
        if (it.prizes.size > 0) {
            llError.visibility = View.GONE

            tvScreenTitle.text = "Prizes"
            tvDesc.text = it.prizes.size.toString() + " in your list"

            // A new adapter is built for each response, replacing any earlier one.
            val prizesAdapter = PrizesAdapter(this, it.prizes)
            recyclerView.adapter = prizesAdapter
        } else {
            // empty
            llError.visibility = View.VISIBLE

            imgError.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_no_prizes))
            tvError.text = "No Prizes"
            tvErrorDesc.text = getString(R.string.no_gift)
        }

    }

    /**
     * Reuses the same placeholder as the empty case, but hides its title line and shows the
     * default error text.
     */
    private val prizesFailureListener = Response.ErrorListener { error: VolleyError ->
        setShimmer(false)

        llError.visibility = View.VISIBLE

        imgError.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.error_default))
        tvError.visibility = View.GONE
        tvErrorDesc.text = getString(R.string.default_error)
    }

    /**
     * The dialog can't be dismissed by Back or an outside tap, so OK is the only way out, and it
     * finishes the activity.
     */
    private fun createDialog(msg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.cancel()
            finish()
        }
        val alert: AlertDialog = builder.create()
        alert.window!!.attributes.windowAnimations = R.style.dialog_animation
        // The dialog is not shown when the activity is already finishing.
        if (!this.isFinishing) {
            alert.show()
        }
    }

    /**
     * Only toggles visibility; onResume and onPause start and stop the animation.
     */
    private fun setShimmer(show: Boolean) {
        if (show) {
            mShimmerViewContainer.visibility = View.VISIBLE
        } else {
            mShimmerViewContainer.visibility = View.GONE
        }
    }
}
