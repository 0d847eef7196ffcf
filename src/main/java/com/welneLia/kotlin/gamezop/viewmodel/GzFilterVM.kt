/*
 * Loads filter options from GzFilterRepo with the stored auth token and relays them through one
 * MediatorLiveData. That MediatorLiveData lasts as long as the view model.
 */
package com.welneLia.kotlin.gamezop.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.preference.PreferenceManager
import com.welneLia.kotlin.gamezop.entity.FilterResponse
import com.welneLia.kotlin.gamezop.repo.GzFilterRepo

class GzFilterVM (application: Application) : AndroidViewModel(application) {

    private var mApiResponse = MediatorLiveData<FilterResponse>()
    private val repository = GzFilterRepo()
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * Read once at construction; a missing key yields an empty string, so the !! below passes and
     * an empty token is sent.
     */
    val token: String? = prefs.getString("authentication_token","")

    internal fun getFilters(): MediatorLiveData<FilterResponse> {

        val source = repository.getFilters(token!!)
        // If the source is already attached, removing it first keeps addSource from throwing when
        // it is given a new observer lambda for the same LiveData.
        mApiResponse.removeSource(source)
        mApiResponse.addSource(source) { response ->
            mApiResponse.value = response
        }
        return mApiResponse
    }
}
