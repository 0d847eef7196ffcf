/*
 * Converts dp to whole pixels by scaling with densityDpi over the 160 dpi baseline.
 */
package com.welneLia.kotlin.lending.extensions

import android.content.Context
import android.util.DisplayMetrics

fun Context.dpToPx(dp: Int) : Int {
    // Example: 10 dp at 480 dpi gives a factor of 3.0 and so 30 px; the fractional part is dropped
    // by toInt.
    val density = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    return (dp * density).toInt()
}
