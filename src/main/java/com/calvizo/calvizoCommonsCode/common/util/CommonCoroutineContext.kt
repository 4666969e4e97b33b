package com.calvizo.calvizoCommonsCode.common.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The context of the commons' background calls: the IO pool, with failures logged instead of
 * crashing.
 */
val commonCoroutineContext: CoroutineContext = Dispatchers.IO + exceptionHandlerForLogger
