/*
 * Pairs an activity with a snapping config as a LocationCommunicator, keeping the config as a
 * public read-only property and handing the activity out whenever the fetcher asks for a context.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.content.Context
import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator

/**
 * Receives the home screen's GPS snapping fetch; the fetcher only needs the activity as its context.
 */
class LocationSnappingCallback(
    private val activity: Activity,
    val snappingConfig: ZomatoLocation.SnappingConfig
) : LocationCommunicator {
    /**
     * Returns the very activity passed to the constructor, not its application context.
     */
    override fun getContext(): Context = activity

    override fun onFetchStarted() {
    }

    override fun onLocationReceived(location: Location) {
    }

    override fun onSettingsResolutionRequired(activity: Activity) {
    }

    override fun onError(errorMessage: String?) {
    }

    override fun onSettingsFailed() {
    }

    override fun onLocationTimeout() {
    }
}
