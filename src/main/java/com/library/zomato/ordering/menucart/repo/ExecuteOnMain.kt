package com.library.zomato.ordering.menucart.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending wrapper around `withContext(Dispatchers.Main)`.
 *
 * @param block The code to execute on the main dispatcher.
 */
suspend fun CoroutineScope.executeOnMain(block: suspend () -> Unit) {
    // The caller suspends until the block has finished running on the main thread.
    withContext(Dispatchers.Main) {
        block()
    }
}
