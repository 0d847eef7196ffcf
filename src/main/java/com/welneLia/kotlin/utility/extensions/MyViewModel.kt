package com.welneLia.kotlin.utility.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class MyViewModel : ViewModel() {
    fun someFun() {
        // The task is scoped to viewModelScope, which is cancelled when this ViewModel is cleared.
        executeAsyncTask(
            scope = viewModelScope,
            onPreExecute = { /* Pre-execution logic */ },
            doInBackground = { /* Background task logic */ Any() },
            onPostExecute = { /* Post-execution logic with result */ }
        )
    }
}
