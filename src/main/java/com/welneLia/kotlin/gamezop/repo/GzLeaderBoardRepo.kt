/*
 * Fetches leaderboard data through the Rx Retrofit client and exposes it as LiveData. Each call
 * builds query parameters and starts a request on the IO scheduler. The response, or null on
 * failure, is posted into one shared MutableLiveData, which is returned at once, before the
 * request finishes.
 */
package com.welneLia.kotlin.gamezop.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.kotlin.gamezop.entity.GzLeaderBoardResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class GzLeaderBoardRepo {

    /**
     * Shared by every call, so a later response replaces an earlier one, and a caller cannot tell
     * which request a value came from.
     */
    private val apiResponse = MutableLiveData<GzLeaderBoardResponse>()

    fun getLeaderBoard(token: String, filter: String, timeLine: String, gameCode: String): LiveData<GzLeaderBoardResponse>{

        // call api
        var params:HashMap<String, String> = HashMap()
        params["filter"] = filter
        params["timelime"] =  timeLine
        // game_code is sent only when non-empty, so an empty code leaves the key out of the query.
        if(gameCode.length > 0)
        params["game_code"] = gameCode

        // With an empty timeLine no request is made, and the caller gets the same LiveData still
        // holding whatever was last posted, if anything.
        if (timeLine != "") {
            val api = ApiClient.getRxClient().create(ApiInterface::class.java)
            CompositeDisposable().add(
                api.getGZLeaderBoard(params, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<GzLeaderBoardResponse>() {
                        override fun onSuccess(value: GzLeaderBoardResponse) {
                            apiResponse.postValue(value)
                        }

                        override fun onError(e: Throwable) {
                            // Failures surface as a null value, so observers must null-check.
                            apiResponse.postValue(null)
                        }

                    })
            )
        }

        return apiResponse
    }

}
