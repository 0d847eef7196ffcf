/*
 * Turns page values into games URL requests. switchMap calls getWebViewUrl with the stored token
 * each time page gets a value, and hunterGamesResponse passes the repo's results on.
 */
package com.welneLia.kotlin.games.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.preference.PreferenceManager

import com.welneLia.kotlin.games.entity.HunterGamesResponse
import com.welneLia.kotlin.games.repo.HunterGamesRepo

class HunterGamesViewModel(application: Application) : AndroidViewModel(application) {
    private val hunterGamesRepo: HunterGamesRepo = HunterGamesRepo()
    val response = MutableLiveData<HunterGamesResponse>()
    var hunterGamesResponse: MediatorLiveData<HunterGamesResponse>
    val page = MutableLiveData<Int>()

    fun setPage(page: Int){
        this.page.value = page
    }

    init {
        // The starting -1 is also a value, so a request starts as soon as hunterGamesResponse is
        // observed.
        page.value = -1
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        // Read once at construction, so a later token change is not picked up.
        val token = sharedPreferences.getString("authentication_token", "")
        hunterGamesResponse = Transformations.switchMap(page) {
            hunterGamesRepo.getWebViewUrl(token!!)

        } as MediatorLiveData<HunterGamesResponse>


    }
}
