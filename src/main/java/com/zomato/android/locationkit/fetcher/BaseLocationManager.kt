/*
 * Keeps the app's current location and passes location events to observers held by weak
 * references. Raw device fixes arrive in onLocationReceived, which saves the coordinates to
 * preferences and forwards the fix to raw observers. While awaitingLocation is set, it also hands
 * the fix to the subclass's requestLocationUpdate, with this manager as the listener. A resolved
 * location comes back through onLocationUpdated and goes on to onLocationCached, which logs
 * analytics, stores map-config state, sets currentLocation and notifies update observers. Errors
 * and onNoLocation end a pending wait by sending onNoLocation to update observers.
 */
package com.zomato.android.locationkit.fetcher

import android.app.Activity
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.LocationMetrics
import com.library.zomato.ordering.location.LocationCallback
import com.library.zomato.ordering.location.logging.LocationMetricsFactory
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.CachedLocationListener
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationResultListener
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.fetcher.communicators.getZomatoLocationFromCache
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.fetcher.gps.LocationFetchRequest
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseLocationManager :
    LocationResultListener,
    LocationUpdateListener,
    ObserverRegistry,
    CachedLocationListener {

    /**
     * Called only from onLocationReceived and only while awaitingLocation is true, with mnr false
     * and this manager as provider, whose onLocationUpdated and onNoLocation clear the wait.
     */
    abstract fun requestLocationUpdate(
        androidLocation: Location,
        mnr: Boolean,
        provider: LocationUpdateListener,
    )

    /**
     * Raw-fix observers. A referent that has been collected yields null from get() and is skipped.
     * The copy-on-write list lets listeners change the list while a notification loop walks its
     * snapshot.
     */
    val locationObservers by lazy {
        CopyOnWriteArrayList<WeakReference<LocationResultListener>>()
    }
    /**
     * Observers of resolved locations, managed through addObserver and removeObserver.
     */
    val zomatoLocationObservers by lazy {
        CopyOnWriteArrayList<WeakReference<LocationUpdateListener>>()
    }
    var isActive = false
    val liveEvent = SingleLiveEvent<Void?>()

    /**
     * Never set to true in this class. While true, each raw fix triggers requestLocationUpdate,
     * and onError also reports onNoLocation to update observers.
     */
    @JvmField
    var awaitingLocation = false

    /**
     * Coordinates of the last raw fix, seeded from preferences. They stay 0.0 until a fix arrives
     * if nothing was saved.
     */
    @JvmField
    var latitude = 0.0

    @JvmField
    var longitude = 0.0

    @JvmField
    var lastAndroidLocation: Location? = null

    @JvmField
    var currentLocation: ZomatoLocation? = null

    @JvmField
    var gpsSnappingConfig: ZomatoLocation.GPSSnappingConfig? = null

    init {
        // Restore the last saved coordinates
        val savedLatitude = BasePreferencesManager.getString("lat1", "0").toDouble()
        val savedLongitude = BasePreferencesManager.getString("lon1", "0").toDouble()
        val latLng = ZLatLng(savedLatitude, savedLongitude)
        latitude = latLng.latitude
        longitude = latLng.longitude
    }

    final override fun onLocationUpdated(zomatoLocation: ZomatoLocation) {
        awaitingLocation = false
        // Passes true so every live update observer receives the resolved location.
        onLocationCached(zomatoLocation, true)
    }

    /**
     * Unlike onNoLocation, this leaves awaitingLocation set, so a later raw fix can still trigger
     * resolution.
     */
    final override fun onError(error: String?) {
        for (weakRef in locationObservers) {
            val observer = weakRef.get()
            observer?.onError(error)
        }
        if (awaitingLocation) {
            notifyZomatoObserversStopped()
        }
    }

    final override fun onLocationReceived(location: Location) {
        if (LocationKitUtils.tracker != null) {
            val record = EventRecord.Builder()
            record.eventName = "LatLngCacheUpdated"
            record.firstValue = if (location != null) location.latitude.toString() else ""
            record.secondValue = if (location != null) location.longitude.toString() else ""
            record.thirdValue = if (location != null) location.accuracy.toString() else ""
            Jumbo.sendEvent(record.build())
        }
        // Fields and preferences are updated before observers run, so an observer reading latitude
        // or longitude sees this fix.
        latitude = location.latitude
        longitude = location.longitude
        lastAndroidLocation = location
        val latLng = ZLatLng(latitude, longitude)
        // Uses the same keys that init reads, so the next instance restores this fix.
        BasePreferencesManager.putString("lat1", latLng.latitude.toString())
        BasePreferencesManager.putString("lon1", latLng.longitude.toString())
        BasePreferencesManager.putString("accuracy", location.accuracy.toString())
        BasePreferencesManager.putString("timestamp", location.time.toString())
        for (weakRef in locationObservers) {
            val observer = weakRef.get()
            observer?.onLocationReceived(location)
        }
        if (awaitingLocation) {
            requestLocationUpdate(location, false, this)
        }
    }

    /**
     * A notifyObservers value of false updates currentLocation without telling observers.
     */
    override fun onLocationCached(zomatoLocation: ZomatoLocation, notifyObservers: Boolean) {
        if (LocationKitUtils.tracker != null) {
            val record = EventRecord.Builder()
            record.eventName = "AppLocationChanged"
            // Reads currentLocation before it is overwritten below, so the event pairs the old
            // place with the new one.
            record.firstValue = currentLocation?.place?.placeId
            record.secondValue = currentLocation?.place?.placeType
            record.thirdValue = zomatoLocation.place?.placeId
            record.fourthValue = zomatoLocation.place?.placeType
            Jumbo.sendEvent(record.build())
        }
        if (LocationKitUtils.appCallback != null) {
            val trackingCallback: LocationCallback? =
                com.library.zomato.ordering.init.OrderingActions.instance
            // The profile push happens only while the ordering callback reports a fetch in
            // progress. pushLocation runs whenever appCallback is set.
            if (trackingCallback?.isFetchingLocation() == true) {
                val profileInfo = CleverTapEvent.ProfilePropertiesMap()
                    .identity(BasePreferencesManager.getUserId())
                    .currentLat(zomatoLocation.entityLatitude)
                    .currentLon(zomatoLocation.entityLongitude)
                    .placeId(zomatoLocation.place?.placeId)
                    .cityId(zomatoLocation.city?.id ?: 0)
                CleverTapHelper.cleverTapApi?.pushProfile(profileInfo)
            }
            CleverTapHelper.pushLocation()
        }
        val mapConfig = zomatoLocation.mapConfig
        if (mapConfig != null) {
            val mapConfigVersion = mapConfig.mapConfigVersion
            if (mapConfigVersion != null) {
                val currentVersion = mapConfigVersion.toInt()
                val sessionId = JumboPreferenceManager.getSessionId()
                val lastCachedSessionId: String? = BasePreferencesManager.getString(
                    "last_cached_map_config_session_id",
                    ""
                )
                // Stores the version at most once per session. If session A already cached version
                // 3, a later version 5 in session A is not written; the first call in session B
                // writes it.
                if (lastCachedSessionId != sessionId) {
                    BasePreferencesManager.putInt(currentVersion, MAP_CONFIG_VERSION)
                    BasePreferencesManager.putString("last_cached_map_config_session_id", sessionId)
                }
                mapConfigVersion.toInt()
            } else {
                // A config with no version clears both keys, so the next versioned config is
                // written whatever the session.
                BasePreferencesManager.remove("last_cached_map_config_session_id")
                BasePreferencesManager.remove(MAP_CONFIG_VERSION)
            }
        }
        currentLocation = zomatoLocation
        // Runs after currentLocation is set, so getCurrentLocation already returns the new value
        // while the background work runs.
        cachePlaceIdInBackground(zomatoLocation)
        if (notifyObservers) {
            for (weakRef in zomatoLocationObservers) {
                val observer = weakRef.get()
                observer?.onLocationUpdated(zomatoLocation)
            }
        }
    }

    final override fun removeObserver(observer: LocationUpdateListener) {
        // Compares referents by equality and removes only the first match. Entries whose referents
        // have been collected stay in the list.
        for (i in zomatoLocationObservers.indices) {
            if (zomatoLocationObservers[i].get() == observer) {
                zomatoLocationObservers.removeAt(i)
                break
            }
        }
    }

    final override fun addObserver(observer: LocationUpdateListener) {
        // Skips an observer that is already registered, so one listener is never notified twice
        // per update.
        for (obj in zomatoLocationObservers) {
            if (obj.get() == observer) {
                return
            }
        }
        zomatoLocationObservers.add(WeakReference(observer))
    }

    final override fun onNoLocation() {
        awaitingLocation = false
        notifyZomatoObserversStopped()
    }

    /**
     * Always returns the new fetcher. The settings check runs only when Play services report
     * SUCCESS and the permission lambda returns true. Any Throwable from those steps is swallowed,
     * and it is logged only when appCallback is non-null.
     */
    open fun createDeviceLocationFetcher(
        activity: Activity,
        deviceLocationFetcherConfig: LocationFetchRequest,
        locationCommunicator: LocationCommunicator?,
        shouldCheckLocationPermission: () -> Boolean,
    ): DeviceLocationFetcher {
        val fetcherLocationFetcher = DeviceLocationFetcher(deviceLocationFetcherConfig, locationCommunicator)
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.applicationContext) == ConnectionResult.SUCCESS) {
            try {
                if (shouldCheckLocationPermission.invoke()) {
                    fetcherLocationFetcher.checkLocationSettings(activity)
                }
            } catch (e: Throwable) {
                if (LocationKitUtils.appCallback != null) {
                    ExceptionLogger.logException(e)
                }
            }
        }
        return fetcherLocationFetcher
    }

    /**
     * Returns the current location, falling back to the cached one when none is set yet.
     */
    fun getCurrentLocation(): ZomatoLocation? {
        // The cache is consulted only while nothing is set. Once currentLocation is non-null,
        // later calls return it directly.
        if (currentLocation == null) {
            val location = getZomatoLocationFromCache()
            // The flag is false whenever appCallback is null, so that case takes the else branch
            // and assigns the cache result directly.
            val isRaceConditionFixEnabled = LocationKitUtils.appCallback != null &&
                FirebaseRemoteConfig.getInstance().getBoolean("enable_location_race_condition_fix")
            if (isRaceConditionFixEnabled) {
                if (location != null) {
                    currentLocation = location
                } else if (currentLocation != null) {
                    logRaceCondition()
                }
            } else {
                if (currentLocation != null && location == null) {
                    logRaceCondition()
                }
                currentLocation = location
            }
        }
        return currentLocation
    }

    /**
     * Sends the metric only when appCallback is set.
     */
    private fun logRaceCondition() {
        val name = LocationMetrics.EventName.EVENT_RACE_CONDITION
        if (LocationKitUtils.appCallback != null) {
            val builder = LocationMetricsFactory.build()
            builder.eventName = name
            Jumbo.sendLocationMetrics(builder.build())
        }
    }

    /**
     * Called by onError during a pending wait and by onNoLocation.
     */
    fun notifyZomatoObserversStopped() {
        for (weakRef in zomatoLocationObservers) {
            val zomatoLocationObserver = weakRef.get()
            zomatoLocationObserver?.onNoLocation()
        }
    }

    private fun cachePlaceIdInBackground(location: ZomatoLocation) {
        // Starts a new thread on each call, so the caller isn't blocked. These threads are neither
        // joined nor ordered against each other.
        val databaseThread = Thread(ActionRunnable(location, 4))
        databaseThread.start()
    }

    companion object {
        /**
         * Preference key under which onLocationCached stores the map-config version.
         */
        const val MAP_CONFIG_VERSION = "map_config_version"
    }
}
