package com.application.zomato.tabbed.home

/**
 * Process-wide count of the location-settings resolutions asked for and whether the limit of 20
 * was passed: the device fetcher's failure callback raises them, the home screen resets them once
 * a resolution succeeds past the limit, and the home data observer skips GPS fetches meanwhile.
 */
object LocationRetryState {
    var retryCount: Int = 0
    var isRetryLimitReached: Boolean = false
}
