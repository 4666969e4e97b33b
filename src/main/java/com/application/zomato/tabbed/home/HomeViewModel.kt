/*
 * Drives the tabbed home screen: it derives the tab list, bottom bar, fonts, priority tab and
 * per-tab highlight badges from the repo's home and side-menu LiveData, and exposes one-shot
 * SingleLiveEvents for the screen to act on. Location runs as a cycle: startLocationFetch sets
 * homeData to LOADING and registers this object as observer, then onLocationReceived or onError
 * either asks the repo for home data or sets homeData back to SUCCESS, and unregisters.
 * isWaitingForLocation marks a page already shown from cached coordinates, which a fresh fix is
 * compared against. Tab selection sends tracking, updates selectedTabPosition, which clears
 * highlights through the mediator, and posts visibility and gold-plan flags.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.red.webview.WebViewIntentModel
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.daldelia.blinkitanalytics.identification.AttributeRegistry
import com.daldelia.blinkitanalytics.identification.model.SessionLaunchModel
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.home.HomeStateCache
import com.library.zomato.ordering.location.LocationCacheConfig
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.library.zomato.ordering.location.gps.validators.ZomatoGPSLocationValidator
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.preferences.data.PreferencesApiService
import com.library.zomato.ordering.preferences.data.UserPreferenceOptionsData
import com.library.zomato.ordering.preferences.data.UserPreferenceRepoImpl
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.TabHighlightData
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.TabHighlightNetworkData
import com.zomato.android.zcommons.tabbed.home.TabHighlightPreferenceManager
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.data.TabThemeData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.appupdate.InAppUpdateHelperImpl
import com.application.zomato.tabbed.data.TabbedPageData
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.commons.ZLatLng
import com.zomato.commons.events.EventMessage
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.TraceManager
import com.zomato.notifications.permission.NotificationPermissionModel
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import kotlinx.coroutines.launch

/**
 * Registers with UploadManager in init and leaves it in onCleared; the location observer is added
 * only by startLocationFetch and removed after every fix or error, by stopLocationFetch, by
 * fetchLocation when it uses a stored location, and on clear.
 */
class HomeViewModel(
    val repo: HomeRepo,
) : ViewModel(),
    LocationFetchListener,
    BottomNavigationBar.OnTabSelectedListener,
    ConsumerLocationFragment.ActionListener,
    UploadResultListener {

    /**
     * Reported with initialLocationTime as var3 and var4 of the post-timeout refresh event in
     * onLocationReceived.
     */
    private var initialLocationTime: Long = 0L
    private var fetchDuration: Long = 0L
    /**
     * Chooses what a failed or stopped location fetch does: false raises refreshEvent so the page
     * reloads, true restores SUCCESS over the cached page; loadTab also reads it.
     */
    var hasCachedData = false

    /**
     * A shared object, not a per-instance manager: init calls initialize, onCleared calls
     * clearData, and aeroBarData hands out its LiveData directly.
     */
    val instantCartManager: InstantCartManagerImpl = InstantCartManagerImpl

    /**
     * Raised by fetchLocation when permission or location settings are denied, or when no stored
     * location exists and isEnterBEOn is false.
     */
    val locationPromptEvent = SingleLiveEvent<Void>()
    val fallbackLocationEvent = SingleLiveEvent<Void>()
    val selectedTabPosition = MutableLiveData<Int>()
    val actionEvent = SingleLiveEvent<ActionItemData?>()
    val messageEvent = SingleLiveEvent<String?>()
    val webViewEvent = SingleLiveEvent<WebViewIntentModel?>()
    val favoriteEvent = SingleLiveEvent<Void>()
    /**
     * First item is false for the tab kinds listed in postTabVisibility and true otherwise; the
     * second and third pass through hideCart and isValidInternetConnection.
     */
    val tabVisibilityEvent = SingleLiveEvent<Triple<Boolean, Boolean, Boolean>>()
    /**
     * Separate from repo.homeLiveData and used as a progress flag: LOADING while a location is
     * awaited, and Resource(SUCCESS, null, null) to end loading without carrying any page data.
     */
    val homeData = MutableLiveData<Resource<HomeData>>()
    /**
     * Same instance as homeData under a second name, so writes to either are seen by observers of
     * both.
     */
    val resourceLiveData: MutableLiveData<Resource<HomeData>>
        get() = homeData

    val loadingState = MutableLiveData<Boolean?>()
    
    val refreshEvent = SingleLiveEvent<Void>()
    val locationTitleEvent = SingleLiveEvent<String?>()
    val goldPlanEvent = SingleLiveEvent<Boolean>()

    val locationUpdateEvent = SingleLiveEvent<Void>()
    val tabHighlightEvent = SingleLiveEvent<Int>()

    /**
     * Replaced in init by InAppUpdateHelperImpl.manualUpdateSuccess, so the false-valued instance
     * created here is never observed; its value feeds DynamicDrawerData.create.
     */
    var inAppUpdateState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * Holds the location manager's "lat, lng" at the moment timeout tracking is requested, logged
     * as var1 once the later fix arrives.
     */
    var locationLabel: String = ""
    var floatingViewData: TabFloatingViewData? = null

    val notificationPermission: MutableLiveData<NotificationPermissionModel?> =
        MutableLiveData<NotificationPermissionModel?>()

    /**
     * Read-only view of notificationPermission, which only onLocationPromptShown sets.
     */
    val notificationPermissionData: LiveData<NotificationPermissionModel?> =
        notificationPermission

    // <editor-fold desc="LiveData">
    val bottomBarData = repo.homeLiveData.map { resource ->
        resource?.data?.bottomBarData
    }

    /**
     * Null unless showPriorityTab is exactly true, so a null flag or null data hides the priority
     * tab.
     */
    val priorityTabData = repo.homeLiveData.map { resource ->
        if (resource?.data?.showPriorityTab == true) {
            resource.data?.priorityTab
        } else {
            null
        }
    }

    /**
     * Keeps the repo's status and message but narrows the data to the tab list; every index lookup
     * in this class (highlights, visibility, selection, loadTab) reads its current value.
     */
    val tabsData: LiveData<Resource<List<Tab>>> = repo.homeLiveData.map { resource ->
        Resource(resource.status, resource.data?.tabs, resource.message)
    }

    val tabThemes = MutableLiveData<Map<String, TabThemeData>>()

    /**
     * An array parallel to the tab list, one entry per index; it is rebuilt only on a SUCCESS tab
     * list, and the other three sources mutate the current array in place and reassign it to
     * notify observers, doing nothing until the first success.
     */
    val highlightedTabData = MediatorLiveData<Array<TabHighlightData>>().apply {
        addSource(tabsData) { resource ->
            if (resource?.status == Resource.Status.SUCCESS) {
                val size = resource.data?.size ?: 0
                // Example: four tabs give an array of four; a tab without highlightNetworkData
                // gets a "dot" type, and showHighlight is false when the preference manager says
                // its trackId and checksum should not show.
                value = Array(size) { index ->
                    val tab = ListUtils2.getItem(index, resource.data)
                    val showHighlight = tab != null &&
                        TabHighlightPreferenceManager.shouldShowHighlight(tab.trackId, tab.highlightChecksum)
                    TabHighlightData(
                        showHighlight,
                        tab?.highlightNetworkData ?: TabHighlightNetworkData("dot"),
                    )
                }
            }
        }

        // Selecting a tab marks its badge as seen; reassigning the same array is what makes
        // observers redraw.
        addSource(selectedTabPosition) { selectedPos ->
            if (selectedPos == null) {
                return@addSource
            }
            val highlightData = value ?: return@addSource
            markHighlightSeen(selectedPos, highlightData)
            value = highlightData
        }

        // Same as selection, but for an index raised explicitly through tabHighlightEvent.
        addSource(tabHighlightEvent) { selectedPos ->
            if (selectedPos == null) {
                return@addSource
            }
            val highlightData = value ?: return@addSource
            markHighlightSeen(selectedPos, highlightData)
            value = highlightData
        }

        // Tag data overrides the badge of the first money tab with a "tag" highlight built from
        // the title text, colors and font; a null titleText leaves the array untouched, and the
        // loop stops after the first matching tab.
        addSource(repo.tabTagLiveData) { resource ->
            if (resource == null) {
                return@addSource
            }
            val highlightData = value ?: return@addSource
            val tagData = resource.data
            if (tagData?.titleText != null) {
                tabsData.value?.data?.forEachIndexed { index, tab ->
                    if (tab.tabEnum == TabEnum.TAB_TYPE_ZOMATO_MONEY) {
                        highlightData[index] = TabHighlightData(
                            showHighlight = true,
                            highlightNetworkData = TabHighlightNetworkData(
                                highlightType = "tag",
                                tag = TagData(
                                    tagText = TextData(
                                        text = tagData.titleText,
                                        color = tagData.titleColorData,
                                        font = tagData.titleFontData,
                                    ),
                                    tagColorData = tagData.titleBgColorData,
                                ),
                            ),
                        )
                        value = highlightData
                        return@addSource
                    }
                }
            }
        }
    }

    /**
     * Acts only on a valid index whose badge is showing; it stores the tab's checksum under its
     * trackId and hides the badge in place, while a tab without a checksum keeps its badge. The
     * caller must reassign the array afterwards.
     */
    private fun markHighlightSeen(
        selectedPos: Int,
        highlightedTabData: Array<TabHighlightData>,
    ) {
        if (selectedPos in highlightedTabData.indices &&
            highlightedTabData[selectedPos].showHighlight
        ) {
            val tab = ListUtils2.getItem(selectedPos, tabsData.value?.data) ?: return
            tab.highlightChecksum?.let { savedChecksum ->
                TabHighlightPreferenceManager.saveHighlightChecksum(tab.trackId, savedChecksum)
                highlightedTabData[selectedPos].showHighlight = false
            }
        }
    }

    /**
     * Fed by the side-menu source added in init and rebuilt by onUploadResult; each build runs in
     * viewModelScope.
     */
    val sideDrawerData: MediatorLiveData<DynamicDrawerData> = MediatorLiveData<DynamicDrawerData>()

    val drawerData = repo.sideMenuLiveData.map { resource ->
        resource.data
    }

    /**
     * Wraps every side-menu instruction emission in a new Event, including emissions whose data is
     * null.
     */
    val nuCollectorEvent = repo.instructionLiveData.map { resource ->
        Event(resource.data)
    }

    val isUserRedEnabled = repo.homeLiveData.map { resource ->
        resource?.data?.isUserRedEnabled
    }

    /**
     * Resolves tabId through TabEnum.valueOf on the enum name, unlike getTabById, which compares
     * each enum's id; null tabId, tabs not yet loaded or no match give null, because
     * indexOfFirst's -1 is mapped to null.
     */
    fun getTabIndex(tabId: String?): Int? {
        return tabId?.let { id ->
            TabEnum.valueOf(id).let { tabEnum ->
                tabsData.value?.data?.let { list ->
                    list.indexOfFirst { it.tabEnum == tabEnum }.takeIf { it != -1 }
                }
            }
        }
    }

    fun getTabById(tabId: String): Tab? {
        return tabsData.value?.data?.firstOrNull { it.tabEnum.id == tabId }
    }

    val showPriorityTab = repo.homeLiveData.map { resource ->
        resource?.data?.showPriorityTab
    }

    val tabTitleFontData = repo.homeLiveData.map { resource ->
        resource?.data?.tabTitleFont
    }

    val tabFloatingViewLiveData = repo.homeLiveData.map {
        it?.data?.tabFloatingViewData
    }

    val searchSnippetHeaderData = repo.homeLiveData.map {
        it?.data?.searchSnippetHeaderData
    }

    /**
     * Forwards side-menu data only when it is non-null, so a resource without data keeps the
     * previous page value.
     */
    val tabbedPageLiveData: LiveData<TabbedPageData> = MediatorLiveData<TabbedPageData>().apply {
        addSource(repo.sideMenuLiveData) { resource -> resource?.data?.let { value = it } }
    }

    val homeDataEvent = repo.homeLiveData.map { it?.data }

    /**
     * Emits a holder on every home update even when both fonts are null.
     */
    val tabsFontSizeData = repo.homeLiveData.map {
        TabsFontSizeData(it?.data?.selectedTitleFont, it?.data?.unselectedTitleFont)
    }

    /**
     * On when the response carries a tab title font.
     */
    val fontScalingEnabled = tabTitleFontData.map { it != null }

    /**
     * Delegates to the shared cart manager, so every HomeViewModel instance sees the same aero bar
     * data.
     */
    val aeroBarData: MutableLiveData<AeroBarData?>
        get() = instantCartManager.aeroBarLiveData

    val locationChangeEvent = SingleLiveEvent<Boolean?>()
    val pageDataEvent = SingleLiveEvent<EventMessage>()

    /**
     * Carries the index of a tab to select (see selectTab).
     */
    val activityEvent = SingleLiveEvent<Int>()
    val pipStateEvent = SingleLiveEvent<Void>()
    val floatingVisibility = MutableLiveData<Boolean>()
    val visibilityLiveData = MutableLiveData<Boolean>()
    val sensorEnabled = MutableLiveData<Boolean>(false)

    var bottomContainerHideThreshold = 0f
    var pipOffset = 0f
    var floatingViewOffset = 0f
    var previousTimestamp = 0L
    var currentTimestamp = 0L
    var zomatoMoneySubTabPageType: PageTypeEnum? = null
    var hasLocationPrompt = false

    /**
     * True between a cached page waiting for a fresh fix and a home fetch being started for a
     * received location.
     */
    val isLocationFlowActive: Boolean
        get() = isWaitingForLocation || isLocationPending

    fun updateZomatoMoneyTabSubTab(pageType: PageTypeEnum?) {
        zomatoMoneySubTabPageType = pageType
    }

    fun updateQueryParams(params: HashMap<String, String>) {
        repo.queryParams = params
    }

    fun setLastLatLng(latLng: ZLatLng) {
        repo.lastLatLng = latLng
    }

    /**
     * Stores the id before emitting the index, so an observer of activityEvent that reads
     * selectedTabId sees the new tab.
     */
    fun selectTab(index: Int, tabId: String) {
        selectedTabId = tabId
        activityEvent.value = index
    }

    /**
     * Loads the tab at position again once tabs are shown: a refresh asks for the whole page when
     * forced or when nothing is cached, and the money tabs' tag data is fetched again every time.
     */
    fun loadTab(position: Int, isRefresh: Boolean, forced: Boolean) {
        ListUtils2.getItem(position, tabsData.value?.data) ?: return
        // Example: isRefresh true, forced false and hasCachedData true skip the refresh event,
        // leaving only the tag fetch; forced true or no cached data also raises refreshEvent.
        if (isRefresh && (forced || !hasCachedData)) {
            refreshEvent.value = null
        }
        fetchTabTags(this)
    }

    /**
     * Fetches the preference options only when the server asked for the preferences bottom sheet;
     * the outcome is cached for the sheet and a success raises a location update.
     */
    fun checkAndFetchPreferencesBottomSheet() {
        // The preference flag defaults to false, so nothing is fetched until the flag has been
        // stored as true.
        if (!BasePreferencesManager.getBoolean("show_preference_bottomsheet", false)) {
            return
        }
        // A new repo and service are built on each call; the anonymous callback only forwards both
        // outcomes to userPreferenceCallback.
        UserPreferenceRepoImpl(CommonsKitHelper.createService(PreferencesApiService::class.java))
            .fetchPreferences(object : ResourceCallback<UserPreferenceOptionsData.Container> {
                override fun onSuccess(data: UserPreferenceOptionsData.Container) =
                    userPreferenceCallback.onSuccess(data)

                override fun onFailure(throwable: Throwable?) = userPreferenceCallback.onFailure(throwable)
            })
    }

    // </editor-fold>

    val userPreferenceCallback = object : NetworkCallback<UserPreferenceOptionsData.Container> {
        // Raising locationUpdateEvent is the only reaction to success; a failure is ignored.
        override fun onSuccess(response: UserPreferenceOptionsData.Container) {
            locationUpdateEvent.value = null
        }

        override fun onFailure(t: Throwable?) {
            // no-op
        }
    }

    /**
     * Set by startLocationFetch and reset to zero by onError; onLocationReceived subtracts it from
     * the current time to get the fetch duration.
     */
    private var locationRequestStartTime: Long = 0

    /**
     * Handles one fix per registration, because the observer is removed at the end. Without a
     * cached page it starts a home fetch; with one it refetches only when the fix has moved past
     * the cache distance threshold, otherwise it keeps the cached page and ends loading.
     */
    override fun onLocationReceived(location: Location) {

        // Set by fetchLocation when timeout tracking is requested and cleared here, so the
        // post-timeout event is logged once per request.
        if (isLocationRefreshPending) {
            isLocationRefreshPending = false
            val eventBuilder =
                EventRecord.EventRecordBuilder().apply {
                    eventName = "location_refreshed_after_timeout_success"
                    var1 = locationLabel
                    var2 = "${location.latitude}, ${location.longitude}"
                    var3 = initialLocationTime.toString()
                    var4 = fetchDuration.toString()
                }
            Jumbo.logEvent(eventBuilder.build())
        }

        val timeMillis = System.currentTimeMillis()
        // Example: a start at 1,000 ms and a fix at 3,500 ms give 2,500, which goes into the
        // snapping config and to fetchHomeDataForLocation.
        val time = timeMillis - locationRequestStartTime

        LocationSnappingTracker.fetchedConfig = LocationSnappingTracker.SnappedLocConfig(
            location.latitude,
            location.longitude,
            location.accuracy,
            time,
        )

        TraceManager.stopTraceWithAttributes("LOCATION_DETECTION_AUTO", null)
        JumboPerfTrace.logPerfTrace(
            "LOCATION_DETECTION_AUTO",
            JumboPerfTrace.PageName.HOME,
            JumboPerfTrace.BusinessType.O2,
        )

        ZomatoGPSLocationValidator.reportPerfTrace("LOCATION_DETECTION_WITH_DATA", true)

        HomePageTracker.trackEvent(
            "lat_lng_success",
            HomePageTracker.pageLoadCount.toString(),
        )
        locationUpdateEvent.value = null
        // Not waiting means no cached page is shown, so the fix goes straight to the repo and the
        // pending flag keeps isLocationFlowActive true.
        if (!isWaitingForLocation) {
            isLocationPending = true
            repo.fetchHomeDataForLocation(location, time)
        } else {
            // distanceBetween writes the metres between the cached coordinates and the fix into
            // element 0; a one-element array holds only that distance.
            val distance =
                FloatArray(1).apply {
                    Location
                        .distanceBetween(
                            cachedLatitude,
                            cachedLongitude,
                            location.latitude,
                            location.longitude,
                            this,
                        )
                }.first()
            // Example: with a threshold of 500 m, a fix 800 m away shows loading and refetches,
            // while one 200 m away keeps the cached page.
            if (distance > LocationCacheConfig.cacheDistanceThreshold) {
                homeData.value = Resource.loading()

                repo.fetchHomeDataForLocation(location, time)

                HomePageTracker.trackEvent(
                    "inaccurate_cache_used",
                    distance.toString(),
                )
                // Clears the location manager's active flag and resets its live event, and tracks
                // when the flag was still set.
                if (LocationHelper.getInstance().locationManager.isActive) {
                    LocationHelper.getInstance().locationManager.isActive = false
                    HomePageTracker.trackEvent("location_selected_before_refresh")
                }
                LocationHelper.getInstance().locationManager.liveEvent.value = null
                isLocationPending = true
            } else {
                // SUCCESS is set only when tabs are already loaded, so an empty tab list leaves
                // homeData as it was.
                val tabList = tabsData.value?.data
                if ((tabList?.size ?: 0) > 0) {
                    homeData.value = Resource(Resource.Status.SUCCESS, null, null)
                }
            }
        }
        // Cleared and unregistered on every path, so later fixes are ignored until
        // startLocationFetch registers again.
        isWaitingForLocation = false
        LocationHelper.getInstance().removeObserver(this)
    }

    /**
     * Logs the failure with the session id and the focus field, then unregisters; only when no
     * cached page is waiting does it react in the UI.
     */
    override fun onError(focusField: String?) {
        LocationSnappingTracker.fetchedConfig = LocationSnappingTracker.SnappedLocConfig(
            timeTaken = System.currentTimeMillis() - locationRequestStartTime,
        )
        locationRequestStartTime = 0
        ZomatoGPSLocationValidator.reportPerfTrace("LOCATION_DETECTION_WITH_DATA", false)
        TraceManager.stopTraceWithAttributes("LOCATION_DETECTION_AUTO", null)
        JumboPerfTrace.logPerfTrace(
            "LOCATION_DETECTION_AUTO",
            JumboPerfTrace.PageName.HOME,
            JumboPerfTrace.BusinessType.O2,
        )

        HomePageTracker.trackEvent(
            "lat_lng_fail",
            HomePageTracker.pageLoadCount.toString(),
        )

        val eventBuilder = ZTracker.createBaseEvent()
        eventBuilder.eventName = "GPSLocationFetchFailed"
        eventBuilder.var4 = LocationSessionHandler.sessionId
        eventBuilder.var5 = focusField
        Jumbo.logEvent(eventBuilder.build())
        // Incremented after the fail event, so later lat_lng events carry the next count.
        HomePageTracker.pageLoadCount++
        LocationHelper.getInstance().removeObserver(this)
        if (!isWaitingForLocation) {
            // With no cached data the page is reloaded through refreshEvent; with cached data
            // loading ends and the title shows the location error message.
            if (!hasCachedData) {
                refreshEvent.value = null
            } else {
                homeData.value = Resource(Resource.Status.SUCCESS, null, null)
                locationTitleEvent.setValue(LocationManager2.getErrorMessage(true))
            }
        }
    }

    /**
     * Offers the notification prompt only when permission is denied, the launch count has reached
     * the configured threshold and enough time has passed since the last ask. Example: threshold
     * 3, five launches and a last ask 20 days ago emit a model; both stored values default to
     * zero, so a never-asked timestamp passes the time test.
     */
    override fun onLocationPromptShown() {
        if (NotificationPermissionUtils.isPermissionDenied()) {
            val askCount = ZomatoApp.instance.appConfig.pushPermissionLaunchThreshold
            if (BasePreferencesManager.getInt("get_app_launch_count", 0) >= askCount &&
                (
                    System.currentTimeMillis() -
                        BasePreferencesManager.getLong("push_permission_asked_ts", 0L) >=
                        1296000000L // 15 days
                )
            ) {
                notificationPermission.value = NotificationPermissionModel()
            }
        }
    }

    /**
     * Uses postValue, so it can run off the main thread; a position with no tab posts nothing. The
     * membership case needs exactly one subtab of type PAGE_GOLD_PLAN, while goldPlanEvent also
     * accepts PAGE_GOLD_PLAN_V15.
     */
    fun postTabVisibility(
        tabPosition: Int,
        hideCart: Boolean = false,
        isValidInternetConnection: Boolean = true,
    ) {
        ListUtils2.getItem(tabPosition, tabsData.value?.data)?.let { tab ->
            tabVisibilityEvent.postValue(
                Triple(
                    !(tab.tabEnum == TabEnum.TAB_TYPE_SEARCH ||
                        tab.tabEnum == TabEnum.TAB_TYPE_VIDEOS ||
                        tab.tabEnum == TabEnum.TAB_TYPE_ZOMATO_LIVE ||
                        tab.tabEnum == TabEnum.TAB_TYPE_ZOMATO_MONEY ||
                        (
                            tab.tabEnum == TabEnum.TAB_TYPE_MEMBERSHIP &&
                                tab.subtabs?.size == 1 &&
                                tab.subtabs?.get(0)?.pageTypeEnum == PageTypeEnum.PAGE_GOLD_PLAN
                            ) ||
                        tab.tabEnum == TabEnum.TAB_TYPE_ZPL
                    ),
                    hideCart,
                    isValidInternetConnection,
                ),
            )
        }
    }

    /**
     * The tab_exit dispatch must run before selectedTabPosition changes, because it reads the
     * current value to find the tab being left, using index 0 when nothing was selected yet.
     */
    override fun onTabSelected(
        tabPos: Int,
        tab: String?,
    ) {
        if (tab != null) {
            HomeStateCache.entries?.put(tab, true)
        }
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            ListUtils2.getItem(selectedTabPosition.value ?: 0, tabsData.value?.data),
            "tab_exit",
            null,
            null,
            null,
        )
        // Tracking failures are logged and swallowed so selection still completes.
        try {
            EventRecord.EventRecordBuilder().apply {
                eventName = "ON_TAB_SELECTED"
                var1 = tab ?: "NO_TAB_ID"
                var2 = tabPos.toString()
            }.send()
        } catch (e: Throwable) {
            ExceptionLogger.logException(e)
        }

        // Favorites tab without login only fires the login event and keeps the current selection
        var isFavoriteLoginRequired = false

        // Clevertap Event for Tab Selected
        tab?.let {
            val placeName = LocationHelper.getCurrentLocation()?.displayTitle
            val savedAddress = LocationHelper.getCurrentLocation()?.entityName
            // City and country ids fall back to 0 when no current location or city is set.
            val cityId = LocationHelper.getCurrentLocation()?.city?.id ?: 0
            val countryId = LocationHelper.getCurrentLocation()?.city?.countryId ?: 0
            val event = TrackerHelper.getCleverTapEvent("Home_Page_Viewed")
            event.putProperty(it, "Page")
            event.putProperty("", "Page_Source")
            event.putProperty(placeName, "Place_Name")
            event.putProperty(savedAddress, "Saved_Address")
            event.putProperty("", "Deeplink")
            event.putProperty("", "Campaign_ID")
            event.putProperty(cityId, "City_ID")
            event.putProperty(countryId, "Deeplink")
            CleverTapHelper.sendEvent(event)

            // Here tab is read as an enum name, the same form getTabIndex expects.
            when (TabEnum.valueOf(tab)) {
                TabEnum.TAB_TYPE_ORDER_FAVORITE -> {
                    if (!CommonLib.isLoggedIn()) {
                        favoriteEvent.value = null
                        isFavoriteLoginRequired = true
                    }
                }

                TabEnum.TAB_TYPE_CALVIZO ->
                    AttributeRegistry.sessionAttributes.updateSessionLaunchModel(
                        SessionLaunchModel("appscheme://grocery/home?prev_entity=tab_grocery"),
                    )

                else -> Unit
            }
        }

        // A favorites tap without login leaves the position unchanged, so the highlight mediator
        // does not run and the old tab stays selected, but visibility and gold-plan flags are
        // still posted for tabPos.
        if (!isFavoriteLoginRequired) {
            selectedTabPosition.value = tabPos
        }
        postTabVisibility(tabPos, false, true)

        // True only for a membership tab with exactly one subtab whose page type is PAGE_GOLD_PLAN
        // or PAGE_GOLD_PLAN_V15.
        ListUtils2.getItem(tabPos, tabsData.value?.data)?.let { tabModel ->
            goldPlanEvent.postValue(
                tabModel.tabEnum == TabEnum.TAB_TYPE_MEMBERSHIP &&
                    tabModel.subtabs?.let { it.size == 1 } == true &&
                    (
                        ListUtils2.getItem(0, tabModel.subtabs)?.pageTypeEnum == PageTypeEnum.PAGE_GOLD_PLAN ||
                            ListUtils2.getItem(0, tabModel.subtabs)?.pageTypeEnum == PageTypeEnum.PAGE_GOLD_PLAN_V15
                        ),
            )
        }
    }

    /**
     * Set from outside when a page is shown from cachedLatitude and cachedLongitude;
     * onLocationReceived compares the fix against those coordinates and clears the flag.
     */
    var isWaitingForLocation = false
    var cachedLatitude: Double = 0.0
    var cachedLongitude: Double = 0.0
    var lastAccuracy: Float = 0.0f
    private var isLocationPending = false
    private var isLocationRefreshPending = false
    var cityName: String? = null

    /**
     * Stops and drops the order poller, clears HomeRepoProvider.repo, unregisters both listeners
     * and clears the shared cart manager.
     */
    override fun onCleared() {
        repo.orderStatusPoller?.explicitStop()
        repo.orderStatusPoller = null
        super.onCleared()

        UploadManager.getInstance().removeListener(this)
        HomeRepoProvider.repo = null
        LocationHelper
            .getInstance()
            .removeObserver(this)
        instantCartManager.clearData()
    }

    /**
     * Order matters: the shared update state is taken first because the drawer builds read it, and
     * homeData starts as SUCCESS with null data so no loading is shown before a fetch.
     */
    init {
        inAppUpdateState = InAppUpdateHelperImpl.manualUpdateSuccess
        homeData.value = Resource(Resource.Status.SUCCESS, null, null)

        sideDrawerData.addSource(repo.sideMenuLiveData) { resourceSideMenuData ->
            resourceSideMenuData?.data?.let { btPageModel ->
                viewModelScope.launch {
                    sideDrawerData.value =
                        DynamicDrawerData.create(btPageModel, inAppUpdateState.value == true)
                }
            }
        }
        UploadManager.getInstance().addListener(this)
        instantCartManager.initialize()
        HomeCartItemsCache.registerCartEventListener()
    }

    /**
     * Defaults to the home tab's id and changes only through selectTab.
     */
    var selectedTabId: String = TabEnum.TAB_TYPE_HOME.id

    /**
     * The start time is recorded before registering, so the measured duration covers the whole
     * wait; homeData shows LOADING until a fix or error resolves it.
     */
    fun startLocationFetch() {
        locationRequestStartTime = System.currentTimeMillis()
        homeData.value = Resource.loading()
        LocationHelper.getInstance().addObserver(this)
    }

    /**
     * Fetches home again for the current location through the repo, which posts LOADING and then
     * the result to homeLiveData; without a current location the location flow of fetchLocation
     * runs instead.
     */
    fun fetchHome() {
        val location = LocationHelper.getCurrentLocation()
        if (location != null) {
            fetchLocationFromZomatoLocation(location)
        } else {
            fetchLocation(false, false, false)
        }
    }

    /**
     * Unregisters and ends loading the same way onError does when no cached page is waiting.
     */
    fun stopLocationFetch() {
        LocationHelper.getInstance().removeObserver(this)
        if (!hasCachedData) {
            refreshEvent.value = null
        } else {
            homeData.value = Resource(Resource.Status.SUCCESS, null, null)
        }
    }

    /**
     * Falls through in order: denied permission raises the prompt; otherwise the last known
     * location, then the fallback location, is sent to the repo with duration 0 since nothing was
     * timed; without either, isEnterBEOn picks fallbackLocationEvent over the prompt.
     */
    fun fetchLocation(
        isEnterBEOn: Boolean,
        agcDeniedOrPermissionNotGranted: Boolean,
        isFireTimeoutTracking: Boolean,
    ) {
        if (isFireTimeoutTracking) {
            isLocationRefreshPending = true
            locationLabel = LocationHelper.getInstance().locationManager.latitude.toString() +
                ", " + LocationHelper.getInstance().locationManager.longitude.toString()
        }
        HomePageTracker.trackEvent("fetch_using_lat_lng")
        if (agcDeniedOrPermissionNotGranted) {
            locationPromptEvent.value = null
        } else {
            if (LocationManager2.lastKnownLocation != null) {
                HomePageTracker.trackEvent("using_login_location")
                LocationManager2.lastKnownLocation?.let {
                    LocationHelper.getInstance().removeObserver(this)
                    repo.fetchHomeDataForLocation(it, 0L)
                }
            } else if (LocationManager2.fallbackLocation != null) {
                HomePageTracker.trackEvent("using_splash_location")
                LocationManager2.fallbackLocation?.let {
                    LocationHelper.getInstance().removeObserver(this)
                    repo.fetchHomeDataForLocation(it, 0L)
                }
            } else if (isEnterBEOn) {
                fallbackLocationEvent.value = null
            } else {
                locationPromptEvent.value = null
            }
        }
    }

    /**
     * The source is APP_LAUNCH only while repo.isAppLaunch is true, and the flag is cleared even
     * when location is null, in which case no request is made but the manual detection trace is
     * still stopped.
     */
    fun fetchLocationFromZomatoLocation(location: ZomatoLocation?) {
        HomePageTracker.trackEvent("fetch_using_z_loc")
        val source =
            (
                if (repo
                        .isAppLaunch
                ) {
                    LocationSearchSource.APP_LAUNCH
                } else {
                    LocationSearchSource.APP_HOME
                }
            ).source

        location?.let { loc ->
            TraceManager.startTrace2("TAB_REQUEST")
            JumboPerfTrace.markStart("TAB_REQUEST")
            // The repo is set to LOADING before the request, so tabsData observers see loading
            // until the default callback delivers the result.
            repo.setHomeData(Resource.loading())
            repo.homeLocationRequester.requestHomeByLocation(
                loc,
                repo.defaultCallback,
                source,
                repo.lastLatLng,
                repo.queryParams,
            )
        }
        repo.isAppLaunch = false
        TraceManager.stopTraceWithAttributes("LOCATION_DETECTION_MANUAL", null)
        JumboPerfTrace.logPerfTrace(
            "LOCATION_DETECTION_MANUAL",
            JumboPerfTrace.PageName.HOME,
            JumboPerfTrace.BusinessType.O2,
        )
    }

    /**
     * Only request types 1520 and 1523 rebuild the drawer from the current side-menu data; every
     * other upload result is ignored.
     */
    override fun onUploadResult(
        requestType: Int,
        uploadState: Int,
        blockId: Int,
        subBlockId: Any?,
        id: Int,
        isNewBlock: Boolean,
        accessToken: String?,
        merchantState: String?,
        extra: Any?,
    ) {
        if (requestType == 1520 || requestType == 1523) {
            repo.sideMenuLiveData.value?.data?.let { data ->
                viewModelScope.launch {
                    sideDrawerData.value =
                        DynamicDrawerData.create(
                            data,
                            inAppUpdateState.value == true,
                        )
                }
            }
        }
    }

    /**
     * Passes the given repo into each HomeViewModel it creates; the unchecked cast holds only when
     * modelClass is HomeViewModel.
     */
    class HomeViewModelFactory(
        private val repo: HomeRepo,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(repo) as T
    }

    override fun onUploadProgress(
        requestType: Int,
        id: Int,
        extra: Any?,
    ) {
        // no-op
    }

    companion object {
        /**
         * Starts one coroutine per money tab in the current tab list; a null lastTabId is sent as
         * an empty string, and nothing runs before tabs load.
         */
        fun fetchTabTags(
            viewModel: HomeViewModel,
            lastTabId: String? = null,
        ) {
            viewModel.tabsData.value?.data?.forEach { tab ->
                if (tab.tabEnum == TabEnum.TAB_TYPE_ZOMATO_MONEY) {
                    viewModel.viewModelScope.launch { viewModel.repo.fetchTabTagData(tab.id.id, lastTabId.orEmpty()) }
                }
            }
        }
    }
}
