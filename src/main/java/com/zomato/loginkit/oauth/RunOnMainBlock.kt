/*
 * Runs a block on the Main dispatcher, suspending until it returns.
 */
package com.zomato.loginkit.oauth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runOnMain(lambda: () -> Unit) {
    withContext(Dispatchers.Main) {
        lambda.invoke()
    }
}
