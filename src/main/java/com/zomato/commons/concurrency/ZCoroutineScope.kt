/*
 * Two static names for CoroutineScopes.appScope; both getters return the one shared
 * default-dispatcher scope.
 */
package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope

/**
 * App-wide scopes; see [CoroutineScopes].
 */
object ZCoroutineScope {

    @JvmStatic
    val scope: CoroutineScope
        get() = CoroutineScopes.appScope

    @JvmStatic
    val backgroundScope: CoroutineScope
        get() = CoroutineScopes.appScope
}
