package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide coroutine scopes that live as long as the process. Each has a supervisor job, so one
 * failed child does not cancel the others.
 */
object CoroutineScopes {

    /**
     * Background work (default dispatcher).
     */
    @JvmStatic
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    val applicationScope: CoroutineScope
        get() = appScope

    @JvmStatic
    val scope: CoroutineScope
        get() = appScope

    @JvmStatic
    val defaultScope: CoroutineScope
        get() = appScope

    /**
     * Blocking IO work.
     */
    @JvmStatic
    val IO: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
