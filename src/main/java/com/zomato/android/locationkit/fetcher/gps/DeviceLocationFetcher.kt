package com.zomato.android.locationkit.fetcher.gps

import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.application.zomato.red.webview.BoundCallback
import com.library.zomato.commonskit.commons.SuccessCallbackAdapter
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.android.locationkit.utils.LocationHelper

/**
 * Does actual device location fetching to get [Location] from GPS.
 */
class DeviceLocationFetcher(
    val config: LocationFetchRequest,
    var communicator: LocationCommunicator?,
) : LifecycleObserver {

    val locationRequest: LocationRequest
    /**
     * Holds locations that failed validation until sampleCount is reached. It is emptied on fetch
     * start, delivery and error.
     */
    val collectedLocations = ArrayList<Location>(config.sampleCount)

    /**
     * @property locationClient No need to recreate content again and again. Create once and reuse.
     */
    var locationClient: FusedLocationProviderClient? = null

    var lastAccuracy = Int.MIN_VALUE

    val locationCallback: LocationCallback

    /**
     * @property updatesRequested It's required for repeating steps of fetching location in foreground
     * and background. It's used when Location Fetcher Exit's the LifeCycle Owner (Respecting Activity).
     */
    var updatesRequested = false

    val handler: Handler
    val timeoutRunnable: Runnable

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onProcessResume() {
        // Passes false so updatesRequested stays set. Only a fetch already in progress is
        // restarted.
        if (updatesRequested) startLocationUpdates(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onProcessStop() {
        // Passes false so the flag survives the stop and onProcessResume can restart the same
        // fetch.
        if (updatesRequested) stopLocationUpdates(false)
    }

    /**
     * Create request for location with configured parameters except [Activity] result callback.
     */
    init {
        val request = LocationRequest.create()
        // For example, timeoutMillis 10000 and sampleCount 5 give a 2000 ms interval and a 1000 ms
        // fastest interval. sampleCount must be positive, or this division throws.
        request.setInterval((config.timeoutMillis / config.sampleCount))
        request.setFastestInterval((config.timeoutMillis / config.sampleCount) / 2)
        request.setPriority(config.attemptLimit)
        locationRequest = request
        // Binds to the constructing thread's Looper, so the fetcher must be created on a thread
        // that has one. The timeout runs there.
        handler = Handler()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    // processLocation returns false only while more samples are wanted. Any later
                    // locations in the same batch are ignored.
                    if (processLocation(location, false)) {
                        // break out during first successful location retrieval
                        break
                    }
                }
            }
        }

        communicator?.getContext()?.let {
            // Without a context the client stays null, and every fetch, update and stop call
            // silently does nothing.
            locationClient = LocationServices.getFusedLocationProviderClient(it)
        }
        ErrorLogHelper.locationSearchMarker?.logFetcherEvent(
            "init",
            communicator?.let { it::class.java }?.name ?: "null_communicator",
            if (locationClient != null) "location_client_init" else "location_client_null"
        )

        // pauses and resumes updates with the process lifecycle
        if (config.allowCached) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
        timeoutRunnable = Runnable {
            // Passing true clears updatesRequested, so a process resume will not restart a fetch
            // that has already timed out.
            stopLocationUpdates(true)
            if (collectedLocations.isNotEmpty()) {
                selectBestLocation()
            } else {
                // With no samples, it falls back to the last known location only when location
                // mode and permission are both available. A null result counts as a timeout.
                if (LocationHelper.isLocationModeOn() && LocationHelper.hasLocationPermission()) {
                    locationClient?.lastLocation?.addOnSuccessListener(SuccessCallbackAdapter({ location: Location? ->
                        if (location != null)
                            deliverLocation(location)
                        else handleTimeout()
                    }))
                } else {
                    handleTimeout()
                }
            }
        }
    }

    /**
     * The priority this fetcher requests with; the settings-failure callback compares it with
     * LocationHelper.getFallbackFetchType().
     */
    val fetchType: Int
        get() = locationRequest.priority

    /**
     * Goes on with the fetch when the settings check failed but no resolution is needed.
     */
    fun proceedWithoutResolution() {
        ErrorLogHelper.locationSearchMarker?.logFetcherEvent(
            "proceed_without_resolution",
            communicator?.let { it::class.java }?.name ?: "null_communicator",
            fetchType.toString()
        )
        fetchCurrentLocation()
    }

    fun checkLocationSettings(activity: Activity) {
        LocationServices.getSettingsClient(activity)
            .checkLocationSettings(
                LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
            )
            .addOnSuccessListener(SuccessDispatcher({
                // Fetching only starts once the settings check succeeds. Failures go to the bound
                // callback with the activity.
                fetchCurrentLocation()
            }, 0))
            .addOnFailureListener(BoundCallback(this, activity))
    }

    /**
     * Requests last location that device might have got in some other location fetches otherwise it'll fresh fetch it.
     */
    fun fetchCurrentLocation() {
        communicator?.onFetchStarted()
        // Clears samples from an earlier run so they cannot be mixed into this selection.
        collectedLocations.clear()
        locationClient?.let {
            // The last known location is tried first. If it is not valid and more samples are
            // needed, retry starts live updates.
            it.lastLocation?.addOnSuccessListener { location: Location? ->
                processLocation(location, true)
            }
        }
    }

    fun needsMoreSamples(): Boolean {
        return collectedLocations.size < config.sampleCount
    }

    fun handleTimeout() {
        ErrorLogHelper.locationSearchMarker?.logFetcherEvent(
            "on_timeout",
            communicator?.let { it::class.java }?.name ?: "null_communicator",
            ""
        )
        communicator?.onLocationTimeout()
    }

    // Iterate through each location source (in fallback order), complete
    // if one of them gives good enough location
    fun selectBestLocation() {
        var location: Location? = null
        config.locationSources?.let {
            for (source in it) {
                // Sources are tried in list order and the first non-null result wins. A null list
                // always ends in onError.
                location = source.findLocation(collectedLocations)
                if (location != null) break
            }
        }
        // The !! is needed because location is assigned inside a lambda, which prevents a smart
        // cast.
        if (location != null) deliverLocation(location!!)
        else {
            onError(config.locationNotFoundErrorMessage)
        }
    }

    /**
     * Validates every location got in [Location] and stop fetching if any location fulfils the configured criteria [LocationValidator]
     * of [LocationFetchRequest].
     *
     * @param location: The [location] to be verified.
     * @param retry: True if need of location fetching again until reaches to timeout.
     * @return true : if location found completely else false.
     */
    fun processLocation(location: Location?, retry: Boolean): Boolean {
        var result = true

        // A valid location is delivered at once, however many samples have been collected.
        if (config.locationValidator.isValid(location)) {
            stopLocationUpdates(true)
            location?.let { deliverLocation(it) }
        } else if (needsMoreSamples()) {
            location?.let { collectedLocations.add(it) }

            // With sampleCount 3 and two stored samples, the third is added, updates stop, and the
            // best of the three is chosen.
            if (needsMoreSamples()) {
                if (retry) startLocationUpdates(true)
                result = false
            } else {
                stopLocationUpdates(true)
                selectBestLocation()
            }
        } else {
            stopLocationUpdates(true)
            selectBestLocation()
        }

        return result
    }

    fun onError(errorMessage: String?) {
        ErrorLogHelper.locationSearchMarker?.logFetcherEvent(
            "on_error",
            communicator?.let { it::class.java }?.name ?: "null_communicator",
            errorMessage ?: ""
        )
        communicator?.onError(errorMessage)
        collectedLocations.clear()
    }

    fun deliverLocation(location: Location) {
        ErrorLogHelper.locationSearchMarker?.logFetcherEvent(
            "on_success",
            communicator?.let { it::class.java }?.name ?: "null_communicator",
            location.latitude.toString() + "," + location.longitude.toString() + "," + location.accuracy.toString()
        )
        communicator?.onLocationReceived(location)
        collectedLocations.clear()
    }

    /**
     * Starts location updates to location client.
     *
     * @param updatesRequested: Enables onPause and onResume lifeCycle methods to request again.
     */
    fun startLocationUpdates(updatesRequested: Boolean) {
        if (updatesRequested)
            this.updatesRequested = true

        // The client's own duration matches the handler timeout, so both end together.
        locationRequest.setExpirationDuration(config.timeoutMillis)
        locationClient?.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
        // Each call posts the runnable again. removeCallbacks in stopLocationUpdates drops every
        // pending post of it.
        handler.postDelayed(timeoutRunnable, config.timeoutMillis)
    }

    /**
     * Stops location updates from location client.
     */
    fun stopLocationUpdates(fromUser: Boolean) {
        if (fromUser)
            updatesRequested = false
        // This must run before any delivery or selection, so late callbacks or the timeout cannot
        // report a second result.
        locationClient?.removeLocationUpdates(locationCallback)
        handler.removeCallbacks(timeoutRunnable)
    }

    companion object {
        const val defaultCode = 0
    }
}
