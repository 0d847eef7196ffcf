/*
 * Fetches room details for a game code and relays them through one MediatorLiveData. The
 * repository's single LiveData is the source. It is detached before each attach and can be removed
 * with removeSources.
 */
package com.welneLia.kotlin.gamezop.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.preference.PreferenceManager
import com.welneLia.kotlin.gamezop.entity.RoomDetailsResponse
import com.welneLia.kotlin.gamezop.repo.GzRoomDetailsRepo

class GzRoomDetailsViewModel (application: Application) : AndroidViewModel(application){

    private var mApiResponse = MediatorLiveData<RoomDetailsResponse>()
    private val repository = GzRoomDetailsRepo()
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    val token: String? = prefs.getString("authentication_token","")

    /**
     * Returns the same MediatorLiveData every call, so observers attached earlier also see the new
     * result.
     */
    internal fun getRoomDetails(gameCode:String): MediatorLiveData<RoomDetailsResponse> {

        val source = repository.getGameRoomDetails(gameCode, token!!)
        // The repository returns one LiveData each time, so without this removal a second call
        // would make addSource throw for a new observer on the same source.
        mApiResponse.removeSource(source)
        mApiResponse.addSource(source) { response ->
            mApiResponse.value = response
        }
        return mApiResponse
    }

    /**
     * Detaches the instance getRoomDetails attached, so later posts stop reaching mApiResponse
     * until getRoomDetails is called again.
     */
    fun removeSources() {
        mApiResponse.removeSource(repository.getResponseLiveData())

    }
}
