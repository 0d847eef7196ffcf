/*
 * Collects a first, optional middle and last name plus an identity value whose type is picked from
 * a spinner, checks the required fields, and submits them through CreditScoreViewModel. The result
 * is shown in a dialog, and a successful result closes the screen. The first submission observes
 * the LiveData returned by submitForm. Later submissions only call retry and rely on that same
 * observer to deliver the result, which also re-enables the button and hides the loader.
 */
package com.welneLia.kotlin.equfax

import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.CheckCreditScoreBinding
import com.welneLia.utils.SetActionBarLogo
import org.json.JSONException

class CreditScoreActivity : AppBaseActivity() {

    private lateinit var binding:CheckCreditScoreBinding
    private lateinit var viewModel: CreditScoreViewModel
    /**
     * Cleared only when the first observer receives a value, so later submits go through retry
     * instead of adding another observer.
     */
    private var firstCall = true
    /**
     * Read in step with identityKey by spinner position, so both lists must keep the same order
     * and length.
     */
    private val identityList = arrayListOf("Mobile Number", "Adhar Card", "Passport", "Pan Number")
    private val identityKey = arrayListOf("mobile", "M", "P", "N")
    /**
     * Matches the first key, so it is what gets sent if no selection callback has run yet.
     */
    private var selectedId = "mobile"

    private fun setToolbar(){
        binding.toolbar.toolbarTitle.visibility = View.GONE
        binding.toolbar.toolbarTitleImg.visibility = View.VISIBLE
        SetActionBarLogo.setImage(this, binding.toolbar.toolbarTitleImg,binding.toolbar.toolbarTitle)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.toolbar.toolbar.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckCreditScoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()

        populateIdentityType()
        viewModel = ViewModelProvider(this)[CreditScoreViewModel::class.java]

        binding.btnCheck.setOnClickListener {
            checkCreditScore()
        }
    }

    private fun populateIdentityType() {
        val adapter: ArrayAdapter<String> = ArrayAdapter(this, android.R.layout.simple_spinner_item, identityList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spIdentity.adapter = adapter

        binding.spIdentity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Turns the position into the key sent to the view model and the hint shown, e.g.
            // position 3 gives "N" and "Enter Pan Number".
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                selectedId = identityKey[position]
                binding.etId.hint = "Enter ${identityList[position]}"
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Every menu item, not just home, is treated as back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return  true
    }

    /**
     * Checks fields in the order first name, last name, id, and flags only the first empty one;
     * middle name is never required.
     */
    private fun checkCreditScore() {
        val fName = binding.etFname.text.toString().trim()
        if (fName.isNotEmpty()) {
            val lName = binding.etLname.text.toString().trim()
            if (lName.isNotEmpty()) {
                val id = binding.etId.text.toString().trim()
                if (id.isNotEmpty()) {
                    observerData()
                } else {
                    showEditTextError(binding.etId, "This is a required field.")
                }
            } else {
                showEditTextError(binding.etLname, "This is a required field.")
            }
        } else {
            showEditTextError(binding.etFname, "This is a required field.")
        }
    }

    /**
     * Resets the button and progress so the user can correct the field and submit again.
     */
    private fun showEditTextError(et: EditText, error: String) {
        et.error = error
        binding.btnCheck.isEnabled = true
        binding.creditProgress.visibility = View.GONE
    }

    private fun observerData() {
        // Disabled until a result reaches the observer, which stops duplicate submits while one is
        // pending.
        binding.btnCheck.isEnabled = false
        showLoader(true)
        if (firstCall) {
            viewModel.submitForm(binding.etFname.text.toString().trim(), binding.etMname.text.toString().trim(), binding.etLname.text.toString().trim(), selectedId, binding.etId.text.toString().trim()).observe(this, {
                firstCall = false
                showLoader(false)
                binding.btnCheck.isEnabled = true
                try {
                    // A null value throws here and lands in the NullPointerException catch, so the
                    // user sees the generic error instead.
                    if (it!!.isSuccess) {
                        showMessage(it.result, true)
                    } else {
                        showMessage(it.info, false)
                    }
                }catch (e: JSONException) {
                    e.printStackTrace()
                    showMessage(getString(R.string.error_submitting_prediction), false)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    showMessage(getString(R.string.error_submitting_prediction), false)
                }

            })
        } else {
            // Sends no observer of its own, so its result arrives through the one registered on
            // the first call.
            viewModel.retry(binding.etFname.text.toString().trim(), binding.etMname.text.toString().trim(), binding.etLname.text.toString().trim(), selectedId, binding.etId.text.toString().trim())
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; it finishes the activity only for
     * a success and otherwise leaves the form for editing.
     */
    private fun showMessage(msg: String, success: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { di, _ ->
            di.cancel()
            binding.btnCheck.isEnabled = true
            if (success) {
                finish()
            }
        }
        builder.create().also { currentPopUp ->
            currentPopUp.window!!.attributes.windowAnimations = R.style.dialog_animation
            // Skips showing the dialog if a result arrives while the activity is already closing.
            if (!isFinishing) {
                currentPopUp.show()
            }
        }
    }

    private fun showLoader(show: Boolean) {
        binding.creditProgress.visibility = if (show) View.VISIBLE else View.GONE
    }
}
