/*
 * Fetches the first page of the hobby list through Retrofit with RxJava and exposes it as
 * LiveData. The request runs on the IO scheduler and its outcome is posted on the main thread into
 * one shared MutableLiveData, where null stands for any error.
 */
package com.welneLia.kotlin.hobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.kotlin.hobby.entity.HobbyListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class HobbyListRepo {

    /**
     * One instance serves every call, so each later request also pushes its result to observers of
     * earlier returned LiveData.
     */
    private val apiResponse = MutableLiveData<HobbyListResponse?>()

    fun getList(authToken: String): LiveData<HobbyListResponse?> {

        val retrofitApi = ApiClient.getRxClient().create(ApiInterface::class.java)

        CompositeDisposable().add(
            retrofitApi.getHobbyList(authToken, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<HobbyListResponse?>() {
                    override fun onSuccess(response: HobbyListResponse) {
                        apiResponse.postValue(response)
                    }

                    override fun onError(ex: Throwable) {
                        apiResponse.postValue(null)
                    }
                })
        )

        return apiResponse
    }

}
