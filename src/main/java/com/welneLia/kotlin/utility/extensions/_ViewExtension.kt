/*
 * Shows a view, or hides it so it takes no layout space.
 */
package com.welneLia.kotlin.utility.extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.remove() {
    visibility = View.GONE
}
