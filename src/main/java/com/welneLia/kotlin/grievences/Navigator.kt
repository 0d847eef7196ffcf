package com.welneLia.kotlin.grievences

/**
 * Screen actions the grievances view model asks of its activity.
 */
interface Navigator {
    fun showMessage(msg: String, success: Boolean)
    fun showLoader(show: Boolean)
    fun emailIntent()
    fun callIntent()
}
