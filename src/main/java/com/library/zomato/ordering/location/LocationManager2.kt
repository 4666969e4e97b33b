/*
 * Coordinates device location fetching for the app and keeps the stored city in step with the
 * current location. A fetch goes through Google Play services when they are available, after a
 * permission and settings check; otherwise it uses the platform LocationManager with a shared
 * listener and a delayed background task. Fetched, raw and updated locations are forwarded to
 * LocationRegistry.orderingActions, and init and onLocationCached call syncCity to rewrite the
 * city preferences and cityId. The flags awaitingLocation and locationListener.locationRequested
 * decide whether errors reach onError, and resetLocationState clears both.
 */
package com.library.zomato.ordering.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import com.application.zomato.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.location.gps.DefaultGpsConfig
import com.library.zomato.ordering.location.gps.ZomatoDeviceLocationCommunicator
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.fetcher.gps.LocationFetchRequest
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocationManager2 : BaseLocationManager(), LocationEventListener, LocationEventDispatcher {
    /**
     * Set only when startLocationUpdates finds the matching enabled provider; they choose which
     * providers get a listener registered.
     */
    private var hasNetworkProvider = false
    private var hasGpsProvider = false
    private var locationPermissionGranted = false
    private var cachedLocationEnabled = false

    var fallbackLocation: Location? = null

    /** Fix got while the splash screen was up; home uses it first when present. */
    var lastKnownLocation: Location? = null
    @JvmField var lastLatitude: Double = 0.0
    @JvmField var lastLongitude: Double = 0.0
    @JvmField var locationManager: LocationManager? = null
    /**
     * Holds the latest delayed task; startLocationUpdates replaces it on each call.
     */
    @JvmField var fetchTask: DelayedLocationTask? = null
    private var deviceLocationFetcher: DeviceLocationFetcher? = null
    private val isEnabled = true
    /**
     * startLocationUpdates sets this to 6 when a platform provider exists and to 0 when none does.
     */
    @JvmField var accuracyLevel: Int = 6
    /**
     * Receives platform location updates; the object adds itself to its listeners in init, so
     * updates come back here.
     */
    val locationListener = ZomatoLocationListener()

    /**
     * Mirrors the "o2_city_id" and "city_id" preferences; init and syncCity write all three
     * together.
     */
    @JvmField var cityId = 0

    /** When set, home shows no blocker items. */
    var shouldSkipBlockers = false

    /** Set when the app was started from a deep link. */
    var openedFromDeepLink = false

    /** Status of the home location load: 3 loaded, 5 failed. */
    var locationStatus = 0

    /** While set, the next home location load is logged once (HomeLocationLoaded). */
    var trackLocationLoaded = false

    init {
        // Registering here means the listener can call back before any fetch is started.
        locationListener.listeners.add(this)

        @Suppress("TooGenericExceptionCaught")
        val shouldTriggerAutoLocationOfferings: Boolean = try {
            FirebaseRemoteConfig.getInstance().getBoolean("use_cached_location_fix")
        } catch (e: Throwable) {
            ExceptionLogger.logException(e)
            false
        }

        if (shouldTriggerAutoLocationOfferings) {
            // -1 is the default for a missing key, and takeIf turns it into null so an absent
            // cached city takes the plain syncCity path.
            val cachedCityId = BasePreferencesManager.getInt(
                "cached_zomato_city_id",
                -1
            ).takeIf { it != -1 }

            if (cachedCityId != null) {
                // The cached city and metric flag are applied before init returns. For example, a
                // cached id of 4 makes cityId 4 at once, and the background syncCity may later
                // replace it with the current location's city.
                BasePreferencesManager.putString("city_details_is_metric", BasePreferencesManager.getString("cached_zomato_is_metric", "true"))

                BasePreferencesManager.putInt(cachedCityId, "o2_city_id")
                cityId = cachedCityId

                BasePreferencesManager.putInt(cachedCityId, "city_id")

                // Runs syncCity on the IO dispatcher so init does not wait for it, and the handler
                // logs any exception instead of letting it propagate.
                GlobalScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandler { _, e -> ExceptionLogger.logException(e) }
                ) {
                    syncCity()
                }
            } else {
                syncCity()
            }
        } else {
            syncCity()
        }
    }

    fun getErrorMessage(openSettingsDeepLink: Boolean): String? {
        val locationMode = LocationHelper.locationMode
        // Mode 1 yields the accuracy-settings text, with a different string when a settings deep
        // link is wanted; any other mode gives the generic retry text with a deep link, or null
        // without one.
        return if (locationMode == 1) {
            val stringResId =
                if (openSettingsDeepLink)
                    R.string.ordersdk_location_accuracy_settings_no_results_text
                else
                    R.string.ordersdk_location_accuracy_settings_text
            ResourceUtils.getString(stringResId)
        } else if (openSettingsDeepLink) {
            ResourceUtils.getString(R.string.error_try_again)
        } else null
    }

    fun initFetcher() {
        // Creates the fetcher once; later calls reuse it with its original config and
        // communicator.
        if (deviceLocationFetcher == null) {
            deviceLocationFetcher = DeviceLocationFetcher(
                DefaultGpsConfig.defaultConfig,
                ZomatoDeviceLocationCommunicator()
            )
        }
    }

    fun startFetcher() {
        initFetcher()
        deviceLocationFetcher?.run {
            // Records the current location mode on the fetcher even when no fetch follows.
            lastAccuracy = LocationHelper.locationMode
            // Without permission or with location mode off, the fetcher exists but nothing is
            // fetched.
            if (LocationHelper.hasLocationPermission() && LocationHelper.isLocationModeOn()) {
                fetchCurrentLocation()
            }
        }
    }

    fun syncCity() {
        // Does nothing when there is no current location or it has no city.
        getCurrentLocation()?.city?.run {
            val oldCityId = cityId
            // Stores the inverse of useMiles as a string, so a city using miles writes "false".
            BasePreferencesManager.putString("city_details_is_metric", (!useMiles()).toString())

            BasePreferencesManager.putInt(id, "o2_city_id")
            cityId = id

            BasePreferencesManager.putInt(id, "city_id")
            // Only a real change refreshes the aero bar and dismisses the sheet. For example,
            // going from city 4 to 7 triggers both, while 7 to 7 just rewrites the preferences.
            if (oldCityId != id) {
                AeroBarHelper.refreshAeroBar("")
                LocationRegistry.orderingActions?.dismissSheet()
            }
        }
    }

    override fun onLocationError(errorCode: String) {
        // Errors are held back while the listener has a request outstanding or onLocationReceived2
        // has marked a location as awaited.
        if (!locationListener.locationRequested && !awaitingLocation) {
            onError(errorCode)
        }
    }

    override fun onLocationStarted() {
        onError("locationNotFetchedFromSystem")
    }

    override fun onLocationCached(currentLocation: ZomatoLocation, fromUserAction: Boolean) {
        // The base handling runs first so syncCity reads the newly cached location.
        super.onLocationCached(currentLocation, fromUserAction)
        syncCity()
    }

    /** Ends the current location flow: no request is outstanding and no location is awaited. */
    fun resetLocationState() {
        // Clearing both flags lets onLocationError report errors to onError again.
        isActive = false
        awaitingLocation = false
        locationListener.locationRequested = false
    }

    fun fetchLocation(activity: Activity, showRationale: Boolean) {
        startDeviceFetch(activity, showRationale)
    }

    override fun onLocationStopped() {
        onError("locationTimedOut")
    }

    override fun onLocationResult(
        location: ZomatoLocation,
        addressDelegate: LocationUpdateListener?,
        source: String,
        preCached: Boolean
    ) {
        LocationRegistry.orderingActions?.onLocationFetched(location, addressDelegate, source, preCached)
    }

    fun startLocationUpdates() {
        @Suppress("TooGenericExceptionCaught")
        try {
            val context = LocationRegistry.orderingActions?.getAppContext()

            locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // getProviders(true) returns only enabled providers.
            locationManager?.getProviders(true)?.forEach {
                if (it == LocationManager.GPS_PROVIDER) hasGpsProvider = true
                if (it == LocationManager.NETWORK_PROVIDER) hasNetworkProvider = true
            }

            val listener = locationListener
            if (hasNetworkProvider || hasGpsProvider) {
                accuracyLevel = 6
                if (hasGpsProvider) {
                    // Both providers use a 1000 ms minimum interval and a 500 m minimum distance,
                    // and both feed the same listener.
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000L, 500f, listener
                    )
                }
                if (hasNetworkProvider) {
                    locationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        1000L, 500f, listener
                    )
                }

                if (fetchTask != null) {
                    // The task being replaced stops notifying, so its delayed result does not
                    // compete with the new task.
                    fetchTask?.shouldNotify = false
                }
                fetchTask = DelayedLocationTask(listener)
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of queueing behind them.
                fetchTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                accuracyLevel = 0
                // With no enabled provider, nothing is registered here and the listener is asked
                // to restart its own updates.
                listener.restartUpdates()
            }
        } catch (ignored: SecurityException) {
            ExceptionLogger.logException(ignored)
        } catch (ignored: Exception) {
            ExceptionLogger.logException(ignored)
        }
    }

    fun startDeviceFetch(activity: Activity, showRationale: Boolean?) {
        val context = LocationRegistry.orderingActions?.getAppContext()!!

        // Without Play services the platform LocationManager path is used; with them, the settings
        // check runs only if the permission check passes, and a null showRationale counts as
        // false.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            @Suppress("TooGenericExceptionCaught")
            try {
                if (PermissionChecks.checkLocationPermission(activity, showRationale == true)) {
                    initFetcher()
                    deviceLocationFetcher?.checkLocationSettings(activity)
                }
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }
        } else {
            startLocationUpdates()
        }
    }

    fun saveSelectedLocation(loc: ZomatoLocation, reason: String) {
        // Copies the selected location into a new object. lat and lon take the entity coordinates,
        // and the entity name comes from the display title.
        val detectedLocation = ZomatoLocation().apply {
            setEntityId(loc.getEntityId())
            setEntityType(loc.getEntityType())
            setEntityName(ListUtils2.orEmptyString(loc.getDisplayTitle()))
            setEntityLatitude(loc.getEntityLatitude())
            setEntityLongitude(loc.getEntityLongitude())
            setCity(loc.getCity())
            setPlace(loc.getPlace())
            setIsOrderLocation(loc.isOrderLocation())
            setLat(loc.getEntityLatitude())
            setLon(loc.getEntityLongitude())
            setUserDefinedLatitude(loc.getUserDefinedLatitude())
            setUserDefinedLongitude(loc.getUserDefinedLongitude())
        }
        // The preCached flag comes from remote config, and the fetched location is reported before
        // the user location is set.
        onLocationResult(
            location = detectedLocation,
            source = reason,
            addressDelegate = null,
            preCached = FirebaseRemoteConfig.getInstance().getBoolean("enable_address_mismatch_fix")
        )
        // A null entity title is passed on as an empty string.
        LocationRegistry.orderingActions?.setUserLocation(
            detectedLocation.addressId,
            detectedLocation.latLng,
            detectedLocation.entityTitle ?: "",
            detectedLocation.displayTitle,
            detectedLocation.displaySubtitle,
            detectedLocation.entityName
        )
    }

    override fun onLocationSearching() {}

    fun notifyLocationReady(location: ZomatoLocation, addressDelegate: LocationUpdateListener?, source: String, fromCache: Boolean) {
        LocationRegistry.orderingActions?.onLocationUpdated(location, addressDelegate, source, fromCache)
    }

    /** Makes [location] the current one for [source] and reports it to [communicator]. */
    fun updateLocation(location: ZomatoLocation, communicator: LocationFetchCommunicator?, source: String, fromCache: Boolean) {
        // No address listener is passed, and ordering actions are told before the communicator.
        notifyLocationReady(location, null, source, fromCache)
        communicator?.onLocationFetched(location)
    }

    override fun createDeviceLocationFetcher(
        activity: Activity,
        deviceLocationFetcherConfig: LocationFetchRequest,
        communicator: LocationCommunicator?,
        shouldCheckLocationPermission: () -> Boolean
    ): DeviceLocationFetcher {
        val fetcher = DeviceLocationFetcher(deviceLocationFetcherConfig, communicator)
        // Without Play services the fetcher is returned unchecked; with them, a settings check
        // runs only if permission already holds, since no rationale is requested.
        @Suppress("TooGenericExceptionCaught")
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.applicationContext) == ConnectionResult.SUCCESS) {
            try {
                if (PermissionChecks.checkLocationPermission(activity, false)) {
                    fetcher.checkLocationSettings(activity)
                }
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }
        }
        return fetcher
    }

    override fun requestLocationUpdate(location: Location, isFirst: Boolean, callback: LocationUpdateListener) {
        // Forwards the raw platform location and whether it is the first one.
        LocationRegistry.orderingActions?.onRawLocationChanged(location, isFirst)
    }

    override fun onLocationCleared() {}
    override fun onSettingsResolved() {}

    override fun onLocationReceived2(loc: Location) {
        // While a request is outstanding, marking the location as awaited makes onLocationError
        // drop errors until resetLocationState runs.
        if (locationListener.locationRequested) {
            awaitingLocation = true
        }
        onLocationReceived(loc)
    }
}
