/*
 * Holds the settings for one location fetch. A sample count or timeout that is not positive is
 * replaced by its default, so both derived fields are always above zero.
 */
package com.zomato.android.locationkit.fetcher.gps

open class LocationFetchRequest(
    _sampleCount: Int,
    _timeoutMillis: Long,
    val attemptLimit: Int,
    val intervalSeconds: Int,
    var locationValidator: LocationValidator,
    val locationSources: List<LocationSource>? = null,
    val locationNotFoundErrorMessage: String,
    val allowCached: Boolean = false,
    var fallbackEnabled: Boolean = true,
) {
    /**
     * For example, 0 or -3 becomes 10, while any value above zero is kept as given.
     */
    val sampleCount = if (_sampleCount > 0) _sampleCount else DEFAULT_SAMPLE_COUNT
    val timeoutMillis: Long = if (_timeoutMillis > 0) _timeoutMillis else DEFAULT_LOCATION_TIMEOUT

    companion object {
        private const val DEFAULT_SAMPLE_COUNT = 10
        private const val DEFAULT_LOCATION_TIMEOUT = 10 * 1000L
    }
}
