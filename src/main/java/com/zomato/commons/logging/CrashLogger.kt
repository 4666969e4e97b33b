package com.zomato.commons.logging

/**
 * Reports caught exceptions; see [ExceptionLogger].
 */
object CrashLogger {

    @JvmStatic
    fun logException(e: Throwable?) = ExceptionLogger.logException(e)
}
