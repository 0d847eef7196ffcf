/*
 * Requests room details for a game code and auth token, and publishes the outcome through a single
 * MutableLiveData. Both getGameRoomDetails and getResponseLiveData return that same instance. This
 * lets the view model detach it as a MediatorLiveData source without starting another request.
 */
package com.welneLia.kotlin.gamezop.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface
import com.welneLia.kotlin.gamezop.entity.RoomDetailsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class GzRoomDetailsRepo {

    private val apiResponse = MutableLiveData<RoomDetailsResponse>()

    fun getGameRoomDetails(code:String, token:String):LiveData<RoomDetailsResponse>{

        // call api

        val api = ApiClient.getExternalClient("https://api.example").create(ApiInterface::class.java)

        // The request runs on the IO scheduler and its result is posted, so the method returns
        // before the result arrives.
        CompositeDisposable().add(
            api.getGZRoomDetails(code, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RoomDetailsResponse>(){
                    override fun onSuccess(value: RoomDetailsResponse) {
                        apiResponse.postValue(value)
                    }

                    override fun onError(e: Throwable) {
                        // Errors reach observers as null.
                        apiResponse.postValue(null)
                    }

                })
        )

        // Every call returns this one instance, never a fresh LiveData.
        return apiResponse

    }

    /**
     * Gives back the shared instance without making a request.
     */
    fun getResponseLiveData(): LiveData<RoomDetailsResponse> {
       return apiResponse
    }

}
