/*
 * String helpers for title-casing words, case-insensitive replacement, and turning null into an
 * empty string.
 */
package com.welneLia.kotlin.utility.extensions

fun String.capitalizeWords(): String = split(" ").joinToString(" ") {
    it.lowercase().capitalize()
}

fun String.replaceInPairs(vararg pairs: Pair<String, String>): String {
    var result = this
    // Pairs apply in order, so later pairs see earlier replacements.
    for ((old, new) in pairs) {
        result = result.replace(old, new, ignoreCase = true)
    }
    return result
}

fun String?.isInvalidated(): String {
    return this ?: ""
}
