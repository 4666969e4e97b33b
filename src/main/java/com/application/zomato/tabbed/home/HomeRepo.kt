/*
 * Loads the home tab's data and publishes it through LiveData fields that observers read. A
 * location fix goes through fetchHomeDataForLocation to the requester with latLngCallback. Its
 * callbacks end in the companion's onHomeDataReceived or onHomeFetchFailed, which stop the
 * TAB_REQUEST traces and hand a success or error Resource to setHomeData; that method runs
 * tracking, preloads, location caching and preference writes before it sets homeLiveData. The side
 * drawer and tab tag fetches run in coroutines, and each retries once after refreshing the payment
 * token on a 403. lastLatLng and queryParams are sent with each location request and cleared when
 * a response succeeds.
 */
package com.application.zomato.tabbed.home

import android.content.Context
import android.location.Location
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.application.zomato.db.ZLocationDB
import com.application.zomato.goldfaq.InstructionCallback
import com.application.zomato.tabbed.data.CashlessData
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabTagData
import com.application.zomato.tabbed.data.TabbedPageData
import com.datavisor.vangogh.face.DVTokenClient
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.menucart.repo.OrderStatusPoller
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.ssid.SSIDLocationEntity
import com.zomato.android.locationkit.fetcher.ssid.SSIDLocationWrapper
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.tabbed.data.DVResponse
import com.zomato.android.zcommons.tabbed.data.MembershipDetails
import com.zomato.android.zcommons.tabbed.data.RedData
import com.zomato.android.zcommons.tabbed.data.Sdk
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.android.zcommons.utils.CommonEvents
import com.zomato.commons.ZLatLng
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.TraceManager
import com.zomato.crystal.data.InstructionCommonResponse
import com.zomato.karma.KarmaSdk
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.zimageloader.ZImageLoader
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeRepo(val dataFetcher: HomeDataService) {
    /**
     * Kept so a later call can stop the running poll; null until the first poll starts.
     */
    var orderStatusPoller: OrderStatusPoller? = null

    /** Polls the status of a saved cart's placed order; a running poll is stopped first. */
    fun startPollingOrderStatus(orderId: String, resId: Int?) {
        orderStatusPoller?.explicitStop()
        // The start time is taken as the poll begins and handed to the callback together with the
        // order id, this repo and resId.
        orderStatusPoller = OrderStatusPoller(orderId, null).also {
            it.explicitStart(null, OrderStatusPollCallback(System.currentTimeMillis(), orderId, this, resId))
        }
    }
    /**
     * Set at the end of setHomeData, which reads the previous value first to tell a first load
     * from a refresh.
     */
    var homeLiveData: MutableLiveData<Resource<HomeData>> = MutableLiveData<Resource<HomeData>>()
    /**
     * Written by SideMenuCallback; the postbackParams of the menu it holds are sent back with the
     * next side drawer request.
     */
    var sideMenuLiveData: MutableLiveData<Resource<TabbedPageData>> =
        MutableLiveData<Resource<TabbedPageData>>()
    /**
     * Also handed to nuCollector, which is built around it.
     */
    var instructionLiveData: MutableLiveData<Resource<InstructionCommonResponse>> =
        MutableLiveData<Resource<InstructionCommonResponse>>()
    /**
     * Sent with every side drawer request alongside the cityId argument.
     */
    var cityIdOverride: Int? = null
    var tabTagLiveData: MutableLiveData<Resource<TabTagData>> =
        MutableLiveData<Resource<TabTagData>>()
    /**
     * True only until the first fetchHomeDataForLocation call, so only that first request carries
     * the app-launch search source.
     */
    var isAppLaunch: Boolean = true
    var lastLatLng: ZLatLng? = null
    /**
     * Cleared on success only by latLngCallback, not by defaultCallback.
     */
    var queryParams: HashMap<String, String>? = null
    val homeLocationRequester: HomeDataRequester =
        HomeDataRequester(dataFetcher)
    val latLngCallback: HomeResponseCallback =
        object : HomeResponseCallback() {
            // Failure path: onHomeFetchFailed publishes an error Resource that carries whatever
            // data arrived, possibly null.
            override fun handleResult(data: HomeData?) {
                HomeRepo.onHomeFetchFailed(this@HomeRepo, data)
            }

            override fun onSuccess(response: HomeData) {
                super.onSuccess(response)
                // The one-off request inputs are cleared before the shared success path runs, so
                // the next request does not resend them.
                lastLatLng = null
                queryParams = null
                HomeRepo.onHomeDataReceived(this@HomeRepo, response)
                // Remember the served location for the currently connected Wi-Fi network
                val location: ZomatoLocation? = response.location
                if (location != null) {
                    val wifiInfo = LocationHelper.wifiInfo
                    val ssid = wifiInfo.ssid
                    val latLng: ZLatLng? = location.latLng
                    if (latLng != null) {
                        // The location is tied only to a network whose name is readable; Android
                        // reports the literal <unknown ssid> when the name is not available.
                        val lng: ZLatLng? =
                            if (ssid != null && ssid != "<unknown ssid>") latLng else null
                        if (lng != null) {
                            // The blocking store call runs on the IO dispatcher, off the callback's thread.
                            GlobalScope.launch(Dispatchers.IO + LoggingExceptionHandler()) {
                                SSIDLocationWrapper.addLocationBlocking(
                                    ssid,
                                    SSIDLocationEntity.LocationData(lng.latitude, lng.longitude)
                                )
                            }
                            // The SSIDLocationSet event is sent only when ErrorLogHelper has a
                            // communicator; a missing BSSID or MAC address is sent as an empty
                            // string.
                            if (ErrorLogHelper.communicator != null) {
                                val latitude: Double? = lng.latitude
                                val longitude: Double? = lng.longitude
                                val bssid: String = wifiInfo.bssid ?: ""
                                val macAddress: String = wifiInfo.macAddress ?: ""
                                if (!(latitude == null || longitude == null)) {
                                    val builder: EventRecord.EventRecordBuilder = EventRecord.EventRecordBuilder()
                                    builder.eventName = "SSIDLocationSet"
                                    // Network values are URI-encoded, so a name such as "home net"
                                    // is sent as home%20net.
                                    builder.var1 = Uri.encode(ssid)
                                    builder.var2 = latitude.toString()
                                    builder.var3 = longitude.toString()
                                    builder.var4 = Uri.encode(
                                        bssid
                                    )
                                    builder.var5 = Uri.encode(
                                        macAddress
                                    )
                                    Jumbo.sendEvent(builder.build())
                                }
                            }
                        }
                    }
                }
            }
        }
    /**
     * Shares the failure path with latLngCallback, but on success it clears only lastLatLng and
     * stores no Wi-Fi mapping.
     */
    val defaultCallback: HomeResponseCallback =
        object : HomeResponseCallback() {
            override fun handleResult(data: HomeData?) {
                HomeRepo.onHomeFetchFailed(this@HomeRepo, data)
            }

            override fun onSuccess(response: HomeData) {
                super.onSuccess(response)
                lastLatLng = null
                HomeRepo.onHomeDataReceived(this@HomeRepo, response)
            }
        }
    /**
     * Also used by SideDrawerExceptionHandler to report failures.
     */
    val sideMenuCallback: SideMenuCallback = SideMenuCallback(this)
    val nuCollector: InstructionCallback = InstructionCallback(instructionLiveData)

    fun fetchHomeDataForLocation(location: Location, accuracyAnalytics: Long) {
        // Both TAB_REQUEST traces started here are stopped in the companion's success or failure
        // handler.
        TraceManager.startTrace2("TAB_REQUEST")
        JumboPerfTrace.markStart("TAB_REQUEST")
        // Observers see the loading state first; the red flag and cashless steps of setHomeData
        // still run for it.
        setHomeData(Resource.loading())
        val homeLocationRequester: HomeDataRequester = this.homeLocationRequester
        val source: String = (if (isAppLaunch)
            LocationSearchSource.APP_LAUNCH
        else
            LocationSearchSource.APP_HOME).source
        // Accuracy is truncated to whole metres, so 12.8 becomes 12; without an accuracy, both it
        // and the fix time are sent as null.
        val integer: Int? = if (location.hasAccuracy()) location.accuracy.toInt() else null
        val fetchedAt: String? =
            if (integer != null) {
                location.time.toString()
            } else {
                null
            }
        // Coordinates come from LocationHelper rather than from the passed location, which
        // supplies only accuracy, time, vertical accuracy and altitude.
        homeLocationRequester.fetchByLatLng(
            ZLatLng(
                LocationHelper.getLatitude(),
                LocationHelper.getLongitude()
            ), integer, fetchedAt, LocationHelper.getVerticalAccuracy(location),
            if (location.hasAltitude()) location.altitude else null, accuracyAnalytics,
            latLngCallback, source, lastLatLng, queryParams
        )
        // Cleared after the first request, so every later fetch is tagged with the home-screen
        // source.
        isAppLaunch = false
    }

    /**
     * Runs status-specific side effects, then the red flag and cashless steps for every status,
     * and sets homeLiveData last.
     */
    fun setHomeData(resource: Resource<HomeData>) {
        if (resource.status === Resource.Status.SUCCESS) {
            val data: HomeData? = resource.data
            val items: List<BlockerItemData>? = data?.blockerItems
            if (items != null) {
                // Each blocker is reported as served before any of their sheet images are
                // preloaded.
                for (item: BlockerItemData in items) {
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                        item,
                        "served",
                        null,
                        null,
                        null
                    )
                }
            }
            val data2: HomeData? = resource.data
            val items2: List<BlockerItemData>? = data2?.blockerItems
            if (items2 != null) {
                for (item2: BlockerItemData in items2) {
                    val blockerData = item2.blockerData
                    // Only a blocker whose data is an ActionItemData holding a
                    // GenericBottomSheetData has a top image to preload.
                    val genericBottomSheetData: GenericBottomSheetData? = ((
                            (blockerData as? ActionItemData)
                                ?.actionData) as? GenericBottomSheetData)
                    val topBg: ImageData? = genericBottomSheetData?.topBgImage
                    if (topBg != null) {
                        // The image is preloaded at full screen width, with height taken from the
                        // aspect ratio: width 1080 and ratio 1.5 give 720, and a missing ratio
                        // counts as 1, giving a square.
                        ZImageLoader.preloadImage(
                            topBg.url,
                            8,
                            ImageView.ScaleType.FIT_XY,
                            ZImageLoader.ImageSize(
                                ViewUtils2.getScreenWidth(),
                                (ViewUtils2.getScreenWidth() / (topBg.aspectRatio ?: 1.0f)).toInt()
                            )
                        )
                    }
                }
            }
            EventBus.post(EventMessage(CommonEvents.homeDataEvent, false))
            val homeData2: HomeData? = resource.data
            if (homeData2 != null) {
                val location: ZomatoLocation? = homeData2.location
                if (location != null) {
                    // The served location is written to the local location database on the IO
                    // dispatcher; a failure there is only logged by LoggingExceptionHandler.
                    GlobalScope.launch(Dispatchers.IO + LoggingExceptionHandler()) {
                        ZLocationDB.getInstance(ResourceUtils.appContext).getZLocationDAO().addZLocation(location)
                    }
                }
            }
            // Read before homeLiveData is overwritten at the end of this method, so it is the
            // previously published Resource; if that holds data, this counts as a refresh.
            val homeData = homeLiveData.value
            if ((homeData != null && homeData.data != null)) {
                Jumbo.trackEvent("home_page_refreshed", "home_tab", "", "", "passive")
            } else {
                Jumbo.trackEvent("home_page_loaded", "home_tab", "", "", "passive")
            }
            val data3: HomeData? = resource.data
            val header: SearchSnippetHeaderData? = data3?.searchSnippetHeaderData
            if (header != null) {
                val animationData: AnimationData? = header.animationData
                if (animationData != null) {
                    val url: String? = animationData.url
                    // Missing or empty URLs are skipped; the Lottie factory fetches and caches the
                    // animation by URL so it is ready when the header shows.
                    if (!(url == null || url == "")) {
                        com.airbnb.lottie.LottieCompositionFactory.fromUrl(ResourceUtils.appContext, url)
                    }
                }
            }
        } else if (resource.status === Resource.Status.ERROR) {
            Jumbo.trackEvent("home_page_load_failed", "home_tab", "", "", "passive")
        }
        // Runs for every status; when there is no red data the flag is stored as false, so
        // data-less loading or error results also clear it.
        val redData: RedData? = getRedData(resource.data)
        BasePreferencesManager.putBoolean("is_user_red", redData?.isUserRedEnabled ?: false)
        val data4: HomeData? = resource.data
        val cashlessData: CashlessData? = data4?.cashlessData
        if (cashlessData != null) {
            // The cart preference is written only when the field is present; if the field is
            // absent, the stored value stays as it is.
            val intValue = cashlessData.useLatestZPayCart
            if (intValue != null) BasePreferencesManager.putInt(
                intValue.toInt(),
                "zomato_pay_latest_cart"
            )
        }
        homeLiveData.value = resource
    }

    fun updateSideDrawerData(url: String?, cityId: Int, coroutineScope: CoroutineScope) {
        val exceptionHandler: SideDrawerExceptionHandler = SideDrawerExceptionHandler(this)
        // The request runs on IO and the result is handled on Main; an exception on either
        // dispatcher goes to SideDrawerExceptionHandler, which logs it and reports failure through
        // sideMenuCallback.
        coroutineScope.launch(Dispatchers.IO + exceptionHandler) {
            // Before any side menu has loaded, the postbackParams sent here are null.
            var pageDataResponse = dataFetcher.fetchHomeData(
                url, cityId, cityIdOverride,
                sideMenuLiveData.value?.data?.postbackParams
            )
            // Refresh the payment token and retry once when the call is forbidden
            if (pageDataResponse?.code() == 403) {
                PaymentTokenFetcher.doInBackground()
                pageDataResponse = dataFetcher.fetchHomeData(
                    url, cityId, cityIdOverride,
                    sideMenuLiveData.value?.data?.postbackParams
                )
            }
            // Switched to Main because SideMenuCallback.onSuccess sets the LiveData value
            // directly, which LiveData allows only on the main thread.
            withContext(Dispatchers.Main + exceptionHandler) {
                // A null response, a missing body, or a body with no side menu data all take the
                // failure path.
                val sideMenuData: TabbedPageData? = pageDataResponse?.body()?.sideMenuData
                if (sideMenuData != null) {
                    sideMenuCallback.onSuccess(sideMenuData)
                } else {
                    sideMenuCallback.onFailure(null)
                }
            }
        }
    }

    /**
     * Runs in the caller's coroutine context; results are published with postValue, so it may run
     * off the main thread.
     */
    suspend fun fetchTabTagData(tabId: String, subTabType: String) {
        var configData = dataFetcher.fetchConfig(
            HomeDataFetcherImpl.balanceTagPath,
            subTabType
        )
        // Refresh the payment token and retry once when the call is forbidden
        if (configData?.code() == 403) {
            // The token is refreshed only when the wallet TrackingCapable instance exists, but the
            // retry is made either way.
            if (payments.zomato.wallet.TrackingCapable.instance != null) {
                PaymentTokenFetcher.doInBackground()
            }
            configData = dataFetcher.fetchConfig(HomeDataFetcherImpl.balanceTagPath, subTabType)
        }
        // A null response or a missing body, including after the retry, is published as an error.
        val tabTagData: TabTagData? = configData?.body()
        if (tabTagData != null) {
            tabTagLiveData.postValue(Resource.success(tabTagData))
        } else {
            val message: String = configData?.body()?.message ?: ""
            tabTagLiveData.postValue(Resource.error(message))
        }
    }

    companion object {
        /**
         * Counts failures in a row: the count is sent before it is incremented, so the first
         * failure sends 0 and the second sends 1.
         */
        private fun onHomeFetchFailed(repo: HomeRepo, data: HomeData?) {
            TraceManager.stopTraceWithAttributes("TAB_REQUEST", null)
            JumboPerfTrace.logPerfTrace(
                "TAB_REQUEST",
                JumboPerfTrace.PageName.HOME,
                JumboPerfTrace.BusinessType.O2
            )
            repo.setHomeData(
                Resource.error(data = data)
            )
            HomePageTracker.trackEvent(
                "api_cal_fail",
                HomePageTracker.pageLoadCount.toString()
            )
            HomePageTracker.pageLoadCount++
        }

        /**
         * Stops the traces, caches the location, sets up or clears the DV token, starts Karma
         * checks, publishes the data, and then tracks success.
         */
        private fun onHomeDataReceived(repo: HomeRepo, data: HomeData) {
            TraceManager.stopTraceWithAttributes("TAB_REQUEST", null)
            JumboPerfTrace.logPerfTrace(
                "TAB_REQUEST",
                JumboPerfTrace.PageName.HOME,
                JumboPerfTrace.BusinessType.O2
            )
            val location: ZomatoLocation? = data.location
            if (location != null) {
                LocationHelper.getInstance().onLocationCached(
                    location,
                    true
                )
            }
            val sdk: Sdk? = data.sdk
            if (sdk != null) {
                val dvResponse: DVResponse? = sdk.dvResponse
                if (dvResponse != null) {
                    if (dvResponse.isEnabled) {
                        val applicationUtilsContext: Context? = ResourceUtils.appContext
                        if (applicationUtilsContext != null) {
                            // A missing key or secret is passed as an empty string.
                            val dvRequestId: String = dvResponse.key ?: ""
                            val dvAppname: String = dvResponse.secret ?: ""
                            var str3: String? = dvResponse.customDomain
                            try {
                                var dVTokenClient: DVTokenClient =
                                    DVTokenClient.getInstance(applicationUtilsContext)
                                // A missing or empty customDomain falls back to the fixed default
                                // domain.
                                if (str3 != null) {
                                    str3 = if (!(if (str3.length > 0) false else true)
                                    ) str3 else null
                                    if (str3 == null) {
                                        str3 = "dv-gateway.example"
                                    }
                                } else {
                                    str3 = "dv-gateway.example"
                                }
                                dVTokenClient.setDVCustomDomain(str3)
                                dVTokenClient.initToken(
                                    dvRequestId,
                                    dvAppname,
                                    null,
                                    androidx.camera.camera2.internal.f(
                                        dVTokenClient,
                                        15
                                    )
                                )
                            } catch (e: Exception) {
                                // Any exception while setting up the token is logged and does not
                                // stop publishing the home data.
                                ExceptionLogger.logException(e)
                            }
                        }
                    } else {
                        // When the server turns this SDK off, the stored dv_token preference is
                        // removed.
                        BasePreferencesManager.removeKey("dv_token")
                    }
                }
            }
            // Device info is pushed only when the server asks for it, but the unique hash checker
            // starts whenever Karma is enabled.
            if (CommonLib.isKarmaEnabled()) {
                if (data.sdk?.shouldEnableKarmaDeviceInfoEvents == true) {
                    KarmaSdk.pushDeviceInfo()
                }
                KarmaSdk.startUniqueHashChecker()
            }
            repo.setHomeData(Resource.success(data))
            // Sends the number of failures since the last success (for example, 2 after two
            // failures), then resets the count and starts a new session id.
            HomePageTracker.trackEvent(
                "api_call_success",
                HomePageTracker.pageLoadCount.toString()
            )
            HomePageTracker.pageLoadCount = 0
            HomePageTracker.sessionId = UUID.randomUUID().toString()
        }

        /**
         * Top-level redData wins; otherwise the method falls back to membershipDetails.redData,
         * and it returns null when the data is null or neither field is set.
         */
        fun getRedData(data: HomeData?): RedData? {
            val redData: RedData? = if (data != null) data.redData else null
            if (redData != null) {
                return redData
            }
            if (data != null) {
                val membershipDetails: MembershipDetails? = data.membershipDetails
                if (membershipDetails != null) {
                    return membershipDetails.redData
                }
            }
            return null
        }
    }
}
