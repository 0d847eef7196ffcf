/*
 * Inflates customView into an AlertDialog that cannot be cancelled, puts message in tv_loading,
 * then shows the dialog and returns it for the caller to dismiss.
 */
package com.welneLia.kotlin.utility.extensions

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.welneLia.R

fun Context.showDialog(customView: Int, message: String, layoutInflater: LayoutInflater): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setCancelable(false)

    val inflater = layoutInflater
    val dialogLayout = inflater.inflate(customView, null)

    builder.setView(dialogLayout)

    val dialog = builder.create()

    // customView must contain a TextView with id tv_loading, or this line throws.
    val tvLoading = dialogLayout.findViewById<TextView>(R.id.tv_loading)
    tvLoading.text = message


    dialog.show()

    return dialog
}
