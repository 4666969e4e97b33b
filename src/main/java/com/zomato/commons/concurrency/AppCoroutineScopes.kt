/*
 * Gives Java callers the shared default-dispatcher scope from CoroutineScopes under another name.
 */
package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope

/**
 * App-wide scopes; see [CoroutineScopes].
 */
object AppCoroutineScopes {

    @JvmStatic
    val backgroundScope: CoroutineScope
        get() = CoroutineScopes.appScope
}
