package com.zomato.dining.init

import com.library.zomato.ordering.utils.ScreenFailureReporter

/**
 * The default method lets implementers report screen failures without overriding it.
 */
interface ScreenLogger {
    companion object {
        /** The app's dining communicator; null until the app sets it, and callers skip their work then. */
        var instance: ScreenLogger? = null
    }

    fun logScreenError(
        screenType: String,
        screenName: String? = "",
        subtype: String? = "",
        result: String? = "",
        e: Throwable? = null,
    ) {
        // The throwable goes in as errorLog while error is always null.
        ScreenFailureReporter.reportScreenFailure(
            screenType = screenType,
            screenName = screenName,
            subtype = subtype,
            result = result,
            error = null,
            errorLog = e
        )
    }
}
