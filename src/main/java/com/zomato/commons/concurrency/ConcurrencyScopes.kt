/*
 * Static route to CoroutineScopes.appScope; every alias returns that same scope object.
 */
package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope

/**
 * App-wide scopes; see [CoroutineScopes].
 */
object ConcurrencyScopes {

    @JvmStatic
    val appScope: CoroutineScope
        get() = CoroutineScopes.appScope
}
