package com.welneLia.utils.textDrawable

import java.util.Locale

class GetInitials {

    companion object {
        // Builds up to two uppercase initials: the first and last word initials that are letters.
        fun getInitialChars(name: String): String {
            // Runs of spaces leave empty words, which have no first char and are dropped; "ann
            // lee kim" gives "alk", then "AK".
            val initials = name.split(' ')
                .mapNotNull { it.firstOrNull()?.toString() }
                .fold("") { acc, s -> acc + s }
                .filter { !isSpecialCharacter(it.toString()) }

            // Zero or one remaining letter is returned as is, uppercased.
            return if (initials.length > 1) "${initials[0].uppercaseChar()}${initials[initials.lastIndex].uppercaseChar()}" else initials.uppercase(Locale.getDefault())
        }
        private fun isSpecialCharacter(s: String): Boolean {
            // Anything other than an ASCII letter or a space counts as special
            return s.matches(Regex("[^A-Za-z ]"))
        }
    }
}
