package com.library.zomato.ordering.menucart.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending wrapper around `withContext(Dispatchers.Default)`.
 *
 * @param block The code to execute on a background dispatcher.
 */
suspend fun CoroutineScope.executeOnBackground(block: suspend () -> Unit) {
    // This suspends the caller until the block finishes; it does not launch a separate job.
    withContext(Dispatchers.Default) {
        block()
    }
}
