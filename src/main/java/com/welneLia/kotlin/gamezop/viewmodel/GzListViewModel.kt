/*
 * Fetches the games list with the stored auth token and relays it through one MediatorLiveData
 * held by the view model.
 */
package com.welneLia.kotlin.gamezop.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.preference.PreferenceManager
import com.welneLia.kotlin.gamezop.entity.GamezopResponse
import com.welneLia.kotlin.gamezop.repo.GzListRepo

class GzListViewModel (application: Application) : AndroidViewModel(application) {

    private var mApiResponse = MediatorLiveData<GamezopResponse>()
    private val repository = GzListRepo()
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * A missing key gives an empty string, so the !! below passes.
     */
    val token: String? = prefs.getString("authentication_token","")

    internal fun getGamesList(): LiveData<GamezopResponse> {
        // Each call attaches the repository's LiveData as a further source, copying every value it
        // emits into mApiResponse.
        mApiResponse.addSource(repository.getGamesList(token!!)) { response ->
            mApiResponse.value = response
        }
        return mApiResponse
    }
}
