/*
 * Builds the home-screen network requests and turns their replies into results for a
 * HomeResponseCallback. HomeDataFetcherImpl has suspend calls that return a config or home payload
 * directly, plus two enqueued requests that load tabbed home data either by coordinates or by a
 * saved location. Both enqueued requests hand the reply to HomeApiCallback. That callback checks
 * the body, records tracking events, writes preferences, caches tab icons and stores the payload
 * per location cell in a local database before delivering it on the main thread. When a request
 * fails or the status is not success, it tries the cached payload for the same cell before
 * reporting failure.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.db.HomeDataDb
import com.application.zomato.db.HomeDataEntity
import com.application.zomato.goldfaq.InstructionCallback
import com.application.zomato.tabbed.data.HomeData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.ZLatLng
import com.zomato.commons.concurrency.CoroutineScopes
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.library.paymentskit.utils.PaymentTokenHolder
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response

/**
 * Coordinates-based requests share the homeDataCall field, so a new one supersedes the previous
 * one. All enqueued requests share the same logging exception handler.
 */
class HomeDataFetcherImpl : HomeDataService {

    /**
     * Holds the last call started by requestHomeByCoordinates so the next such request can cancel
     * it. It is null until the first of those requests.
     */
    private var homeDataCall: Call<HomeData>? = null

    /**
     * Retrofit service built once per instance. Every request in this class goes through it.
     */
    private val api: HomeApi = CommonsKitHelper.createService(HomeApi::class.java)

    /**
     * Suspends until the merchant token is available, then posts the country id and optional
     * subtab id to the given endpoint. It returns whatever postTabTagData returns.
     */
    override suspend fun fetchConfig(
        endpoint: String,
        subtabId: String?
    ) = run {
        // When the held token is empty, it is fetched first so the token read below is filled in.
        // The fetch runs inside this suspend call.
        if (PaymentTokenHolder.token == "") {
            PaymentTokenFetcher.doInBackground()
        }
        val merchantId = PaymentTokenHolder.token
        val bodyParams = JsonObject()
        bodyParams.addProperty("country_id", "${ZUtil.getCountryId()}")
        // The subtab id is only added to the body when present, so a null subtab sends the country
        // id alone.
        if (subtabId != null) {
            bodyParams.addProperty("subtab_id", subtabId)
        }
        api.postTabTagData(endpoint,
                      merchantId,
                      bodyParams)
    }

    /**
     * The game request is enqueued only when playGame returns a call. The reply is passed through
     * HomeInstructionCallback to the caller's InstructionCallback.
     */
    override fun postMultipart(body: MultipartBody, callback: InstructionCallback) {
        api.playGame(body)?.enqueue(HomeInstructionCallback(callback))
    }

    /**
     * Picks one of two endpoints depending on apiPath. With no path, the side-menu endpoint gets
     * the progress and postback values as separate arguments. With a path, those values go into a
     * JSON body instead.
     */
    override suspend fun fetchHomeData(
        apiPath: String?,
        cityId: Int,
        fromProgressValues: Int?,
        postbackParams: String?
    ) = when {
        // Example: apiPath null with cityId 3 posts to host + "/v2/tabbed/side_menu.json" with 3
        // passed straight as an argument.
        apiPath == null ->
            api.postHomeDataWithProgress(
                CommonsKitHelper.getHost() + "/v2/tabbed/side_menu.json",
                cityId,
                fromProgressValues,
                postbackParams,
                NetworkUtils.getVersionMap(),
                PaymentTokenHolder.token
            )
        else -> {
            // The JSON body repeats cityId, which is also passed as its own argument below. A null
            // progress value or postback string is added to the body as a JSON null.
            val bodyParams = JsonObject().apply {
                addProperty("city_id", cityId)
                addProperty("from_progress_value", fromProgressValues)
                addProperty("postback_params", postbackParams)
            }
            api.postHomeData(
                CommonsKitHelper.getHost() + "$apiPath",
                cityId,
                NetworkUtils.getVersionMap(),
                bodyParams,
                PaymentTokenHolder.token
            )
        }
    }

    /**
     * Sends the home request for coordinates and replaces any coordinates request still in flight.
     * The reply goes to HomeApiCallback, which falls back to the cache keyed by the final
     * coordinates.
     */
    override fun requestHomeByCoordinates(
        lat: Double,
        lon: Double,
        deviceLatLng: ZLatLng,
        isDeviceLocation: Boolean,
        fromProgressValues: Int?,
        postbackParams: String?,
        accuracy: Double?,
        speed: Float?,
        callback: HomeResponseCallback,
        source: String,
        addressId: Long?,
        zLatLng: ZLatLng?,
        queryParams: HashMap<String, String>?
    ) {
        // zLatLng, when given, overrides lat and lon for the URL, cell id, logging and cache key.
        // Otherwise the passed lat and lon are used.
        var finalLat: Double = lat
        var finalLong: Double = lon
        zLatLng?.run {
            finalLat = latitude
            finalLong = longitude
        }
        // Nullable request details are passed through ListUtils2.nonNull before tracking. The
        // numeric ones are turned into strings first.
        ZTracker.trackHomeApiRequest(
            ListUtils2.nonNull(postbackParams),
            ListUtils2.nonNull(fromProgressValues?.toString()),
            source,
            ListUtils2.nonNull(accuracy?.toString()),
            ListUtils2.nonNull(speed?.toString()),
            ListUtils2.nonNull(addressId?.toString())
        )

        val hasLocationPermission = LocationHelper.hasLocationPermission()
        // Cancelling here makes the old call's onFailureImpl fire with isCanceled set. That path
        // returns silently unless the cause is an InterruptedIOException.
        homeDataCall?.cancel()

        // A missing cell id becomes 0. That 0 is sent to the server as the cell id.
        val cellId: Long = LocationHelper.getCellId(ZLatLng(finalLat, finalLong)) ?: 0L
        LocationTrackerImpl.logEvent("tabbed_home_call", "$finalLat", "$finalLong")
        // Device coordinates are sent only with location permission; without it both are null. The
        // zLatLng flags are true or 1 when zLatLng is given and null, not false or 0, otherwise.
        val call = api.fetchHomeDataForLocation(
            getTabbedHomeUrl(),
            cellId,
            finalLat,
            finalLong,
            deviceLatLng.takeIf { hasLocationPermission }?.latitude,
            deviceLatLng.takeIf { hasLocationPermission }?.longitude,
            finalLat,
            finalLong,
            if (HomeGuidedTour.isEnabled) 1 else 0,
            if (isDeviceLocation) 1 else 0,
            fromProgressValues,
            postbackParams,
            if (BasePreferencesManager.getBoolean("gold_mode_status", false)) 1 else 0,
            !LocationHelper.isLocationPermissionGranted(),
            !LocationHelper.hasFineLocationPermission(),
            TabIconProvider.getIconMap(),
            NetworkUtils.getVersionMap(),
            source,
            BasePreferencesManager.getBoolean("show_language_bottomsheet", false),
            zLatLng?.let { true },
            zLatLng?.let { 1 },
            BasePreferencesManager.getBoolean("show_preference_bottomsheet", false),
            !LocationHelper.isLocationServiceEnabled(),
            queryParams ?: emptyMap()
        )
        // Stored so the next coordinates request can cancel this one. The call is stored even when
        // it is null.
        homeDataCall = call

        // The callback gets the final coordinates so a failed request can look up the cache for
        // the same cell.
        call?.enqueue(
            HomeApiCallback(
                callback,
                source,
                ZLatLng(finalLat, finalLong),
                ResourceUtils.getString(R.string.fetch_tabbedhome_using_latlong),
                exceptionHandler
            )
        )
    }

    /**
     * Sends the home request for a saved location, optionally overridden by a point the user
     * picked. Unlike requestHomeByCoordinates, this call is not stored in homeDataCall, so a later
     * coordinates request does not cancel it.
     */
    override fun requestHomeByLocation(
        zomatoLocation: ZomatoLocation,
        callback: HomeResponseCallback,
        source: String,
        enableMapBox: Boolean,
        userSelectedLatLng: ZLatLng?,
        queryParams: HashMap<String, String>?
    ) {
        // No progress, postback, accuracy, speed or address data applies here, so empty strings
        // are tracked in those places.
        ZTracker.trackHomeApiRequest("", "", source, "", "", "")
        val hasLocationPermission: Boolean = LocationHelper.hasLocationPermission()
        // The user-picked point wins over the saved location's coordinates. The choice is used for
        // the cell id and the cache key, while the event logged below still uses the saved
        // location's own coordinates.
        val latLng = userSelectedLatLng ?: zomatoLocation.latLng
        // No coordinates at all, or no cell id, gives a cell id of 0.
        val cellId = latLng?.let { LocationHelper.getCellId(it) } ?: 0L
        LocationTrackerImpl.logEvent(
            "tabbed_home_call_zomato_location",
            zomatoLocation.latitude.toString(),
            zomatoLocation.longitude.toString(),
            zomatoLocation.addressId.toString()
        )

        // Caller-supplied query params are used as they are. Otherwise the location's query string
        // is parsed: keys that are not Strings are dropped, and a value that is not a String
        // becomes an empty string.
        val params: HashMap<String, String> = queryParams ?: HashMap<String, String>().apply {
            for ((key, value) in ZUtilKT.parseQueryParams(zomatoLocation.queryParams)) {
                if (key is String) {
                    put(key, (value as? String).orEmpty())
                }
            }
        }

        // A location picked by the user overrides the saved location's coordinates
        val locationParams = zomatoLocation.locationParams
        // All four keys are written into the map returned by zomatoLocation.locationParams. Both
        // the user-defined pair and the plain lat and lon pair carry the picked point.
        if (userSelectedLatLng != null) {
            locationParams["user_defined_latitude"] = userSelectedLatLng.latitude.toString()
            locationParams["user_defined_longitude"] = userSelectedLatLng.longitude.toString()
            locationParams["lat"] = userSelectedLatLng.latitude.toString()
            locationParams["lon"] = userSelectedLatLng.longitude.toString()
        }

        // The location-tracking flag is 1 only when permission is granted and location services
        // are on, and -1 otherwise. The map flag is 1 when a point was picked or enableMapBox is
        // set.
        api.fetchHomeData(
            getTabbedHomeUrl(),
            cellId,
            zomatoLocation.entityName,
            if (hasLocationPermission) LocationHelper.getLatitude() else null,
            if (hasLocationPermission) LocationHelper.getLongitude() else null,
            locationParams,
            if (HomeGuidedTour.isEnabled) 1 else 0,
            if (userSelectedLatLng != null || enableMapBox) 1 else 0,
            zomatoLocation.locationType,
            if (LocationHelper.isLocationPermissionGranted() &&
                LocationHelper.isLocationServiceEnabled()) 1 else -1,
            if (BasePreferencesManager.getBoolean("gold_mode_status", false)) 1 else 0,
            !LocationHelper.isLocationPermissionGranted(),
            !LocationHelper.hasFineLocationPermission(),
            zomatoLocation.entityTitle,
            zomatoLocation.entitySubtitle,
            TabIconProvider.getIconMap(),
            NetworkUtils.getVersionMap(),
            source,
            BasePreferencesManager.getBoolean("show_language_bottomsheet", false),
            userSelectedLatLng?.let { true },
            BasePreferencesManager.getBoolean("show_preference_bottomsheet", false),
            !LocationHelper.isLocationServiceEnabled(),
            params,
            zomatoLocation.sharingContext
        ).enqueue(HomeApiCallback(callback, source, latLng,
                                  ResourceUtils.getString(R.string.fetch_tabbedhome_using_location),
                                  exceptionHandler))
    }

    /**
     * Shared URL helpers, also usable without an instance.
     */
    companion object {
        val balanceTagPath = CommonsKitHelper.getHost() + "gw/payments/zomato_money/balance_tag"

        /**
         * Example: while isFirstLaunch is true this returns host + "gw/tabbed-home". Once
         * onResponseImpl clears the flag, it returns base URL + "tabbed/home".
         */
        fun getTabbedHomeUrl(): String {
            return if (GlobalStateHandler.isFirstLaunch) {
                CommonsKitHelper.getHost() + "gw/tabbed-home"
            } else {
                CommonsKitHelper.getBaseUrl() + "tabbed/home"
            }
        }
    }

    /**
     * Turns a home reply into either a callback result or a cache fallback. latLng is the cache
     * key: when it is null, no cache lookup or cache write happens, and failures are reported
     * straight away.
     */
    class HomeApiCallback(
        private val callback: HomeResponseCallback,
        private val source: String,
        private val latLng: ZLatLng?,
        private val errorSource: String? = null,
        private val exceptionHandler: CoroutineExceptionHandler
    ) :
        APICallback<HomeData>() {
        /**
         * Database access object for the home payload cache, shared by the lookup and the write
         * below.
         */
        private val cacheDao = HomeDataDb.getInstance(ZomatoApp.getInstance()).cacheDao()

        /**
         * Returns null unless there is a location, the network is available, the remote config
         * flag use_tabbed_home_cache is on, and a cell id can be derived. Otherwise it returns the
         * cached payload for that cell, if any.
         */
        private suspend fun getCachedHomeData(latLng: ZLatLng?): HomeData? {
            if (latLng == null || !NetworkUtils.isNetworkAvailable() // no location or no network
                || !FirebaseRemoteConfig.getInstance().getBoolean("use_tabbed_home_cache")) {
                return null
            }

            val cellId: Long = LocationHelper.getCellId(latLng) ?: return null
            return cacheDao.getByCellId(cellId)?.homeData
        }

        /**
         * Records whether the cache fallback found data, along with the network state,
         * coordinates, cell id, failure reason, status code and source.
         */
        private fun trackCacheEvent(
            hit: Boolean,
            latLng: ZLatLng,
            code: Int?,
            failureReason: String
        ) {
            EventRecord.EventRecordBuilder().run {
                eventName = "tabbed_home_cache"
                var1 = hit.toString()
                var2 = NetworkUtils.isNetworkAvailable().toString()
                var3 = latLng.latitude.toString()
                var4 = latLng.longitude.toString()
                var5 = LocationHelper.getCellId(latLng).toString()
                var6 = failureReason
                // A null code is recorded as the text "null".
                setVar(7, code.toString())
                setVar(8, source)
                android.support.v4.media.e.D(this, 9, errorSource)
            }
        }

        /**
         * Stores the payload under the cell id of latLng. It stores nothing when latLng or its
         * cell id is null. Database errors are logged and not rethrown, so a failed write never
         * reaches the callback.
         */
        private suspend fun updateHomeDataCache(latLng: ZLatLng?, data: HomeData) {
            try {
                val cellId: Long = latLng?.let { LocationHelper.getCellId(it) } ?: return
                cacheDao.insert(HomeDataEntity(cellId, data))
            } catch (ex: Exception) {
                ExceptionLogger.logException(ex)
            }
        }

        /**
         * The shared failure path for transport errors, null bodies and missing tabs. With no
         * location, the failure is reported at once. Otherwise cached data is tried first on the
         * app scope.
         */
        private fun requestFailed(t: Throwable?, code: Int?, errorSource: String?) {
            if (latLng == null) {
                callback.handleResult(null)
                ScreenFailureReporter.reportScreenFailureWithDefaults(
                    SCREEN_FAILURE_TYPE.TABBED_HOME_SCREEN_FAILURE,
                    t?.localizedMessage,
                    "tabbed/home",
                    code = errorSource,
                    throwable = t
                )
                trackLocationLoadFailure(code?.toString(), t?.message)
                return
            }
            // Fall back to the cached home data for this location, if there is any
            CoroutineScopes.appScope.launch(exceptionHandler) {
                // The cache lookup runs on the app scope's own dispatcher. The switch to Main
                // below happens only for tracking and for the callback.
                val cachedHomeData = getCachedHomeData(latLng)
                if (cachedHomeData != null) {
                    // A cache hit is delivered through onSuccess as if it were a fresh reply, so
                    // the caller cannot tell the two apart.
                    withContext(Dispatchers.Main) {
                        trackCacheEvent(true, latLng, code, t?.localizedMessage ?: "")
                        callback.onSuccess(cachedHomeData)
                    }
                } else {
                    // A cache miss ends the same way as the no-location case: a null result, a
                    // screen failure report and a location-load failure event.
                    withContext(Dispatchers.Main + exceptionHandler) {
                        trackCacheEvent(false, latLng, code, t?.localizedMessage ?: "")
                        callback.handleResult(null)
                        ScreenFailureReporter.reportScreenFailureWithDefaults(
                            SCREEN_FAILURE_TYPE.TABBED_HOME_SCREEN_FAILURE,
                            t?.localizedMessage,
                            "tabbed/home",
                            code = errorSource,
                            throwable = t
                        )
                        trackLocationLoadFailure(code?.toString(), t?.message)
                    }
                }
            }
        }

        /**
         * Sends the HomeLocationLoadFailed event with the current location session id, the status
         * code, the message and the source.
         */
        private fun trackLocationLoadFailure(
            statusCode: String?,
            failureMessage: String?
        ) {
            ZTracker.createBaseEvent().run {
                eventName = "HomeLocationLoadFailed"
                var4 = LocationSessionHandler.getSessionId()
                var5 = statusCode
                var6 = failureMessage
                android.support.v4.media.e.D(this, 7, source)
            }
        }

        /**
         * The call is treated as superseded when it was cancelled for any reason other than an
         * InterruptedIOException cause. Example: a cancel from requestHomeByCoordinates with no
         * such cause returns here with no callback at all.
         */
        override fun onFailureImpl(call: Call<HomeData>, t: Throwable) {
            if (call.isCanceled and (t.cause !is InterruptedIOException)) {
                return
            } else {
                // A cancelled call whose cause is an InterruptedIOException is counted as a
                // handled timeout, then still goes through the failure and cache path.
                if (call.isCanceled and (t.cause is InterruptedIOException)) {
                    ZTracker.trackTimeoutHandled("tabbed_home_call")
                }
                requestFailed(t, null, errorSource)
            }
        }

        /**
         * A non-null body with status "success" and tabs is delivered fresh and cached. A body
         * with a non-success status goes to the cache or handleResult. A null body takes the
         * generic failure path.
         */
        override fun onResponseImpl(call: Call<HomeData>, response: Response<HomeData>) {
            val homeData = response.body()
            if (homeData != null) {
                // The status must be exactly "success". Any other value, including null, takes the
                // else branch below.
                if (homeData.status == "success") {
                    val location = homeData.location
                    if (location != null) {
                        // Logs the resolved place, address, entity and selected point of interest.
                        // It then resets the location session so the next load starts a new
                        // session id.
                        ZTracker.createBaseEvent().run {
                            val place = location.place
                            eventName = "HomeLocationLoaded"
                            var4 = LocationSessionHandler.getSessionId()
                            var5 = place?.placeId.orEmpty()
                            var6 = place?.placeType.orEmpty()
                            setVar(7, place?.placeCellId.orEmpty())
                            setVar(8, location.addressId.toString())
                            setVar(9, location.locationId?.toString().orEmpty())
                            setVar(10, location.entityId.toString())
                            setVar(11, location.entityType)
                            setVar(12, source)
                            setVar(15, true.toString())
                            // Only the first point of interest marked selected is recorded. When
                            // none is selected, slot 16 stays unset.
                            location.pois?.let { pois ->
                                pois.firstOrNull { it != null && it.isSelected == true }?.let { poi ->
                                    setVar(16, poi.id.toString())
                                }
                            }
                            Jumbo.pushEvent(build())
                            LocationSessionHandler.resetSessionId()
                        }
                    } else {
                        // A success reply without a location is still delivered when it has tabs.
                        // It is only tracked as a location-load failure.
                        trackLocationLoadFailure(response.code().toString(), homeData.status)
                    }

                    val homeDataTabs = homeData.tabs

                    // A success reply without tabs is treated like a failed request, so the cache
                    // fallback may replace it. The null error source makes the screen failure
                    // report carry no code.
                    if (homeDataTabs == null) {
                        requestFailed(
                            Throwable("tabs key missing in home response"),
                            response.code(),
                            null
                        )
                    } else {
                        // The location config flags are persisted on every successful reply. A
                        // missing config writes false for each flag.
                        BasePreferencesManager.putBoolean(
                            "is_add_address_v3_enabled",
                            homeData.locationConfig?.enableAddAddressV3 ?: false
                        )

                        BasePreferencesManager.putBoolean(
                            "is_skip_map_on_confirm_location_enabled",
                            homeData.locationConfig?.shouldSkipMapOnConfirmLocation ?: false
                        )

                        BasePreferencesManager.putBoolean(
                            "use_user_defined_distance_in_recent_location",
                            homeData.locationConfig?.useUserDefinedDistanceInRecentLocation ?: false
                        )

                        // Both tab images are cached before delivery, and the icon JSON is saved
                        // to preferences. This way onSuccess runs on Main only after the icons
                        // have been stored.
                        CoroutineScopes.appScope.launch(exceptionHandler) {
                            homeDataTabs
                                .map { it.images }
                                .forEach { images ->
                                    images?.getActiveImage()?.let { TabIconProvider.cacheIcon(it) }
                                    images?.getInactiveImage()?.let { TabIconProvider.cacheIcon(it) }
                                }

                            BasePreferencesManager.putString(
                                "icons_cache",
                                TabIconProvider.getActiveIconsJson()
                            )

                            withContext(Dispatchers.Main) {
                                callback.onSuccess(homeData)
                            }
                        }

                        // The cache write is launched separately, so it may finish before or after
                        // delivery. A failure there does not affect the callback.
                        CoroutineScopes.appScope.launch(exceptionHandler) {
                            updateHomeDataCache(latLng, homeData)
                        }
                    }
                } else {
                    // Non-success replies still pass the whole body to handleResult when no cached
                    // payload replaces them.
                    val responseCode = response.code()
                    if (latLng == null) {
                        callback.handleResult(homeData)
                        Jumbo.sendTrackingEvent("non_zomato_location", "home_tab", "", "", "passive")
                        trackLocationLoadFailure(responseCode.toString(), homeData.status)
                    } else {
                        // The same cache fallback as requestFailed, but a cache miss hands the
                        // server's body to handleResult instead of null.
                        CoroutineScopes.appScope.launch(exceptionHandler) {
                            val trackingReason = "Failure due to invalid response: response.status = '${homeData.status}' is not 'success'"
                            val cachedHomeData = getCachedHomeData(latLng)
                            if (cachedHomeData != null) {
                                withContext(Dispatchers.Main) {
                                    trackCacheEvent(true, latLng, responseCode, trackingReason)
                                    callback.onSuccess(cachedHomeData)
                                }
                            } else {
                                withContext(Dispatchers.Main + exceptionHandler) {
                                    trackCacheEvent(false, latLng, responseCode, trackingReason)
                                    callback.handleResult(homeData)
                                    Jumbo.sendTrackingEvent("non_zomato_location", "home_tab", "", "", "passive")
                                    trackLocationLoadFailure(responseCode.toString(), homeData.status)
                                }
                            }
                        }
                    }
                }
                // Checked for any body, whatever its status. Once cleared, isFirstLaunch switches
                // getTabbedHomeUrl from the gateway path to the base URL path.
                if (homeData.disableGatewayTabbedHome == true) {
                    GlobalStateHandler.isFirstLaunch = false
                }
            } else {
                // A missing body counts as a failure with the HTTP code, so a location request can
                // still be served from the cache.
                requestFailed(Throwable("Invalid API response"), response.code(), errorSource)
            }
        }
    }

    /**
     * A coroutine exception handler that logs failures. It is registered under the key passed in,
     * which here is CoroutineExceptionHandler's own key.
     */
    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
            AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellations are ignored so that cancelled app-scope work is not logged as an
            // error.
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
            }
        }
    }

    /**
     * Passed into every HomeApiCallback, which is a nested class without access to this instance.
     * It is used on every coroutine those callbacks launch.
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)
}
