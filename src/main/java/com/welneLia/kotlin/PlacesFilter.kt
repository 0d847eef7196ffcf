/*
 * Android Filter that turns typed text into place-name suggestions for the autocomplete adapter of
 * LocationSelectionActivity. The framework runs performFiltering off the main thread, where the
 * Geocoder lookup fills FilterResults. It then calls publishResults on the main thread, which
 * swaps the adapter's resultList and refreshes the adapter.
 */
package com.welneLia.kotlin

import android.location.Geocoder
import android.widget.Filter
import java.io.IOException

/**
 * Suggests up to five place names for the typed text, using the platform Geocoder.
 */
internal class PlacesFilter(
    private val adapter: LocationSelectionActivity.PlacesAutoCompleteAdapter,
    private val activity: LocationSelectionActivity
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        // Null or blank input returns results with count 0, so publishResults invalidates the
        // adapter.
        if (constraint.isNullOrBlank()) return results
        val names = ArrayList<String>()
        try {
            Geocoder(activity).getFromLocationName(constraint.toString(), 5)?.forEach { address ->
                val line = address.getAddressLine(0) ?: address.featureName
                if (line != null) names.add(line)
            }
        } catch (e: IOException) {
            // A geocoder I/O failure leaves names empty, so zero results are published.
            e.printStackTrace()
        }
        results.values = names
        results.count = names.size
        return results
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        if (results != null && results.count > 0) {
            // The cast matches performFiltering, which stores an ArrayList<String> in values.
            adapter.resultList = results.values as ArrayList<String>
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
