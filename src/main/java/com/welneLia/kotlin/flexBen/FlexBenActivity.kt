/*
 * Shows a list of flexible benefit deals fetched from the server, under a toolbar with a back
 * arrow. On creation the activity checks connectivity. Offline, it shows a dialog that closes the
 * screen; online, it shows a shimmer and sends a GET with the stored authentication token. The
 * response callback parses the JSON and fills the recycler view through FlexBenListAdapter. It
 * then swaps the shimmer for the list or for the error message.
 */
package com.welneLia.kotlin.flexBen

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityFlexBenBinding
import com.welneLia.kotlin.flexBen.adapter.FlexBenListAdapter
import com.welneLia.kotlin.flexBen.entity.FlexBenData
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.SetActionBarLogo
import com.welneLia.webservices.ApiFlexBenGetList

import java.util.HashMap

import org.json.JSONObject

class FlexBenActivity : AppBaseActivity() {
    private lateinit var binding: ActivityFlexBenBinding
    /**
     * Assigned only from a parsed response; reading it before that throws.
     */
    private lateinit var data: ArrayList<FlexBenData>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlexBenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        init()
    }

    fun init() {
        if (!CheckNetwork.isNetworkAvailable(this)) {
            showAlertDialog()
        }else{
            getData()
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so OK, which finishes the activity,
     * is the only way out.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")

            .setPositiveButton("OK") { _, _ ->
                finish()
            }


        val dialog = builder.create()
        // The non-null assertion relies on the window existing after create(); the custom
        // animation style is applied before show().
        dialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun getData() {
        binding.shimmer.visibility=View.VISIBLE
        val apiFlexBenGetList:ApiFlexBenGetList = ApiFlexBenGetList()
        val params:HashMap<String, String> = hashMapOf()
        // A missing token is sent as an empty string.
        params["token"] = prefs.getString("authentication_token", "")!!

        Net.getInstance(this).doMakeSingleApiCallRAW(
            Api.APIMETHODS.GET,
            apiFlexBenGetList, params,
            object : SingleApiTaskDelegate {
                override fun onTaskCompleted(response: String?) {
                    if (response != null) {
                        Log.i(apiFlexBenGetList.javaClass.name, response)
                    }

                    try {
                        // A null response skips all parsing, so the shimmer stays visible.
                        if (response != null) {
                            val jsonObject = JSONObject(response)
                            // optBoolean yields false when the key is missing or not boolean,
                            // which takes the error branch.
                            val success = jsonObject.optBoolean("success")
                            if(success){
                                val jsonArray = jsonObject.optJSONArray("list_of_flex_benefits")
                                // If the list key is absent, data keeps any earlier value; when it
                                // was never set, the read below throws and the catch shows the
                                // error message.
                                if (jsonArray != null) {
                                    data = Gson().fromJson(jsonArray.toString(), object : TypeToken<List<FlexBenData?>?>() {}.type)
                                }
                                // The adapter and layout manager are rebuilt on every successful
                                // response.
                                val adapter = FlexBenListAdapter(this@FlexBenActivity,data)
                                val  linearLayoutManager = LinearLayoutManager(this@FlexBenActivity)
                                binding.rvFlexBenList.layoutManager= linearLayoutManager
                                binding.shimmer.visibility=View.GONE
                                binding.rvFlexBenList.adapter=adapter
                                binding.rvFlexBenList.visibility=View.VISIBLE
                                // An empty array still shows the empty list, with the error
                                // message visible alongside it.
                                if(data.isEmpty()){
                                    binding.tvErrorMessage.visibility=View.VISIBLE
                                }

                            }else{
                                binding.shimmer.visibility=View.GONE
                                binding.tvErrorMessage.visibility=View.VISIBLE
                            }
                        }

                    } catch (e: Exception) {
                        // A parse failure hides the shimmer and shows the error message.
                        binding.shimmer.visibility=View.GONE
                        binding.tvErrorMessage.visibility=View.VISIBLE
                        e.printStackTrace()
                    }
                }

                // Network failures only hide the shimmer and log the message when one exists; the
                // error text is not shown here.
                override fun onErrorOccured(error: Exception?) {
                    binding.shimmer.visibility=View.GONE
                    error?.message.let {
                        it?.let { it1 ->
                            Log.e(apiFlexBenGetList.javaClass.name,
                                it1
                            )
                        }
                    }
                }
            })

    }

    /**
     * Every menu item, including the home arrow enabled in setToolbar, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarTitleImg = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        toolbarTitle.visibility = View.VISIBLE
        toolbarTitleImg.visibility = View.GONE
        SetActionBarLogo.setImage(this@FlexBenActivity, toolbarTitleImg, toolbarTitle)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // The built-in title is hidden so only the custom toolbar_title view shows the screen
        // name.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = View.VISIBLE
        toolbarTitle.text = "Flex Ben Deals"
    }

}
