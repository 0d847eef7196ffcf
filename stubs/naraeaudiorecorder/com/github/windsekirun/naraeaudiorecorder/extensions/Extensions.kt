// Stand-in for NaraeAudioRecorder's com.github.windsekirun.naraeaudiorecorder.extensions.runOnUiThread.
package com.github.windsekirun.naraeaudiorecorder.extensions

import android.os.Handler
import android.os.Looper

/** Runs [action] at once on the main thread, else posts it to the main thread. */
fun runOnUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
}
