/*
 * Loads a game list through the Retrofit Rx client and exposes it as LiveData. getGamesList
 * subscribes to getGZGameList on the io scheduler and observes on the main thread. It posts either
 * the GamezopResponse or null into the single MutableLiveData the repo owns.
 */
package com.welneLia.kotlin.gamezop.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.kotlin.gamezop.entity.GamezopResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class GzListRepo {

    /**
     * There is one field per repo instance, so every getGamesList call on the same repo reports
     * into this LiveData.
     */
    private val apiResponse = MutableLiveData<GamezopResponse>()

    /**
     * A failure posts null, so observers must treat null as an error.
     */
    fun getGamesList(token: String): LiveData<GamezopResponse> {
        // A service proxy is created on every call from the shared Rx client.
        val api = ApiClient.getRxClient().create(ApiInterface::class.java)
        CompositeDisposable().add(
            api.getGZGameList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GamezopResponse>() {
                    // The response is posted unchanged, and a false success flag or a null games
                    // list is left for the observer to check.
                    override fun onSuccess(value: GamezopResponse) {
                        apiResponse.postValue(value)
                    }

                    override fun onError(e: Throwable) {
                        // Any failure of the call, including network or parse errors, arrives
                        // here.
                        apiResponse.postValue(null)
                    }
                })
        )
        // The LiveData is returned before the request finishes, and its value arrives later.
        return apiResponse
    }
}
