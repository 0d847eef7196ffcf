/*
 * Shows the wallet screen by placing a WalletFragment into the layout's frame, under a toolbar
 * with an up arrow and a logo in place of the title. onCreate loads preferences, sets the layout
 * and toolbar, clears the fragment back stack and then commits the fragment at once.
 */
package com.welneLia.kotlin.wallet

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager

import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.fragments.WalletFragment
import com.welneLia.utils.SetActionBarLogo

class WalletActivity: AppBaseActivity() {
    private lateinit var ft:FragmentTransaction;
    private lateinit var frameLayout:FrameLayout;

    private lateinit var imgTitle: ImageView
    private lateinit var textViewTitle: TextView

    /**
     * Must run after setContentView, since it looks up the toolbar views in the inflated layout.
     */
    private fun setToolbar() {
        // Set a Toolbar to replace the ActionBar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        textViewTitle = toolbar.findViewById(R.id.toolbar_title)
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img)
        SetActionBarLogo.setImage(this,imgTitle,textViewTitle);
        // The supportActionBar calls below need this step first, or supportActionBar is null and
        // the !! throws.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        setContentView(R.layout.wallet_activity)
        setToolbar()

        frameLayout = findViewById(R.id.wallet_frag);
        val fragmentManager = supportFragmentManager
        // Popping inclusively from null empties the whole back stack, so the wallet fragment is
        // the only entry left.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        ft = fragmentManager.beginTransaction()
        ft.replace(R.id.wallet_frag, WalletFragment.getInstance(), "WalletFragment")
        // Commits at once, so the fragment is attached before onCreate returns, and does not throw
        // if state was already saved.
        ft.commitNowAllowingStateLoss()
    }

    /**
     * Every menu item, the up arrow included, acts as back and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

}
