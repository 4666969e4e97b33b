package com.zomato.android.locationkit.fetcher.communicators

/**
 * A screen that asked LocationHelper for one device fix: it hears the fix or why none came, and
 * when the permission prompt is dismissed or the location service is switched.
 */
interface LocationFetcherCallback : LocationFetchListener {
    fun onLocationFailed(errorMessage: String?)
    fun onPromptDismissed()
    fun onLocationServiceChanged()
    override fun onError(errorMessage: String?) = onLocationFailed(errorMessage)
}
