/*
 * Builds and shows a title-less dialog for a layout resource, stretched to full width, wrapped to
 * its content's height and centred.
 */
package com.welneLia.kotlin.utility.extensions

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

/** A shown dialog holding the given layout, centred, with a see-through window. */
fun getCenterDialog(context: Context, layout: Int): Dialog {
    val dialog = Dialog(context)
    // requestWindowFeature must come before setContentView, or Android throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(layout)
    dialog.window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
    }
    dialog.show()
    return dialog
}
