/*
 * Suspends the calling coroutine for one second, then resets the unlock button on the main thread
 * through UnlockButtonResetAction.
 */
package com.zomato.cartkit.genericcartV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UnlockButtonFailureHandler(private val fragment: GenericCartFragment) {
    suspend fun run() {
        delay(1000L)
        withContext(Dispatchers.Main) {
            UnlockButtonResetAction(fragment).invoke()
        }
    }
}
