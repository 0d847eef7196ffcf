/*
 * Fetches a url through the Retrofit Rx client and exposes the result as LiveData. getWebViewUrl
 * subscribes to fetchHunterUrl on the io scheduler and observes on the main thread. It posts
 * either the response or null into the single MutableLiveData the repo owns.
 */
package com.welneLia.kotlin.games.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.kotlin.games.entity.HunterGamesResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class HunterGamesRepo {

    /**
     * There is one field per repo instance, so repeated calls on the same repo feed the same
     * LiveData, and observers see the latest post.
     */
    private val apiResponse = MutableLiveData<HunterGamesResponse>()

    /**
     * A failure posts null, so observers must treat null as an error.
     */
    fun getWebViewUrl(token: String): LiveData<HunterGamesResponse> {
        // A service proxy is created on every call from the shared Rx client.
        val api = ApiClient.getRxClient().create(ApiInterface::class.java)
        CompositeDisposable().add(
            api.fetchHunterUrl(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<HunterGamesResponse>() {
                    // A successful response is posted as is, even when its success flag is false
                    // or its url is null.
                    override fun onSuccess(value: HunterGamesResponse) {
                        apiResponse.postValue(value)
                    }

                    override fun onError(e: Throwable) {
                        // Any failure of the call, including network or parse errors, arrives
                        // here.
                        apiResponse.postValue(null)
                    }
                })
        )
        // The LiveData is returned at once, before the request completes, and its value arrives
        // later.
        return apiResponse
    }
}
