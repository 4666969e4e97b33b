package com.calvizo.calvizoCommonsCode.common.util

import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

// Logs uncaught coroutine exceptions through the commons kit callback
val exceptionHandlerForLogger = ExceptionHandlerHelper.createExceptionHandler { _, th ->
    calvizoCommonsKitCallback.logAndPrintException(th)
}
