/*
 * Loads a filter list through the Retrofit Rx client and exposes it as LiveData. getFilters
 * subscribes to getGameFilters on the io scheduler and observes on the main thread. It posts
 * either the FilterResponse or null into the single MutableLiveData the repo owns.
 */
package com.welneLia.kotlin.gamezop.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.kotlin.gamezop.entity.FilterResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class GzFilterRepo {

    /**
     * There is one field per repo instance, so every getFilters call on the same repo reports into
     * this LiveData.
     */
    private val apiResponse = MutableLiveData<FilterResponse>()

    /**
     * A failure posts null, so observers must treat null as an error.
     */
    fun getFilters(token: String): LiveData<FilterResponse> {
        // A service proxy is created on every call from the shared Rx client.
        val api = ApiClient.getRxClient().create(ApiInterface::class.java)
        CompositeDisposable().add(
            api.getGameFilters(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<FilterResponse>() {
                    // The response is posted unchanged, and a false success flag is left for the
                    // observer to check.
                    override fun onSuccess(value: FilterResponse) {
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
