package com.welneLia.kotlin.classified.adPosting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.welneLia.application.ACApplication
import org.json.JSONObject

class AdPostingViewModel(application: Application) : AndroidViewModel(application) {
    private val acApplication: ACApplication = application as ACApplication
    private val mApiResponse = MediatorLiveData<JSONObject>()
    private val repository: AdPostingRepo

    /**
     * The repository returns the same LiveData each time, and MediatorLiveData rejects re-adding
     * a source with a new observer, so it is removed first.
     */
    internal fun getCategories(): LiveData<JSONObject> {
        val source = repository.getCategory(acApplication)
        mApiResponse.removeSource(source)
        mApiResponse.addSource(source){ jsonObject ->
             mApiResponse.setValue(jsonObject)
        }
        return mApiResponse
    }

    init {
        repository = AdPostingRepo()
    }
}
