/*
 * Relays repository results to the UI through one mediator that forwards whatever the repository's
 * LiveData posts.
 */
package com.welneLia.kotlin.equfax

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

class CreditScoreViewModel : ViewModel() {
    private val mApiResponse = MediatorLiveData<CreditScoreResponse?>()
    private val repository = CreditScoreRepo()


    internal fun submitForm(
        fName: String,
        mName: String,
        lName: String,
        idType: String,
        idValue: String
    ): LiveData<CreditScoreResponse?> {
        val source = repository.submitForm(fName, mName, lName, idType, idValue)
        // The repository returns the same LiveData each time, and adding it again with a new
        // observer lambda would throw, so it is detached first.
        mApiResponse.removeSource(source)
        mApiResponse.addSource(
            source
        ) { apiResponse -> mApiResponse.value = apiResponse }
        return mApiResponse
    }

    /**
     * Results reach observers only through the source attached by an earlier submitForm.
     */
    internal fun retry(fName: String, mName: String, lName: String, idType: String, idValue: String) {
        repository.submitForm(fName, mName, lName, idType, idValue)
    }
}
