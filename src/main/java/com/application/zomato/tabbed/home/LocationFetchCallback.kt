package com.application.zomato.tabbed.home

import android.app.Activity
import com.zomato.android.zcommons.permissions.PermissionChecks

/**
 * Tells the home snapping fetcher whether it may fetch: location permission held by [activity].
 */
class LocationFetchCallback(private val activity: Activity) : () -> Boolean {
    override fun invoke(): Boolean = PermissionChecks.checkLocationPermission(activity, false)
}
