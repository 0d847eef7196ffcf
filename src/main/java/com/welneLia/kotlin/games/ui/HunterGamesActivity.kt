/*
 * Hosts the games screen. It sets up a toolbar styled as an exit control, asks
 * HunterGamesViewModel for a games URL and, when the response arrives, loads that URL into a
 * WebFragments instance in fragment_container. initView attaches its observer before calling
 * setPage, so the result of each request reaches the screen. Back presses and every toolbar item
 * open a confirmation dialog, and only its Yes button finishes the activity.
 */
package com.welneLia.kotlin.games.ui

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.HunterGamesActivityBinding
import com.welneLia.fragments.WebFragments
import com.welneLia.kotlin.games.viewModel.HunterGamesViewModel
import com.welneLia.utils.MessageDialog
import com.welneLia.utils.SetActionBarLogo

class HunterGamesActivity : AppBaseActivity() {
    private lateinit var binding: HunterGamesActivityBinding
    private lateinit var viewModel: HunterGamesViewModel
    /**
     * Holds only the transaction built in the observer and is reassigned on each successful
     * response.
     */
    private var ft: FragmentTransaction? = null

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarLogo = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        toolbarTitle.visibility = View.VISIBLE
        toolbarLogo.visibility = View.GONE
        SetActionBarLogo.setImage(this, toolbarLogo, toolbarTitle)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The up button shows an exit icon because pressing it opens the exit confirmation.
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_exit_48)
        toolbar.visibility = View.VISIBLE
        // Assigned last, so this text is what the title shows whatever setImage set before.
        toolbarTitle.text = getString(R.string.games)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HunterGamesActivityBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setToolbar()
        viewModel = ViewModelProvider(this)[HunterGamesViewModel::class.java]
        initView()
    }

    private fun initView() {
        viewModel.hunterGamesResponse.observe(this) {
            // Skips all UI work once the activity is finishing, so no fragment or dialog is shown
            // on a closing screen.
            if (!isFinishing) {
                binding.progressGames.visibility = View.GONE
                if (it != null) {
                    // A null response and a false success flag both end in the same default error
                    // dialog. The success flag must not be null here.
                    if (it.success!!) {
                        val bundle = Bundle()
                        Log.i("URL", "${it.url}")
                        bundle.putString("url", it.url)
                        // Clears the whole fragment back stack first, so no earlier entries remain
                        // beneath the web fragment.
                        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        ft = supportFragmentManager.beginTransaction()
                        ft!!.replace(
                            R.id.fragment_container,
                            WebFragments.newInstance(bundle),
                            "WebView Fragment"
                        )
                        // Runs the transaction at once and does not throw if the activity state
                        // has already been saved.
                        ft!!.commitNowAllowingStateLoss()
                    } else {
                        MessageDialog.createDialog(
                            this@HunterGamesActivity,
                            getString(R.string.default_error),
                            true
                        )
                    }
                } else {
                    MessageDialog.createDialog(
                        this@HunterGamesActivity,
                        getString(R.string.default_error),
                        true
                    )
                }
            }
        }
        // Called after the observer is attached, and the view model fetches again for each page
        // value.
        viewModel.setPage(1)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats every menu item, including home, as back and always reports it as handled.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        finishActivity()
    }

    private fun finishActivity() {
        AlertDialog.Builder(this)
            .setMessage("Are you sure you want to exit FunZone?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id -> finish() }
            .setNegativeButton("No", null)
            .show()
    }
}
