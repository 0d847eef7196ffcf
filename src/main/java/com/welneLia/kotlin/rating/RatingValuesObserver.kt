package com.welneLia.kotlin.rating

import androidx.appcompat.app.AlertDialog
import com.welneLia.kotlin.rating.entity.RatingValues
import io.reactivex.observers.DisposableSingleObserver

/**
 * Receives the rating choices for RatingDialog and closes its loading dialog either way.
 */
class RatingValuesObserver(private val loadingDialog: AlertDialog) : DisposableSingleObserver<RatingValues>() {

    override fun onSuccess(value: RatingValues) {
        loadingDialog.dismiss()
        value.data?.let { RatingDialog.allRatingValue = it }
    }

    override fun onError(e: Throwable) {
        loadingDialog.dismiss()
    }
}
