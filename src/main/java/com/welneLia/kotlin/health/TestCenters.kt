/*
 * Shows a paged list of test centers near the device location, fetched by POST with the page
 * index, page size and coordinates. onCreate sets up the list and loads page 1, and the adapter's
 * load-more callback requests the later pages. Each full page appends a placeholder row and
 * advances startPageIndex, and the next response or error removes that row first. Errors on page 1
 * open a dialog that closes the activity. Tapping a phone number asks for the call permission when
 * needed and then dials.
 */
package com.welneLia.kotlin.health

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.request.GsonRequest
import com.welneLia.R
import com.welneLia.application.ACApplication
import com.welneLia.application.AppBaseActivity
import com.welneLia.constant.URLConstant
import com.welneLia.databinding.TestCentersBinding
import com.welneLia.kotlin.health.entity.CCList
import com.welneLia.kotlin.health.entity.CCResponse
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.GetTargetLatLong
import com.welneLia.utils.SetActionBarLogo
import org.json.JSONException
import org.json.JSONObject

class TestCenters : AppBaseActivity(), TestCenterAdapterJava.PhoneCallback {

    private lateinit var binding: TestCentersBinding
    /**
     * Sent as the limit; a page with at least this many rows is treated as possibly followed by
     * another.
     */
    val PAGE_SIZE = 10

    /**
     * Next page to request; it starts at 1 and grows only after a full page arrives, so values
     * above 1 mean more pages may exist.
     */
    private var startPageIndex = 1
    private var isLastPage = false
    /**
     * True while a request is in flight, so repeated load-more callbacks don't fire duplicate
     * requests.
     */
    private var pageLoading = false
    /**
     * Kept so the number survives the permission round trip and can be dialled in
     * onRequestPermissionsResult.
     */
    private var pNumber: String? = ""
    private lateinit var adapter: TestCenterAdapterJava
    private fun setToolbar() {
        SetActionBarLogo.setImage(this, binding.toolbar.toolbarTitleImg, binding.toolbar.toolbarTitle)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        binding = TestCentersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()


        binding.rvHealth.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        binding.rvHealth.layoutManager= layoutManager

        // Volley posts the reply to the main thread, so it runs after onCreate has assigned the
        // adapter below. Without a network only the dialog shows, and its OK button closes the
        // activity.
        if (CheckNetwork.isNetworkAvailable(this)) {
            getNearestTestCenters(startPageIndex)
        } else {
            createDialog(getString(R.string.no_network))
        }

        adapter =TestCenterAdapterJava(this, binding.rvHealth, PAGE_SIZE)
        binding.rvHealth.adapter=adapter

        adapter.setPhoneCallback(this)

        // Ignored until the first page was full; on the last page only the placeholder row is
        // removed, and while pageLoading is set the call is dropped.
        adapter.setOnLoadMoreListener {
            if (startPageIndex > 1) {
                if (!isLastPage) {
                    if (!pageLoading)
                        getNearestTestCenters(startPageIndex)
                } else {
                    adapter.deleteLastData()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun getNearestTestCenters(pageIndex: Int) {
        pageLoading = true
        // Shimmer covers only the first load; later pages show the placeholder row instead.
        if (pageIndex == 1) setShimmer(true)

        val requestQueue = (application as ACApplication).requestQueue
        val location = GetTargetLatLong.getLocation(this)

        val jObjReq = JSONObject()
        try {
            jObjReq.put("limit", PAGE_SIZE)
            jObjReq.put("page", pageIndex)
            jObjReq.put("lat", location.latitude)
            jObjReq.put("long", location.longitude)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The parameters and the token header come from the getParams and getHeaders overrides,
        // and the reply is parsed into CCResponse.
        val req = object : GsonRequest<CCResponse>(Request.Method.POST, URLConstant.TEST_CENTERS,
            CCResponse::class.java, HashMap(),
            HashMap(),  Response.Listener { dataList ->
                setShimmer(false)
                pageLoading = false

                if (dataList.success!!) {
                    val count = dataList.count
                    if (count != null)
                        // startPageIndex still holds the requested page here, so with a count of
                        // 25, page 1 gives 25 <= 10, which is false, and page 3 gives 25 <= 30,
                        // which is true.
                        isLastPage = count <= startPageIndex * PAGE_SIZE

                    val data = dataList.testCenters
                    val data1 = ArrayList<CCList>(data!!)
                    if (pageIndex == 1) {

                        binding.header.visibility= View.VISIBLE

                        // The singular text is used only for exactly one location; a null count
                        // leaves the label unchanged.
                        if (count != null) if (count == 1)
                            binding.tvCenterCount.text= "Total location $count"
                        else
                            binding.tvCenterCount.text = "Total locations $count"

                        adapter.setData(data1)

                        // With fewer rows than PAGE_SIZE no placeholder is added and
                        // startPageIndex stays at 1, so the load-more guard ignores later
                        // callbacks.
                        if (data1.size >= PAGE_SIZE) {
                            // placeholder row shown while the next page loads
                            val pNull = ArrayList<Any>()
                            pNull.add("abc")
                            adapter.addNewData(pNull)

                            startPageIndex++
                        }

                        // An empty first page shows the default error, whose OK button closes the
                        // activity.
                        if (data1.isEmpty())
                            createDialog(resources.getString(R.string.default_error))

                    } else {

                        // Drops the placeholder row added after the previous page before appending
                        // the new rows.
                        adapter.deleteLastData()
                        adapter.addNewData(data1)

                        if (data1.size >= PAGE_SIZE) {
                            val pNull = ArrayList<Any>()
                            pNull.add("abc")
                            adapter.addNewData(pNull)

                            startPageIndex++
                        }

                    }

                } else {
                    adapter.deleteLastData()
                    adapter.notifyDataSetChanged()
                    // Only a first-page failure shows a dialog, using the server's info text when
                    // present; later failures just drop the placeholder row.
                    if (pageIndex == 1) {
                        val error = dataList.info
                        if (error.isNullOrEmpty())
                            createDialog(resources.getString(R.string.default_error))
                        else
                            createDialog(error)
                    }
                }


            }, Response.ErrorListener {
                setShimmer(false)
                pageLoading = false
                adapter.deleteLastData()
                adapter.notifyDataSetChanged()
                // Later-page errors stay silent, so the rows already shown remain visible.
                if (pageIndex == 1)
                    createDialog(resources.getString(R.string.default_error))
            }) {

            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["limit"] = PAGE_SIZE.toString()
                params["page"] = pageIndex.toString()
                params["lat"] = location.latitude.toString()
                params["long"] = location.longitude.toString()
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                // A missing token is sent as an empty string.
                headers["token"] = prefs.getString("authentication_token", "")!!
                return headers
            }
        }

        req.setShouldCache(false)

        requestQueue.add(req)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }
    /**
     * The dialog can only be dismissed with OK, which also finishes the activity; it is skipped
     * when the activity is already finishing.
     */
    private fun createDialog(msg: String) {
        val builder = AlertDialog.Builder(this).apply {
            setMessage(msg)
            setCancelable(false)
            setPositiveButton("OK")
            { dialog, id ->
                dialog.cancel()
                finish()
            }
        }

        val alert = builder.create()

        alert.window!!.attributes.windowAnimations = R.style.dialog_animation

        if (!isFinishing)
            alert.show()
    }

    private fun setShimmer(show: Boolean) {
        if (show)
            binding.shimmerViewContainer.visibility =View.VISIBLE
        else
            binding.shimmerViewContainer.visibility =View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 2 matches the one used in call; a denial does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 2)
        {
            pNumber?.let { callCenter(it) }
        }
    }

    override fun call(phNumber: String?) {
        pNumber = phNumber
        // Below API 23 the permission is granted at install, so the number is dialled directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                pNumber?.let { callCenter(it) }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 2)
            }
        }else{
            pNumber?.let { callCenter(it) }
        }
    }


    private fun callCenter(number: String?) {
        // Dials straight away; a SecurityException, thrown when the call permission is missing, is
        // only printed.
        val i = Intent("android.intent.action.CALL", Uri.parse("tel:$number"))
        try {
            startActivity(i)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
}
