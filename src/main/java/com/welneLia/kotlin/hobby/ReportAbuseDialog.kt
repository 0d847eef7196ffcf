/*
 * Shows a dialog of report reasons as radio buttons and posts the chosen reason for one news feed
 * item to the server. newInstance passes a bundle that onCreate reads: the reasons as JSON array
 * text under "obj1" and the feed id under "obj2". initView builds the radio group from these, and
 * Submit hands the checked reason to reportHobbyFeed. That method shows a blocking progress dialog
 * and sends a Volley POST. The response closes this dialog on success and shows the server's
 * "info" text or a default error in a Snackbar on the host activity.
 */
package com.welneLia.kotlin.hobby

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.error.VolleyError
import com.android.volley.request.JsonObjectRequest
import com.google.android.material.snackbar.Snackbar
import com.welneLia.R
import com.welneLia.application.ACApplication
import com.welneLia.constant.URLConstant
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReportAbuseDialog : DialogFragment() {

    /**
     * JSON array text of reasons, e.g. ["Spam","Offensive"]; if it stays null the radio group is
     * left empty.
     */
    private var jsonArrayString: String? = null
    private var newsFeedId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // These keys must match the bundle the caller passes to newInstance.
            jsonArrayString = requireArguments().getString("obj1")
            newsFeedId = requireArguments().getString("obj2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.hobby_report_abuse_dialog, container, false)
        initView(root)
        return root
    }

    private fun initView(dialog: View) {
        val gcClose = dialog.findViewById<Button>(R.id.gc_close)
        val rgReport = dialog.findViewById<RadioGroup>(R.id.rg_report)
        val submit = dialog.findViewById<Button>(R.id.btn_submit)
        val reportList: MutableList<String> = ArrayList()
        if (jsonArrayString != null) {
            // Malformed text makes the JSONArray constructor throw JSONException, which is not
            // caught here.
            val jsonArray = JSONArray(jsonArrayString)
            for (i in 0 until jsonArray.length()) {
                reportList.add(jsonArray.getString(i))
            }
        }
        for (i in reportList) {
            val rb = RadioButton(context)
            rb.setPadding(0, 5, 0, 5)
            // buttonTintList is set only on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Set RadioButton Color
                rb.buttonTintList = activity?.let { ContextCompat.getColorStateList(it, R.color.app_login_color) }
            }
            rb.text = i
            // The id is the reason's list position, so the checked id leads back to its button;
            // e.g. the second reason gets id 1.
            rb.id = reportList.indexOf(i)
            rgReport.addView(rb)
        }
        submit.setOnClickListener {
            // -1 means no button is checked.
            val selectedId = rgReport.checkedRadioButtonId
            if (selectedId != -1) {
                val radioButton = dialog.findViewById<View>(selectedId) as RadioButton
                reportHobbyFeed(
                    newsFeedId.toString(),
                    radioButton.text as String
                )
            } else {
                Toast.makeText(context, "Select a problem", Toast.LENGTH_SHORT).show()
            }
        }
        gcClose.setOnClickListener { dismiss() }
    }

    private fun reportHobbyFeed(newsFeedId: String, reason: String) {
        val builder = AlertDialog.Builder(
            requireActivity()
        )
        // Not cancelable, so the user cannot close the spinner while the request is running.
        builder.setCancelable(false)
        builder.setView(R.layout.progress_loading)
        val progressDialog: AlertDialog = builder.create()
        // The Volley queue comes from the application object.
        val requestQueue: RequestQueue = (requireActivity().getApplication() as ACApplication).getRequestQueue()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("newsfeed_id", newsFeedId)
            jsonObject.put("report_appropriate_string", reason)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Shown before the request is queued; both callbacks dismiss it.
        progressDialog.show()
        val request: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            URLConstant.HOBBY_REPORT_POST,
            jsonObject,
            Response.Listener { response: JSONObject ->
            if (isAdded && !requireActivity().isFinishing) {
                // Runs only while the fragment is attached and its activity is not finishing,
                // because requireActivity throws once the fragment is detached.
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                var message: String?
                try {
                    // A true "success" closes the report dialog, and either branch shows "info". A
                    // missing "info" ends in the catch with default_error.
                    if (response.has("success") && response.getBoolean("success")) {
                        message = response.getString("info")
                        dismiss()
                    } else {
                        message = response.getString("info")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    message = requireActivity().getString(R.string.default_error)
                }
                // Posted on the activity's content view, so it shows even after this dialog is
                // dismissed.
                showSnackBar(message, requireActivity())
            }
        },
            Response.ErrorListener { error: VolleyError? ->
            if (isAdded && !requireActivity().isFinishing) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // Any network or HTTP failure gives the same generic message.
                showSnackBar(requireActivity().getString(R.string.default_error), requireActivity())
            }
        }
       ) {
            // The token comes from default shared preferences under "authentication_token". An
            // empty string is sent when nothing is stored.
            override fun getHeaders(): MutableMap<String, String> =
                hashMapOf("token" to PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("authentication_token", "")!!)
        }
        request.setShouldCache(true)
        requestQueue.add(request)
    }

    fun showSnackBar(snackBarText: String?, mActivity: Activity?) {
        // Does nothing when either the activity or the text is null.
        if (mActivity != null && snackBarText != null) {
            Snackbar.make(mActivity.findViewById(android.R.id.content), snackBarText, Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * The bundle should carry "obj1" and "obj2", as read in onCreate.
         */
        fun newInstance(bundle: Bundle?): ReportAbuseDialog {
            val fragment = ReportAbuseDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
