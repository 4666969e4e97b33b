package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A process-wide coroutine scope for work that outlives any screen; see [CoroutineScopes].
 */
object AppCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = CoroutineScopes.appScope.coroutineContext
}
