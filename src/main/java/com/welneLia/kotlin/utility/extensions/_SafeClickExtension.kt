/*
 * Wraps a click callback in a SafeClickListener with its default 1000 ms interval.
 */
package com.welneLia.kotlin.utility.extensions

import android.view.View
import com.welneLia.kotlin.utility.SafeClickListener

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener {
        onSafeClick(it)
    })
}
