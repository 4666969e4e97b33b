/*
 * Wraps Play services location calls: a shared high-accuracy request, a GPS-provider check, a
 * settings check and a one-shot last-location fetch. The shared locationRequest feeds
 * checkLocationSettings. getLastLocation reports through LastLocationListener and logs how long
 * each fetch took.
 */
package com.zomato.chatsdk.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.application.zomato.tabbed.home.RetryClickListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

object LocationUtils {

    /**
     * onLocationReceived fires only for a non-null fix. A null fix, a failed task or a
     * SecurityException all end in onLocationUnavailable.
     */
    interface LastLocationListener {
        fun onLocationReceived(location: Location)
        fun onLocationUnavailable()
    }

    /**
     * This is nullable and mutable, and if it is set to null, checkLocationSettings does nothing.
     * It asks for updates about every 1000 ms, never faster than 500 ms, at high accuracy.
     */
    var locationRequest: LocationRequest? = LocationRequest.create().apply {
        interval = 1000L
        fastestInterval = 500L
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    fun Application.isGpsEnabled(): Boolean {
        // True only when GPS_PROVIDER is among the enabled providers; a null or
        // non-LocationManager service gives false.
        return (this.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.getProviders(true)
            ?.any { it == LocationManager.GPS_PROVIDER } ?: false
    }

    fun BaseAppCompactActivity.checkLocationSettings() {
        // Inside apply, this is the LocationRequest added to the settings request.
        // this@checkLocationSettings is the activity used for the settings client and the failure
        // listener.
        locationRequest?.apply {
            val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
            locationSettingsRequestBuilder.addLocationRequest(this)
            val locationSettingsRequest = locationSettingsRequestBuilder.build()
            val settingsClient: SettingsClient = LocationServices.getSettingsClient(this@checkLocationSettings)
            settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnFailureListener(RetryClickListener(this@checkLocationSettings, 2))
        }
    }

    @SuppressLint("MissingPermission")
    fun Activity.getLastLocation(
        lastLocationListener: LastLocationListener,
        locationService: FusedLocationProviderClient
    ) {
        // startTime is taken before the task is requested, so time_taken is the milliseconds from
        // this call to the callback; a start of 1000 and an end of 1350 gives 350. The listener is
        // notified before the event is tracked.
        try {
            val startTime = System.currentTimeMillis()
            locationService.lastLocation.apply {
                addOnSuccessListener {
                    if (it == null) {
                        lastLocationListener.onLocationUnavailable()
                        val endTime = System.currentTimeMillis()
                        AnalyticsTracker.trackEvent(
                            "LAST_LOCATION_RETURNED_NULL",
                            mapOf("time_taken" to (endTime - startTime).toString())
                        )
                    } else {
                        lastLocationListener.onLocationReceived(it)
                        val endTime = System.currentTimeMillis()
                        AnalyticsTracker.trackEvent(
                            "LOCATION_LAST_LOCATION_FETCH_SUCCESS",
                            mapOf("time_taken" to (endTime - startTime).toString())
                        )
                    }
                }
                addOnFailureListener {
                    lastLocationListener.onLocationUnavailable()
                    val endTime = System.currentTimeMillis()
                    AnalyticsTracker.trackEvent(
                        "LAST_LOCATION_FETCH_FAILED",
                        mapOf("time_taken" to (endTime - startTime).toString())
                    )
                }
            }
        } catch (exception: SecurityException) {
            // A missing location permission surfaces here synchronously, and no timing is recorded
            // on this path.
            lastLocationListener.onLocationUnavailable()
            AnalyticsTracker.logEvent(name = "LOCATION_SECURITY_EXCEPTION", value = exception.message)
        }
    }
}
