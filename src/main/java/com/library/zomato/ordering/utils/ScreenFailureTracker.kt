package com.library.zomato.ordering.utils

/**
 * Reports a screen that failed to load; the cart's error handlers use it.
 */
object ScreenFailureTracker {

    @JvmStatic
    fun trackScreenFailure(
        screenFailureType: SCREEN_FAILURE_TYPE,
        screenName: String? = "",
        screenState: String? = "",
        screenInfo: String? = "",
        exception: Exception? = null,
        throwable: Throwable? = null,
    ) = ScreenFailureReporter.reportScreenFailureDetailed(screenFailureType, screenName, screenState, screenInfo, exception, throwable)
}
