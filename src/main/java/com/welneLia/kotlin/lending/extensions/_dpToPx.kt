package com.welneLia.kotlin.lending.extensions

import android.content.Context

/** The same conversion as Context.dpToPx, called with the context as an argument. */
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
