/*
 * Shows the user's ads grouped by status in a tabbed ViewPager and takes disable requests from its
 * pages through StatusAdapter.ItemDisable. onCreate builds the toolbar and then the pager, and the
 * pager's tab titles come from tabString. onDisablingAd sends a GET with the ad id, action and
 * reason, keeps a blocking progress dialog up while it runs, and reports the outcome through
 * createDialog. After a success, closing that dialog rebuilds the pager adapter and returns to the
 * page last selected, which is kept in currentPageItem.
 */
package com.welneLia.kotlin.classified.adStatus

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.request.JsonObjectRequest
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.welneLia.R
import com.welneLia.adapter.MyFragmentPageAdapter
import com.welneLia.application.ACApplication
import com.welneLia.application.AppBaseActivity
import com.welneLia.constant.URLConstant
import com.welneLia.utils.SetActionBarLogo
import org.json.JSONException
import org.json.JSONObject

class AdStatusActivity: AppBaseActivity(), StatusAdapter.ItemDisable {
    private lateinit var builder: AlertDialog.Builder
    private lateinit var viewPager: ViewPager
    private var pageAdapter: MyFragmentPageAdapter? = null
    private var dialog: AlertDialog? = null
    private val tabString = arrayOf(
            "Live",
            "Pending",
            "Disabled/Expired",
            "Rejected")
    /**
     * Server status keys, listed in the same order as the tab titles in tabString.
     */
    private val statusString = arrayOf(
            "live",
            "pending",
            "sold_expired",
            "rejected")
    /**
     * Starts at 0, the first tab, and follows every page change so a rebuilt adapter can reopen
     * the same tab.
     */
    private var currentPageItem = 0

    /**
     * setSupportActionBar must run before the supportActionBar!! calls, which would throw if no
     * action bar were set.
     */
    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarLogo = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        toolbarTitle.visibility = View.VISIBLE
        toolbarLogo.visibility = View.GONE
        toolbarTitle.setText("Ad Status")
        SetActionBarLogo.setImage(this, toolbarLogo, toolbarTitle)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = View.VISIBLE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_status_parent)
        setToolbar()
        viewPager = findViewById<View>(R.id.viewpager_status) as ViewPager
        initTabPager()
    }

    /**
     * Every menu item, including the home/up arrow enabled in setToolbar, is handled as back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The progress dialog cannot be cancelled, so only the response listeners in onDisablingAd
     * close it.
     */
    private fun initTabPager() {
        builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(R.layout.progress_loading)
        dialog = builder.create()
        pageAdapter = MyFragmentPageAdapter(supportFragmentManager,
                fragments, tabString)
        val viewPagerTab = findViewById<View>(R.id.viewpagertab) as SmartTabLayout
        // Keeps up to three pages alive on each side of the current one, so with four tabs no page
        // is destroyed while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = pageAdapter
        viewPagerTab.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                currentPageItem = i
            }

            override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * This is a getter, so every read builds new fragment instances; createDialog relies on that
     * to reload the pages.
     */
    private val fragments: List<Fragment>
        get() {
            val fList: MutableList<Fragment> = ArrayList()
            fList.add(AdStatusFragment().newInstance(statusString[0]))
            return fList
        }

    override fun onDisablingAd(advItem: UserAdvItem, action: String) {
        // A null, empty or whitespace-only reason, for example "   ", stops here with a toast, and
        // no request is sent.
        if (advItem.reason == null || advItem.reason!!.trim().length == 0) {
            Toast.makeText(this, "Enter the reason to disable an Ad", Toast.LENGTH_SHORT).show()
            return
        }
        val connection = application as ACApplication
        val queue: RequestQueue = connection.getExternalRequestQueue()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        var url: String = URLConstant.MARK_AD_DISABLE
        // For example, id 42, action "disable" and reason "no stock " give
        // ?adv=42&action_key=disable&reason=no%20stock; only the reason is encoded.
        url += "?adv=" + advItem.id.toString() + "&" +
                "action_key=" + action + "&reason=" + Uri.encode(advItem.reason!!.trim())
        dialog!!.show()
        // Closes the progress dialog first; the isFinishing checks skip UI work once the activity
        // is closing.
        val successListener: Response.Listener<JSONObject> = Response.Listener<JSONObject> { jsonObject ->
            if (!isFinishing) {
                if (dialog != null) {
                    if (dialog!!.isShowing) dialog!!.dismiss()
                }
            }
            // A missing info key, or a success value that is not a boolean, throws JSONException;
            // it is only printed, and no result dialog appears.
            try {
                if (!isFinishing) {
                    if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                        val info = jsonObject.getString("info")
                        createDialog(info, true)
                    } else {
                        val info = getString(R.string.default_error)
                        createDialog(info, false)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Any network or HTTP error leaves the pager unchanged and shows the default error
        // message.
        val errorListener: Response.ErrorListener = Response.ErrorListener {
            if (!isFinishing) {
                if (dialog != null) {
                    if (dialog!!.isShowing) dialog!!.dismiss()
                }
                val info = getString(R.string.default_error)
                createDialog(info, false)
            }
        }
        val request = object : JsonObjectRequest(Request.Method.GET, url, null, successListener, errorListener) {
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["token"] = prefs.getString("authentication_token", "")!!
                return headers
            }
        }
        // Caching is off so each disable action reaches the server.
        request.setShouldCache(false)
        queue.add(request)
    }

    /**
     * Uses the framework AlertDialog, not the appcompat one used for progress; success only
     * decides whether closing it reloads the pages.
     */
    fun createDialog(msg: String, success: Boolean) {
        val dialog_builder = android.app.AlertDialog.Builder(this)
        dialog_builder.setMessage(msg)
        dialog_builder.setCancelable(false)
        dialog_builder.setPositiveButton("CLOSE") { dialog, id ->
            dialog.cancel()
            if (success) {
                // Rebuild the pages so the lists reload, then return to the page the user was on
                pageAdapter = MyFragmentPageAdapter(supportFragmentManager,
                        fragments, tabString)
                viewPager.adapter = pageAdapter
                viewPager.adapter?.notifyDataSetChanged()
                viewPager.currentItem = currentPageItem
            }
        }
        val alertDialog = dialog_builder.create()
        // The animation style is set on the window attributes before show().
        val wmlp = alertDialog.window!!.attributes
        wmlp.windowAnimations = R.style.dialog_animation
        // If the activity is finishing, the dialog is built but never shown.
        if (!isFinishing) alertDialog.show()
    }
}
