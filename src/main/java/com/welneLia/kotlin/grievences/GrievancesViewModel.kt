/*
 * Forwards grievance form submissions to GrievancesRepo and exposes the reply through one
 * MediatorLiveData that stays the same across submissions. Email and call actions go to a
 * Navigator, which setNavigator must supply before either runs.
 */
package com.welneLia.kotlin.grievences

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.welneLia.application.ACApplication
import org.json.JSONObject

class GrievancesViewModel(application: Application) :
    AndroidViewModel(application) {

    private val repository: GrievancesRepo
    private var navigator: Navigator? = null
    private val acApplication: ACApplication = application as ACApplication
    private val mApiResponse = MediatorLiveData<JSONObject>()

    init {
        repository = GrievancesRepo()
    }

    internal fun submitForm(name: String, email: String, msg: String): LiveData<JSONObject> {
        val source = repository.submitForm(
            acApplication,
            name,
            email,
            msg
        )
        // The repository hands back the same LiveData each time, so removing it first keeps
        // addSource from rejecting a second add with a new observer.
        mApiResponse.removeSource(source)
        mApiResponse.addSource(source) { mApiResponse.value = it }
        return mApiResponse
    }

    internal fun retry(name: String, email: String, msg: String) {
        repository.submitForm(
            acApplication,
            name,
            email,
            msg
        )
    }

    internal fun emailUs() {
        navigator!!.emailIntent()
    }

    internal fun callUs() {
        navigator!!.callIntent()
    }

    internal fun setNavigator(nav: Navigator) {
        this.navigator = nav
    }

}
