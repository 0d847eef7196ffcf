package com.welneLia.kotlin.utility.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AsyncTask in coroutines: onPreExecute and onPostExecute run on the scope's (main) thread,
 * doInBackground on the IO pool. Cancelling the scope drops the task.
 */
fun <R> executeAsyncTask(
    scope: CoroutineScope,
    onPreExecute: () -> Unit,
    doInBackground: suspend () -> R,
    onPostExecute: (R) -> Unit
): Job = scope.launch {
    onPreExecute()
    val result = withContext(Dispatchers.IO) { doInBackground() }
    onPostExecute(result)
}
