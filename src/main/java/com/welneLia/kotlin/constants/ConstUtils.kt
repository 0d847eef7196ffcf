/*
 * Groups shared integer codes and argument keys. DET_TYPE_ values run 0 to 8, TYPE_ values 0 to 4,
 * and then come request codes and the keys obj1 to obj5.
 */
package com.welneLia.kotlin.constants

object ConstUtils {
    const val DET_TYPE_HEADER = 0
    const val DET_TYPE_WEB_ITEM = 1
    const val DET_TYPE_LOCATION_ITEM = 2
    const val DET_TYPE_IMAGE = 3
    const val DET_TYPE_COVER = 4
    const val DET_TYPE_OFFERS = 5
    const val DET_TYPE_FLIPKART_SELLER = 6
    const val DET_TYPE_RATING = 7
    const val DET_TYPE_SIMILAR = 8

    /**
     * These restart at 0 and overlap the DET_TYPE_ values, so a code only has meaning within its
     * own group.
     */
    const val TYPE_PROGRESS = 0
    const val TYPE_ITEM = 1
    const val TYPE_HEADER = 2
    const val TYPE_BANNER = 3
    const val TYPE_IMAGE = 4

    const val REQUEST_CAMERA = 0
    const val REQUEST_GALLERY = 1
    const val REQUEST_CROP = 2
    const val PERMISSIONS_READ_EXTERNAL_STORAGE = 123
    const val REQUEST_CODE_MY_PICK = 10
    /**
     * Equals REQUEST_GALLERY. It must not be compared against request codes from a different
     * group.
     */
    const val ADD_POINTS = 1

    // args
    const val ARG_PARAM1 = "obj1"
    const val ARG_PARAM2 = "obj2"
    const val ARG_PARAM3 = "obj3"
    const val ARG_PARAM4 = "obj4"
    const val ARG_PARAM5 = "obj5"
}
