/*
 * Lets the user pick a location either from the device's current position or by typing a place
 * name, then hands latitude, longitude and an address back to the calling activity as its result.
 * The current-location path polls the shared-preference keys curLat and curLong with a countdown
 * timer, then turns that pair into an address through a Volley request to the Google Geocoding web
 * service. The typed path offers suggestions through PlacesAutoCompleteAdapter and, once one is
 * picked, geocodes the name on a background AsyncTask. Both paths end in returnResult, which sets
 * RESULT_OK with string extras and finishes. The curLocSelected flag carries the current-location
 * choice across onResume.
 */
package com.welneLia.kotlin

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager

import com.android.volley.Response
import com.android.volley.error.VolleyError
import com.google.android.gms.maps.model.LatLng
import com.welneLia.R
import com.welneLia.application.ACApplication
import com.welneLia.application.AppBaseActivity
import com.welneLia.utils.CheckLocation
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.SetActionBarLogo

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList

class LocationSelectionActivity : AppBaseActivity(), View.OnClickListener {

    /**
     * Set when the user asks for the current location and the permission is held. getCurLocTimer
     * does nothing while it is false, and the timer's onFinish clears it once five seconds pass
     * without coordinates.
     */
    private var curLocSelected: Boolean = false
    private lateinit var autoCompleteTextView: AutoCompleteTextView
    /**
     * Written by GetLocationTask.onPostExecute, which stores null when geocoding finds nothing,
     * and cleared by the remove button.
     */
    private var sourceLatLng: LatLng? = null
    private lateinit var progressBar: ProgressBar

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        val imageView = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        val textView = toolbar.findViewById<TextView>(R.id.toolbar_title)
        SetActionBarLogo.setImage(this, imageView, textView)

        // Must run before the supportActionBar calls below, which assert non-null with !!.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // prefs must be assigned here, because onResume runs getCurLocTimer next, and that reads
        // the curLat and curLong keys from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        setContentView(R.layout.zone_new)
        setToolbar()
        initView()

        findViewById<View>(R.id.select_loc).visibility = View.GONE
        findViewById<View>(R.id.zone_list).visibility = View.GONE
        findViewById<View>(R.id.country_category).visibility = View.GONE
    }

    private var waitTimer: CountDownTimer? = null

    override fun onResume() {
        super.onResume()

            // Returning from the location settings screen, opened by onClick or
            // onRequestPermissionsResult, lands here and resumes the lookup. It does nothing
            // unless curLocSelected is true and location is enabled.
            getCurLocTimer()

    }


    // waits for the stored current location and resolves its address once available
    private fun getCurLocTimer() {
        if (CheckLocation.isLocationEnabled(this)) {
            if (curLocSelected) {
                // Any earlier timer is cancelled first, so that calls from both onResume and
                // onClick never leave two pollers running, each sending its own address request.
                waitTimer?.cancel()
                // 5000 ms total with a 500 ms interval gives about ten chances to find the stored
                // coordinates.
                waitTimer = object : CountDownTimer(5000, 500) {
                    // this function will be called every half second
                    override fun onTick(p0: Long) {
                        // The empty-string default covers a missing key. Both latitude and
                        // longitude must be non-empty before either is parsed.
                        if (prefs!!.getString("curLat", "").equals("", ignoreCase = true).not()) {
                            if (prefs!!.getString("curLong", "").equals("", ignoreCase = true).not()) {
                                try {
                                    // Cancelling stops further ticks, so only one address request
                                    // is sent per timer.
                                    waitTimer!!.cancel()
                                } catch (e: NullPointerException) {
                                    e.printStackTrace()
                                }

                                val lat = prefs!!.getString("curLat", "")!!.toDouble()
                                val lng = prefs!!.getString("curLong", "")!!.toDouble()

                                val ll = LatLng(lat, lng)
                                getAddressFromLocation(ll)

                            }
                        }
                    }

                    // this function will be called when the timer hits zero.
                    override fun onFinish() {
                        try {
                            waitTimer!!.cancel()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                        // After a timeout the flag is cleared, so a later onResume does not
                        // restart polling until the user taps the current-location button again.
                        curLocSelected = false
                    }
                }.start()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the up arrow enabled in setToolbar, acts as back and returns
        // without a result.
        onBackPressed()
                return true
        }

    private fun initView() {
        val btnCurLoc = findViewById<Button>(R.id.auto_current_loc)
        autoCompleteTextView = findViewById(R.id.edt_manual_loc)
        progressBar = findViewById(R.id.city_progressbar)
        val btnRemoveAuto = findViewById<Button>(R.id.remove_auto_loc)
        autoCompleteTextView.clearFocus()

        btnCurLoc.setOnClickListener(this)
        btnRemoveAuto.setOnClickListener(this)

        autoCompleteTextView.setAdapter(
            PlacesAutoCompleteAdapter(
                this,
                R.layout.autocomplete_list_item
            )
        )
        // The chosen suggestion's text is copied into the field and becomes the address that
        // GetLocationTask later returns alongside the coordinates it resolves.
        autoCompleteTextView.setOnItemClickListener { _, view, _, _ ->
            val textView: TextView = view.findViewById(R.id.auto_complete_list_item)
            autoCompleteTextView.setText(textView.text.toString())

            val place = autoCompleteTextView.text.toString()
            progressBar.visibility = View.VISIBLE
            hideKeyBoard()
            GetLocationTask(this@LocationSelectionActivity, place).execute(place)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.auto_current_loc -> {

                // Only this path checks the network, because it ends in a web request.
                if (CheckNetwork.isNetworkAvailable(this@LocationSelectionActivity).not()) {
                    showAlertDialog()

                } else {
                    // Request code 1 matches the check in onRequestPermissionsResult. When
                    // permission is missing, the system dialog appears and the flow continues
                    // there instead.
                    if (isLocationPermissionGranted(1)) {
                        curLocSelected = true
                        if (!CheckLocation.isLocationEnabled(
                                this@LocationSelectionActivity
                            )
                        ) {
                            // After the user returns from settings, onResume calls getCurLocTimer
                            // with curLocSelected already true.
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(intent)
                        } else {
                            getCurLocTimer()
                        }
                    }
                }

            }
            R.id.remove_auto_loc -> {
                // Clears both the typed text and the last geocoded position.
                autoCompleteTextView.setText("")
                sourceLatLng = null
            }
        }
    }

    /**
     * type is passed on as the permission request code. Below API 23 permissions are granted at
     * install, so the method returns true without asking.
     */
    private fun isLocationPermissionGranted(type: Int): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                return true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    type
                )
                return false
            }
        } else {

            return true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This mirrors the granted branch in onClick, but only for request code 1 with the first
        // result granted.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1) {
            curLocSelected = true
            if (!CheckLocation.isLocationEnabled(this@LocationSelectionActivity)) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            } else {
                getCurLocTimer()
            }

        }
    }

    //method to hide keyboard
    private fun hideKeyBoard() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token, so there is nothing to hide.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    //method to get address from latlng using volley
    private fun getAddressFromLocation(ll: LatLng) {

        // The spinner stays visible until the success or error listener hides it.
        progressBar.visibility = View.VISIBLE

        val lat = ll.latitude
        val lng = ll.longitude
        val mExternalQueue = (application as ACApplication).externalRequestQueue

        // For example, latitude 12.5 and longitude 77.25 give "&latlng=12.5,77.25", since the
        // doubles are joined with a comma.
        val requestUrl =
            ("https://maps.googleapis.com/maps/api/geocode/json?key=" + "YOUR_GOOGLE_MAPS_API_KEY"
                    + "&latlng=" +
                    lat + "," + lng)
        val addressRequest: AddressApiRequest = AddressApiRequest(
            requestUrl, Response.Listener { response ->
                if (!isFinishing) {
                    progressBar.visibility = View.GONE

                    // Only the first result's formatted_address is used. If results are missing or
                    // empty, or that field is absent, the spinner hides and the activity stays
                    // open with no message.
                    if (response.has("results") && !response.isNull("results") && response.getJSONArray(
                            "results"
                        ).length() > 0
                    ) {
                        val result = response.getJSONArray("results").getJSONObject(0)
                        if (result.has("formatted_address") && !result.isNull("formatted_address")) {
                            val address = result.getString("formatted_address")
                            returnResult(ll, address)
                        }
                    }
                }
            }, Response.ErrorListener { error: VolleyError? ->
                if (!isFinishing) {
                    progressBar.visibility = View.GONE

                }
            })
        // Caching is turned off, so every lookup reaches the service.
        addressRequest.setShouldCache(false)
        mExternalQueue.add(addressRequest)


    }

    //returns the selected location and its address to the calling activity
    private fun returnResult(ll: LatLng, address: String) {

        val returnIntent = Intent()
        // The coordinates are sent as strings, so the caller must parse them back into numbers.
        returnIntent.putExtra("lat", ll.latitude.toString())
        returnIntent.putExtra("lng", ll.longitude.toString())
        returnIntent.putExtra("address", address)
        setResult(Activity.RESULT_OK, returnIntent)

        hideKeyBoard()
        finish()
    }


    /**
     * getCount and getItem read resultList with !!, so it must be assigned before the dropdown
     * asks for a count. PlacesFilter is handed this adapter for that purpose.
     */
    internal inner class PlacesAutoCompleteAdapter(context: Context, textViewResourceId: Int) :
        ArrayAdapter<String>(context, textViewResourceId), Filterable {
        var resultList: ArrayList<String>? = null

        override fun getCount(): Int {
            return resultList!!.size
        }

        override fun getItem(index: Int): String {
            return resultList!![index]
        }

        /**
         * Each call builds a new PlacesFilter, bound to this adapter and to the outer activity.
         */
        override fun getFilter(): Filter {
            return PlacesFilter(this, this@LocationSelectionActivity)
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap; only OK closes it.
     */
    fun showAlertDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("No Internet Connection")
        alertDialog.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
        val dialog = alertDialog.create()

        val window = dialog.window
        val wlp = window?.attributes
        // The animation style is applied through the window attributes before show.
        wlp?.windowAnimations = R.style.dialog_animation
        dialog.setCancelable(false)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { _, _ ->
            dialog.dismiss()

        }
        dialog.show()
    }

    //resolves the typed place name to a location in the background
    class GetLocationTask(
        ctx: LocationSelectionActivity,
        address: String
    ) : AsyncTask<String, Void?, LatLng?>() {
        /**
         * A weak reference lets the activity be collected if it is destroyed while geocoding runs;
         * get() then returns null and both callbacks do nothing.
         */
        var weakReference: WeakReference<LocationSelectionActivity>
        var addr: String

        init {
            weakReference = WeakReference(ctx)
            addr = address
        }

        /**
         * Asks Geocoder for up to five matches for params[0] and keeps only the first. It returns
         * null when the activity is gone, nothing matches, or the lookup throws IOException.
         */
        override fun doInBackground(vararg params: String): LatLng? {
            val ctx = weakReference.get()
            val coder: Geocoder? = ctx?.let { Geocoder(it) }
            try {
                val address = params[0]?.let { coder?.getFromLocationName(it, 5) }
                if (address == null || address.size < 1) {
                    return null
                }
                val destinationLocation = address[0]
                return LatLng(
                    destinationLocation.latitude,
                    destinationLocation.longitude
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: LatLng?) {
            super.onPostExecute(result)
            // If the activity no longer exists, there is nothing to update.
            val activity = weakReference.get() ?: return
            activity.sourceLatLng = result
            activity.progressBar.visibility = View.GONE
            // A null result hides the spinner but leaves the activity open, so the user can try
            // another name.
            result?.let { activity.returnResult(it, addr) }

        }
    }
}
