/*
 * A ProgressBar subclass that calls at most one registered listener after each setProgress call;
 * registering again replaces the listener and remove clears it.
 */
package com.welneLia.kotlin.utility

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class ProgressBarWithChangeListener : ProgressBar {
    private var listener: OnProgressBarChangeListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setOnProgressBarChangeListener(l: OnProgressBarChangeListener) {
        listener = l
    }

    fun removeOnProgressBarChangeListener() {
        listener = null
    }

    /**
     * The listener is called after super.setProgress so that it reads the new value, and it is
     * called on every call even if the value did not change.
     */
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        listener?.onProgressChanged(this)
    }

    interface OnProgressBarChangeListener {
        fun onProgressChanged(myProgressBar: ProgressBarWithChangeListener)
    }
}
