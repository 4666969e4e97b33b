package com.zomato.ui.android.tracker

import com.zomato.commons.logging.ExceptionLogger

/**
 * Reports handled (non-fatal) errors to the crash logger.
 */
object ErrorTracker {

    /**
     * Logs the message as a non-fatal error; null or blank messages are ignored.
     */
    @JvmStatic
    fun trackError(message: String?) {
        if (message.isNullOrBlank()) return
        ExceptionLogger.logException(TrackedError(message))
    }

    @JvmStatic
    fun trackError(throwable: Throwable?) {
        throwable ?: return
        ExceptionLogger.logException(throwable)
    }

    /**
     * The exception a tracked error message is logged as.
     */
    class TrackedError(message: String) : Exception(message)
}
