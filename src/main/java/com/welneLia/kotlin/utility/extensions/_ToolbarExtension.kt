package com.welneLia.kotlin.utility.extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welneLia.R

/**
 * Makes the toolbar the activity's action bar with an up arrow, and shows the title in the
 * toolbar's own title view in place of the logo.
 */
fun setToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: String) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.apply {
        setDisplayShowHomeEnabled(true)
        setDisplayHomeAsUpEnabled(true)
        setHomeButtonEnabled(true)
        setDisplayShowTitleEnabled(false)
    }
    toolbar.findViewById<ImageView>(R.id.toolbar_title_img)?.visibility = View.GONE
    val titleView = toolbar.findViewById<TextView>(R.id.toolbar_title)
    if (titleView != null) {
        titleView.visibility = View.VISIBLE
        titleView.text = title
    } else {
        toolbar.title = title
    }
    toolbar.visibility = View.VISIBLE
}

@JvmName("setOwnToolbar")
fun AppCompatActivity.setToolbar(toolbar: Toolbar, title: String) = setToolbar(this, toolbar, title)
