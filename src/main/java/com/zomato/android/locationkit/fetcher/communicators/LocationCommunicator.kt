package com.zomato.android.locationkit.fetcher.communicators

import android.app.Activity
import android.content.Context
import android.location.Location

/**
 * Interface to communicate between location fetching class and implementors.
 */
interface LocationCommunicator {
    /**
     * The Context
     */
    fun getContext(): Context?

    /**
     * Triggered when fetching starts.
     */
    fun onFetchStarted()

    /**
     * Triggered when location is received successfully.
     * @param location: The location object
     */
    fun onLocationReceived(location: Location)

    /**
     * Triggered when location settings are not satisfied.
     * @param activity: The Activity object
     */
    fun onSettingsResolutionRequired(activity: Activity)

    /**
     * Triggered when fetching fails.
     * @param errorMessage: The error message
     */
    fun onError(errorMessage: String?)

    /**
     * Unlike onSettingsResolutionRequired, this receives no Activity, so the implementor cannot
     * start a resolution from it.
     */
    fun onSettingsFailed()

    /**
     * Triggered when timeout happens.
     */
    fun onLocationTimeout()
}
