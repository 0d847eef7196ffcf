/*
 * Loads the leaderboard on demand. A Boolean trigger is switch-mapped onto a repository call that
 * uses the last stored filter, timeLine and gameCode. Callers observe observeResponse and then
 * call getLeaderBoard, which stores the query and fires the trigger.
 */
package com.welneLia.kotlin.gamezop.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.preference.PreferenceManager
import com.welneLia.kotlin.gamezop.entity.GzLeaderBoardResponse
import com.welneLia.kotlin.gamezop.repo.GzLeaderBoardRepo

class GzLeaderBoardVM(application: Application) : AndroidViewModel(application) {

    private val repository = GzLeaderBoardRepo()
    private var mApiResponse = MediatorLiveData<GzLeaderBoardResponse>()
    /**
     * Only a trigger: switchMap ignores its value, and every assignment, even true after true,
     * fires it again.
     */
    private var retry = MutableLiveData<Boolean>()
    private var filter: String = ""
    private var timeLine: String = ""
    private var gameCode: String = ""

    init {
        retry.value = false
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        val authToken = prefs?.getString("authentication_token", "")

        // The lambda reads the fields at trigger time. The initial false fires once observed, with
        // an empty timeLine, so the repository makes no request then. Since the repository returns
        // the same LiveData each time, switchMap keeps that one source attached.
        mApiResponse = Transformations.switchMap(retry) {
            repository.getLeaderBoard(
                authToken!!,
                filter,
                timeLine,
                gameCode
            )
        } as MediatorLiveData<GzLeaderBoardResponse>
    }
        fun observeResponse ():MediatorLiveData<GzLeaderBoardResponse>{
            return mApiResponse
        }

    /**
     * The fields must be set before retry changes, because the switchMap lambda reads them when
     * the trigger fires.
     */
    fun getLeaderBoard(filter:String, timeLine:String, gameCode:String){
        this.filter = filter
        this.timeLine = timeLine
        this.gameCode = gameCode
        retry.value = true
    }

}
