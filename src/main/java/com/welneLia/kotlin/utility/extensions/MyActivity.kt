package com.welneLia.kotlin.utility.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

class MyActivity : AppCompatActivity() {

    fun someFun() {
        // The task runs in lifecycleScope, which is cancelled when this activity is destroyed.
        executeAsyncTask(
            scope = lifecycleScope,
            onPreExecute = { /* Pre-execution logic */ },
            doInBackground = { /* Background task logic */ Any() },
            onPostExecute = { /* Post-execution logic with result */ }
        )
    }
}
