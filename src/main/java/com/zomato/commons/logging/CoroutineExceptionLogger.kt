package com.zomato.commons.logging

/**
 * A coroutine exception handler that logs failures other than cancellation; see
 * [CoroutineErrorHandler].
 */
typealias CoroutineExceptionLogger = CoroutineErrorHandler
