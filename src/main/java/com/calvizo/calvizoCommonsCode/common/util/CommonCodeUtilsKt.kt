package com.calvizo.calvizoCommonsCode.common.util

import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import kotlin.reflect.q

// Logs uncaught coroutine exceptions through the commons kit callback
val exceptionHandlerForLogger = ExceptionHandlerHelper.createExceptionHandler { _, th ->
    q.g.logAndPrintException(th)
}
