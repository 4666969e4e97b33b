package com.zomato.android.locationkit.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.google.android.gms.location.LocationRequest
import com.google.common.geometry.S1Angle
import com.google.common.geometry.S2CellId
import com.google.common.geometry.S2LatLng
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.gps.validators.ZomatoGPSLocationValidator
import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.data.Place
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.LocationHost
import com.zomato.android.locationkit.fetcher.ObserverRegistry
import com.zomato.android.locationkit.fetcher.communicators.CachedLocationListener
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.fetcher.communicators.LocationFetcherCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationResultListener
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.fetcher.gps.LocationFetchRequest
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import java.lang.ref.WeakReference

/**
 * Each manager field is assigned from its own getLocationConfig() call. Companion accessors read
 * the lateinit instance, which throws UninitializedPropertyAccessException if it is read before
 * being assigned.
 */
class LocationHelper(private val communicator: LocationHost) : ObserverRegistry, CachedLocationListener {

    private val observers: BaseLocationManager = communicator.locationConfig
    private val listeners: BaseLocationManager = communicator.locationConfig
    val locationManager: BaseLocationManager = communicator.locationConfig
    private val locationFetcher: BaseLocationManager = communicator.locationConfig

    /**
     * Listeners are held through WeakReference so this list does not keep them alive. An observer
     * that is already present is not added again.
     */
    fun addLocationResultListener(observer: LocationResultListener) {
        val size = observers.locationObservers.size
        for (i in 0 until size) {
            // A cleared reference returns null, which never equals the non-null observer.
            if ((observers.locationObservers[i] as WeakReference<*>).get() == observer) {
                return
            }
        }
        observers.locationObservers.add(WeakReference(observer))
    }

    fun getAccuracy(): Float {
        // Accuracy is stored as a string preference with default "0". A non-numeric stored value
        // makes toFloat throw NumberFormatException.
        return BasePreferencesManager.getString("accuracy", "0").toFloat()
    }

    /** Accuracy (metres) a fix must reach on the add-address map: the snapping config's; 0 means no limit. */
    fun getAccuracyThreshold(): Float =
        locationManager.gpsSnappingConfig?.addAddressConfig?.firstOrNull()?.accuracy?.toFloat() ?: 0f

    /**
     * The last device fix (its time is saved as the "timestamp" preference with each fix) is no
     * older than the GPS validator's age limit. No saved fix counts as time 0, so not fresh.
     */
    val isLocationFresh: Boolean
        get() = System.currentTimeMillis() - BasePreferencesManager.getString("timestamp", "0").toLong() <=
            ZomatoGPSLocationValidator.THREE_MIN

    fun removeLocationResultListener(observer: LocationResultListener) {
        val size = observers.locationObservers.size
        for (i in 0 until size) {
            if ((observers.locationObservers[i] as WeakReference<*>).get() == observer) {
                // Only the first match is removed. The break right after removeAt stops the index
                // loop from reading past the shortened list.
                observers.locationObservers.removeAt(i)
                break
            }
        }
    }

    fun trackLocationFetchStarted(activity: String) {
        // Tracking requires the observers manager to be a LocationManager2
        observers as LocationManager2
        val eventRecordBuilder: EventRecord.EventRecordBuilder = EventRecord.builder()
        eventRecordBuilder.eventName = "LocationFetchStarted"
        eventRecordBuilder.eventValue = activity
        // The cast above throws ClassCastException for other manager types, so no event is logged
        // in that case.
        Jumbo.logEvent(eventRecordBuilder.build())
    }

    override fun onLocationCached(cachedLocation: ZomatoLocation, freshLocationRequired: Boolean) {
        locationFetcher.onLocationCached(cachedLocation, freshLocationRequired)
    }

    override fun removeObserver(observer: LocationUpdateListener) {
        listeners.removeObserver(observer)
    }

    override fun addObserver(observer: LocationUpdateListener) {
        listeners.addObserver(observer)
    }

    private var screenName = ""

    /**
     * Names the screen that asks for the next fetch; it is tracked when the fetch starts.
     */
    fun setScreenName(name: String) {
        screenName = name
    }

    /**
     * The listener hears the device fix (or the failure) of the fetches that follow.
     */
    fun addLocationListener(listener: LocationFetchListener) {
        addLocationResultListener(listener)
    }

    fun removeLocationListener(listener: LocationFetchListener) {
        removeLocationResultListener(listener)
    }

    fun removeObserver(listener: LocationFetchListener) {
        removeLocationResultListener(listener)
    }

    /**
     * Tracks the start for the screen named last, then asks the device for a fresh fix.
     */
    fun fetchLocation(activity: Activity, showRationale: Boolean) {
        trackLocationFetchStarted(screenName)
        startLocationService(activity, showRationale)
    }

    /**
     * Opens the system page where location is switched on: this app's settings page (where its
     * location permission is granted) when [appSettings], else the device's location settings.
     */
    fun openAppLocationSettings(activity: Activity, appSettings: Boolean) {
        val intent = if (appSettings) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        } else {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }
        activity.startActivity(intent)
    }

    /**
     * Listeners here hear the app location resolved from each fix.
     */
    fun getLocationListeners() = LocationListeners()

    inner class LocationListeners {
        fun addListener(listener: LocationFetchListener) = addObserver(listener)

        fun removeListener(listener: LocationFetchListener) = removeObserver(listener as LocationUpdateListener)
    }

    fun createDeviceLocationFetcher(
        activity: Activity,
        deviceLocationFetcherConfig: LocationFetchRequest,
        listener: LocationCommunicator?,
        shouldCheckLocationPermission: () -> Boolean
    ): DeviceLocationFetcher {
        return observers.createDeviceLocationFetcher(activity, deviceLocationFetcherConfig, listener, shouldCheckLocationPermission)
    }

    /**
     * [createDeviceLocationFetcher] for a caller that hears the fetch as a
     * [LocationFetcherCommunicator]: a fix goes to onLocationFetched, an error or a timeout to
     * onLocationFetchFailed, failed settings to onLocationDisabled.
     */
    fun startLocationFetcher(
        activity: Activity,
        deviceLocationFetcherConfig: LocationFetchRequest,
        communicator: LocationFetcherCommunicator,
        shouldCheckLocationPermission: () -> Boolean
    ): DeviceLocationFetcher = createDeviceLocationFetcher(
        activity,
        deviceLocationFetcherConfig,
        object : LocationCommunicator {
            override fun getContext(): Context? = communicator.getContext()
            override fun onFetchStarted() = communicator.onFetchStarted()
            override fun onLocationReceived(location: Location) = communicator.onLocationFetched(location)
            override fun onSettingsResolutionRequired(activity: Activity) = communicator.onResolutionRequired(activity)
            override fun onError(errorMessage: String?) = communicator.onLocationFetchFailed(errorMessage)
            override fun onSettingsFailed() = communicator.onLocationDisabled()
            override fun onLocationTimeout() = communicator.onLocationFetchFailed("timeout")
        },
        shouldCheckLocationPermission
    )

    companion object {
        private lateinit var helper: LocationHelper

        /**
         * Sets up the app's helper; call once at app start, before anything reads [instance].
         */
        @JvmStatic
        fun init(host: LocationHost) {
            helper = LocationHelper(host)
            LocationKitConfig.instance = LocationKitConfig(host)
        }

        /**
         * The helper set up for the app; reading it before it is set throws.
         */
        @get:JvmName("instanceRef")
        val instance: LocationHelper
            get() = helper
        private var providerValuesMap: HashMap<String?, Int?> = LinkedHashMap()

        /**
         * Returns 0 when there is no current location or its addressId is null.
         */
        /**
         * GPS snapping is on: the location manager's snapping config sets an accuracy for the
         * add-address map.
         */
        /**
         * Accuracy (metres) of the last fix from Google's location service (the location manager's
         * last Android fix); null before any fix. Read by LocationCorrectionPromptFragment's upload.
         */
        @JvmStatic
        val googleAccuracy: Float?
            get() = helper.locationManager.lastAndroidLocation?.accuracy

        @JvmStatic
        fun isSnappingEnabled(): Boolean = helper.getAccuracyThreshold() > 0f

        /**
         * The search radius (metres) sent with a location search: the last fix's accuracy when a
         * fix is known, else null (the request then leaves it out). Guess from its one caller
         * (LocationSearchResultsFetcherImpl); the app has no radius setting.
         */
        @JvmStatic
        fun getRadius(): Double? = helper.getAccuracy().takeIf { it > 0f }?.toDouble()

        @JvmStatic
        fun getCurrentAddressId(): Int {
            return helper.getCurrentLocation()?.addressId ?: 0
        }

        @JvmStatic
        fun getCellId(zLatLng: ZLatLng): Long? {
            var cellId: Long? = null
            try {
                val lat = zLatLng.latitude
                val lng = zLatLng.longitude
                // Degrees are converted to radians before the S2 point is built, e.g. 90° becomes
                // π/2.
                val cell =
                    S2CellId.fromLatLng(S2LatLng(S1Angle.radians(lat * (Math.PI / 180)), S1Angle.radians(lng * (Math.PI / 180))))
                val parent = cell.parent(15)
                cellId = parent.id()
            } catch (ex: Exception) {
            }
            return cellId
        }

        @JvmStatic
        fun getCity(): City? {
            return helper.locationManager.getCurrentLocation()?.city
        }

        @JvmStatic
        fun getCityId(): Int {
            return helper.locationManager.getCurrentLocation()?.city?.id ?: 0
        }

        @JvmStatic
        val wifiInfo: WifiInfo
            get() = (helper.communicator.context
                .getSystemService(Context.WIFI_SERVICE) as WifiManager)
                .connectionInfo

        @JvmStatic
        fun getEntityId(): Int {
            return helper.getCurrentLocation()?.entityId ?: 0
        }

        @JvmStatic
        fun getEntityType(): String {
            return helper.getCurrentLocation()?.entityType ?: ""
        }

        @JvmStatic
        fun getInstance(): LocationHelper {
            return helper
        }

        @JvmStatic
        fun getLatitude(): Double {
            return helper.locationManager.latitude
        }

        @JvmStatic
        val locationMode: Int
            get() {
                try {
                    return Settings.Secure.getInt(
                        helper.communicator.context.contentResolver, Settings.Secure.LOCATION_MODE
                    )
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
                return 0
            }

        @JvmStatic
        fun getAnalyticsParams(): HashMap<String, String> {
            // Values are built with toString, so a null cell id or place field shows up as the
            // text "null".
            return hashMapOf(
                Pair("city_id", (getCityId().toString() + "")),
                Pair(
                    "cell_id",
                    getCellId(ZLatLng(getLatitude(), getLongitude())).toString() + ""
                ),
                Pair("entity_id", getEntityId().toString() + ""),
                Pair("entity_type", getEntityType() + ""),
                Pair("place_id", helper.locationManager.getCurrentLocation()?.place?.placeId.toString() + ""),
                Pair("place_id", helper.locationManager.getCurrentLocation()?.place?.placeId.toString() + ""),
                Pair("place_type", helper.locationManager.getCurrentLocation()?.place?.placeType.toString() + "")
            )
        }

        @JvmStatic
        fun getLongitude(): Double {
            return helper.locationManager.longitude
        }

        /** True once a device fix is held (the saved coordinates start at 0.0, 0.0 until the first fix). */
        @JvmStatic
        fun hasDeviceLocation(): Boolean = getLatitude() != 0.0 || getLongitude() != 0.0

        @JvmStatic
        fun getPlace(): Place? = helper.locationManager.getCurrentLocation()?.place

        @JvmStatic
        val poiId: Int?
            get() = helper.getCurrentLocation()?.poiId

        @JvmStatic
        fun getVerticalAccuracy(location: Location): Float? {
            // verticalAccuracyMeters exists only from API 26 (O); older devices get null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.verticalAccuracyMeters else null
        }

        /**
         * True when the fix came from a mock location provider (isMock from API 31, else
         * isFromMockProvider).
         */
        @JvmStatic
        fun getLocationMockStatus(location: Location): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider

        /**
         * What a fix carries beyond its time, accuracy and altitude: its provider, vertical
         * accuracy (null before API 26) and whether it is mocked.
         */
        @JvmStatic
        fun getLocationMetadata(location: Location): HashMap<String, String?> = hashMapOf(
            "provider" to location.provider,
            "vertical_accuracy" to getVerticalAccuracy(location)?.toString(),
            "is_mock" to getLocationMockStatus(location).toString()
        )

        fun getCurrentLocation(): ZomatoLocation? = helper.getCurrentLocation()

        @JvmStatic
        fun hasLocationPermission(): Boolean {
            // A null context reports no permission.
            val context = helper.communicator.context ?: return false
            // Below API 31 only fine location counts. From 31 on, a coarse-only grant is also
            // accepted.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val permissionState = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                PermissionChecker.PERMISSION_GRANTED == permissionState
            } else if (PermissionChecker.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                true
            } else {
                PermissionChecker.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }

        @JvmStatic
        fun isLocationReady(): Boolean {
            return hasLocationPermission() && isGpsProviderEnabled
        }

        @JvmStatic
        fun hasFineLocationPermission(): Boolean {
            // From API 31 this checks fine location only, so a coarse-only grant returns false
            // here.
            return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) hasLocationPermission() else{
                PermissionChecker.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(helper.communicator.context, Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        @JvmStatic
        val isGpsProviderEnabled: Boolean
            get() {
                val enabledProviders: List<String> = (helper.communicator.context
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager).getProviders(true)
                // Only the GPS provider counts, so a device with only network location enabled
                // reports false.
                for (provider in enabledProviders) {
                    if (provider == LocationManager.GPS_PROVIDER) {
                        return true
                    }
                }
                return false
            }

        /**
         * A fetch needs the location permission; without it none is started.
         */
        @JvmStatic
        fun shouldFetchLocation(): Boolean = hasLocationPermission()

        /**
         * A fetch also needs location turned on in the device settings.
         */
        @JvmStatic
        fun isLocationFetchEnabled(): Boolean = isLocationModeOn()

        @JvmStatic
        fun isLocationPermissionGranted(): Boolean = hasLocationPermission()

        @JvmStatic
        fun isLocationServiceEnabled(): Boolean = isLocationModeOn()

        @JvmStatic
        fun isLocationEnabled(): Boolean = isLocationModeOn()

        @JvmStatic
        fun isGpsEnabled(): Boolean = isGpsProviderEnabled

        /** True when the user turned down the location settings request (the result was cancelled). */
        @JvmStatic
        fun isLocationRequestDenied(resultCode: Int): Boolean = resultCode == Activity.RESULT_CANCELED

        /** True when the location settings screen came back asking for the settings request again. */
        @JvmStatic
        fun isRetryResultCode(resultCode: Int): Boolean = resultCode == Activity.RESULT_FIRST_USER

        /**
         * The request priority that may skip the settings resolution: a balanced-power fetch
         * needs no GPS, so it can go on with the settings as they are.
         */
        @JvmStatic
        fun getFallbackFetchType(): Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

        /** The fallback fetch can only run while location mode is on. */
        @JvmStatic
        fun isFallbackEnabled(): Boolean = isLocationModeOn()

        @JvmStatic
        fun isLocationModeOn(): Boolean {
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        }

        @JvmStatic
        val locationPermissionState: Int
            get() = if (isLocationModeOn() && hasLocationPermission()) 1 else 0

        /**
         * True when location mode is on and the permission is held.
         */
        @JvmStatic
        fun isLocationAvailable(): Boolean = locationPermissionState == 1

        @JvmStatic
        fun isLocationAvailable(permissionState: Int): Boolean {
            // True only for a passed-in state of 0 while locationPermissionState would now be 1.
            return permissionState == 0 && isLocationModeOn() && hasLocationPermission()
        }
    }



    fun getCurrentLocation(): ZomatoLocation? {
        return locationManager.getCurrentLocation()
    }

    /**
     * The last device fix; 0.0 stands for an unset coordinate.
     */
    val coordinates: ZLatLng
        get() = ZLatLng(locationManager.latitude, locationManager.longitude)

    /**
     * Throws ClassCastException unless the observers manager is a LocationManager2.
     */
    fun startLocationService(activity: Activity, zomatoLocation: Boolean) {
        (observers as LocationManager2).fetchLocation(activity, zomatoLocation)
    }
}
