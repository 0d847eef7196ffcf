/*
 * Presents a support form (name, email, message) with email-us and call-us buttons, and passes
 * user actions to GrievancesViewModel. The view model calls back through the Navigator methods
 * showMessage, showLoader, emailIntent and callIntent. Name and email are prefilled from default
 * shared preferences. On submit, the three fields are checked in order. observerData then locks
 * the button, shows the loader, and either observes the submitForm result or asks the view model
 * to retry.
 */
package com.welneLia.kotlin.grievences

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.utils.UserCountry
import org.json.JSONException

class GrievancesActivity : AppBaseActivity(),Navigator, View.OnClickListener {

    private lateinit var btnSubmit: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var edtName: EditText
    private lateinit var edtEmail: EditText
    private lateinit var edtMessage: EditText
    private lateinit var btnEmailus: Button
    private lateinit var btnCallUs: Button
    private lateinit var tvScreenTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var llFilter: LinearLayout

    private lateinit var viewModel: GrievancesViewModel
    /**
     * Cleared only inside the observer when the first response arrives, so until then observerData
     * keeps taking the submitForm branch.
     */
    private var firstCall = true

    /**
     * Hides the text title and shows the image view, passing both to SetActionBarLogo. It enables
     * the Up arrow, whose press reaches onOptionsItemSelected.
     */
    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val mToolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val mToolbarIcon = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        mToolbarTitle.visibility = View.GONE
        mToolbarIcon.visibility = View.VISIBLE
        mToolbarTitle.text = "Support"
        SetActionBarLogo.setImage(this, mToolbarIcon, mToolbarTitle)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = View.VISIBLE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads full_name and email from prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        setContentView(R.layout.grievances)
        setToolbar()
        initView()
        viewModel = ViewModelProvider(this).get(GrievancesViewModel::class.java)
        // Registers this activity as the target of the view model's Navigator callbacks.
        viewModel.setNavigator(this)
    }
    /**
     * Every menu item, including the Up arrow, is treated as back and reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    private fun initView() {
        btnSubmit = findViewById(R.id.btn_submit)
        progressBar = findViewById(R.id.grievances_progress)
        edtName = findViewById(R.id.user_name)
        edtEmail = findViewById(R.id.user_email)
        edtMessage = findViewById(R.id.message)
        btnEmailus = findViewById(R.id.email_us)
        btnCallUs = findViewById(R.id.call_us)
        tvScreenTitle = findViewById(R.id.deal_cat_name)
        tvDesc = findViewById(R.id.deal_cat_desc)
        llFilter = findViewById(R.id.filter_drop)
        llFilter.visibility = View.GONE
        tvScreenTitle.text = "Have a question?"
        tvDesc.text = "We can help you find your answers."
        // The empty default leaves a field blank when no value was ever stored.
        edtName.setText(prefs.getString("full_name", ""))
        edtEmail.setText(prefs.getString("email", ""))
        // The comparison ignores case, so "IN" keeps the call section; any other code, such as
        // "US", hides call_parent entirely.
        if(!UserCountry.userCountryIsoCode(this).equals("in", ignoreCase = true)) findViewById<View>(R.id.call_parent).visibility = View.GONE
        btnSubmit.setOnClickListener(this)
        btnEmailus.setOnClickListener(this)
        btnCallUs.setOnClickListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 2 matches the one passed in onClick. Only index 0 is checked because
            // only CALL_PHONE is requested. A denial, or an empty result from a cancelled prompt,
            // does nothing.
            2 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.callUs()
            }
        }
    }

    /**
     * Also unlocks submit and hides the loader, so the form is usable again after a failed check.
     */
    private fun showEditTextError(et: EditText, error: String) {
        et.error = error
        btnSubmit.isEnabled = true
        progressBar.visibility = View.GONE
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. OK closes it and unlocks submit, and
     * it closes the activity only when success is true. The dialog is not shown if the activity is
     * already finishing.
     */
    override fun showMessage(msg: String, success: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { di: DialogInterface, id: Int ->
            di.cancel()
            btnSubmit.isEnabled = true
            if (success) {
                finish()
            }
        }
        val dialog = builder.create()
        val window = dialog.window
        window!!.attributes.windowAnimations = R.style.dialog_animation
        if (!isFinishing) dialog.show()
    }

    override fun showLoader(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun emailIntent() {
        val ss = arrayOf("support@helpdesk.example")
        val intent = Intent(Intent.ACTION_SENDTO)
        // SENDTO with a mailto: URI limits handlers to email apps. If resolveActivity finds none,
        // nothing happens.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, ss)
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun callIntent() {
        // ACTION_CALL places the call directly. Without CALL_PHONE it throws a SecurityException,
        // which is only printed.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.call_Customer_care_number)))
        try {
            startActivity(intent)
        } catch (se: SecurityException) {
            se.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Fields are trimmed before checking, so a name of "  " counts as empty. The first
                // empty field, in the order name, email, message, gets the error and ends the
                // handler.
                val name = edtName.text.toString().trim()
                if (name.isEmpty()) {
                    showEditTextError(edtName, "This is a required field.")
                    return
                }
                val email = edtEmail.text.toString().trim()
                if (email.isEmpty()) {
                    showEditTextError(edtEmail, "This is a required field.")
                    return
                }
                val msg = edtMessage.text.toString().trim()
                if (msg.isEmpty()) {
                    showEditTextError(edtMessage, "This is a required field.")
                    return
                }
                observerData()
            }
            R.id.email_us -> viewModel.emailUs()
            R.id.call_us -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    viewModel.callUs()
                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 2)
                }
            } else {
                viewModel.callUs()
            }
        }
    }

    private fun observerData() {
        btnSubmit.isEnabled = false
        showLoader(true)
        // Values are read again here, after onClick has validated them.
        val name = edtName.text.toString().trim()
        val email = edtEmail.text.toString().trim()
        val msg = edtMessage.text.toString().trim()
        // The first submission registers the observer; later attempts resend through the already observed data
        if (firstCall) {
            viewModel.submitForm(name, email, msg).observe(this) { response ->
                firstCall = false
                showLoader(false)
                btnSubmit.isEnabled = true
                try {
                    // On success true, the info text is shown with success, so OK finishes the
                    // activity. return@observe skips the later showMessage. On false, info is
                    // shown and the form stays open.
                    val string = if (response!!.getBoolean("success")) {
                        val info = response.getString("info")
                        showMessage(info, true)
                        return@observe
                    } else {
                        response.getString("info")
                    }
                    showMessage(string, false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val err = getString(R.string.error_submitting_prediction)
                    showMessage(err, false)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    val err = getString(R.string.error_submitting_prediction)
                    showMessage(err, false)
                }
            }
        } else {
            // Sends the current field values again through the view model. The observer registered
            // on the first call handles the result.
            viewModel.retry(name, email, msg)
        }
    }
}
