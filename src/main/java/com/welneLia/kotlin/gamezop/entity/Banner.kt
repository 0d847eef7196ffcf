/*
 * A Parcelable pair of a banner string and a game URL, both nullable.
 */
package com.welneLia.kotlin.gamezop.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
    var banner: String? = null,
    var gameUrl: String? = null
) : Parcelable
