/*
 * Sends a credit score lookup, built from name and ID fields, through the Rx Retrofit client. It
 * reports the outcome through one LiveData held by the repository. Each submitForm call starts a
 * new request on the io scheduler. On the main thread it then posts either the response or null
 * into that same field, so every caller observes every later result.
 */
package com.welneLia.kotlin.equfax

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welneLia.RetrofitApiClient.ApiClient
import com.welneLia.RetrofitApiClient.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class CreditScoreRepo {
    /**
     * Shared by every call; a failed request posts null here, so observers read null as failure.
     */
    private val apiResponse: MutableLiveData<CreditScoreResponse?> = MutableLiveData()

    fun submitForm(
        fName: String,
        mName: String,
        lName: String,
        idType: String,
        idValue: String
    ): LiveData<CreditScoreResponse?> {
        val params = HashMap<String, String?>()
        params["first_name"] = fName
        params["middle_name"] = mName
        params["last_name"] = lName
        // Matched ignoring case, so "Mobile" sends only phone_number, while any other type sends
        // IDType and IDValue instead.
        if (idType.equals("mobile", ignoreCase = true)) {
            params["phone_number"] = idValue
        } else {
            params["IDType"] = idType
            params["IDValue"] = idValue
        }
        val apiService = ApiClient.getRxClient().create(ApiInterface::class.java)

        val compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            apiService.getCreditScore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CreditScoreResponse>() {

                    override fun onSuccess(response: CreditScoreResponse) {

                        apiResponse.postValue(response)
                    }

                    override fun onError(e: Throwable) {
                        apiResponse.postValue(null)
                    }
                })
        )
        return apiResponse
    }
}
