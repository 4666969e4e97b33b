package com.application.zomato.tabbed.home

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.GestureDetector
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.main.ActivityConfigHolder
import com.application.zomato.main.AppConfigCallback
import com.application.zomato.main.VisibilityListener
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding
import com.library.zomato.ordering.home.HomeStateCache
import com.library.zomato.ordering.home.data.MediaOverlay
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AerobarCallbacks
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseinterface.BaseInterfaceCallbacks
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.baseClasses.BaseClassCallbacks
import com.zomato.ui.android.utils.DialogHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.BounceBackListener
import com.zomato.ui.lib.data.action.ClickActionListener
import com.zomato.ui.lib.data.action.HomeActionListener
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.ScrollToBounceBackListener
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import okhttp3.MultipartBody
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity :
    LocationActivity(),
    VisibilityListener,
    HomeFragmentCallbacks,
    AerobarCallbacks,
    BaseInterfaceCallbacks,
    ActivityCallbacks2,
    BaseClassCallbacks,
    DeferredDeeplinkBroadcastReceiver.DeferredDeeplinkListener,
    UploadResultListener,
    ScrollToBounceBackListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    androidx.lifecycle.p,
    PIPViewModel.PIPView,
    BottomNavigationTabData.TabIdentityChecker,
    ClickActionListener,
    RefreshActionListener,
    ListPositionProvider,
    ActionCallback,
    ScrollToItemListener,
    BounceBackListener,
    HomeActionListener,
    AppUpdateListener {

    lateinit var binding: HomeActivityBinding
    /**
     * The view model is created on first access, so nothing before `onCreate` should touch it.
     */
    val viewModel: Lazy<HomeViewModel> = lazy { ViewModelProvider(this)[HomeViewModel::class.java] }

    var nonContainerVideoVM: NonContainerVideoAllControlsType1VM? = null
    var pipAnimator: ObjectAnimator? = null
    var gestureDetector: GestureDetector? = null
    var multiplier = 0
    var lastTimestamp: Long = 0
    var scrollOffset: Float = 0f

    var floatingViewData: TabFloatingViewData? = null
    var floatingVideoBinding: LayoutFloatingVidoeBinding? = null
    var floatingShown: Boolean = false
    var isAlternateTab: Boolean = false
    /**
     * Delayed work posted here runs on the main thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One runnable instance is shared, so pending stops posted with it can be removed together.
     */
    val collapseRunnable = lazy {
        Runnable {
            nonContainerVideoVM?.stopVideo()
        }
    }
    var isGoldFabVisible: Boolean = true
    var hasPendingFloating: Boolean = false
    var isLocationPermitted: Boolean = false
    var selectedTab: TabEnum? = null
    var calvizoDeeplink: String? = null
    var initialSubTabTrackId: String? = null
    /**
     * This is set by `startLoginFlow` and holds the work to run after login.
     */
    var contextCallback: ((Context) -> Unit)? = null
    var cachedFlag: Boolean? = null
    var currentTabIndex = 0
    var extraParams: HashMap<String, String>? = null
    /**
     * This holds the last offset reported through `updateBottomOffset`.
     */
    var bottomOffset: Int = 0

    companion object {

    }


    override fun refreshDefault() {
    }

    override fun refreshProfile(data: RefreshProfileData?) {
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {
    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
    }

    override fun refreshSearch(data: SearchRefreshData?) {
    }

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
    }

    override fun onActionCompleted() {
    }

    /**
     * This stops at the first attached fragment that can report positions and holds the id. If no
     * fragment qualifies, the result is false.
     */
    override fun hasItemWithId(id: String?): Boolean {
        for (fm in supportFragmentManager.fragments) {
            if (fm is ListPositionProvider && fm.hasItemWithId(id)) {
                return true
            }
        }
        return false
    }

    /**
     * This returns true only for a non-empty value whose key is not marked true in the shared
     * state cache. A null cache or a missing key counts as not marked.
     */
    override fun isSameTab(key: String?, value: String?): Boolean = !TextUtils.isEmpty(value) &&
        HomeStateCache.stateMap?.get(key) != true

    override fun refreshCurrentPage() {
    }

    override fun refreshPageData() {
    }

    override fun onActionCancelled() {
    }

    override fun onItemEvent(first: Int, second: Int, data: Any?) {
    }

    override fun refreshOrp(data: ORPRefreshPageData?) {
    }

    override fun refreshMenu(data: MenuRefreshPageData?) {

    }

    /**
     * The counter grows on every ended playback, and the floating view is marked hidden again. On
     * the alternate tab the video is stopped 3000 ms later through the shared runnable. Elsewhere
     * the player is reattached to the PiP container and set up again with the current overlay
     * video.
     */
    override fun videoPlaybackEnded(): Boolean {
        multiplier++
        floatingShown = false
        isGoldFabVisible = true
        if (isAlternateTab) {
            handler.postDelayed(collapseRunnable.value, 3000)
        } else {
            nonContainerVideoVM?.stopVideo()
            val data =
                ((getHomeViewModel().tabFloatingViewData?.floatingViewData as? MediaOverlay)?.media as? Media)?.mediaData as?
                    NetworkVideoData
            nonContainerVideoVM?.attachPlayerView(binding.floatingPipContainer.layoutVideoBaseIncludeId.playerView)
            setupVideoView(floatingVideoBinding, data)
        }
        // This always returns false, whatever branch ran.
        return false
    }

    override fun scrollToBounceBackSnippet(actionData: ScrollToBounceBackSnippetActionData) {
        // Every attached fragment that can bounce back gets the same action data. Fragments that
        // cannot are skipped.
        supportFragmentManager.fragments
            .mapNotNull { it as? BounceBackListener }
            .forEach { it.scrollToBounceBackSnippet(actionData) }
    }
    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
    }

    override fun setSubTabLambda(subTabLambda: (Context) -> Unit) {
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
    }

    override fun updateBottomOffset(offset: Int) {
        bottomOffset = offset
    }

    /**
     * After login, location detection restarts and the app config is fetched again.
     */
    override fun userHasLoggedIn() {
        startLocationDetection(false, false)
        val configHolder = ActivityConfigHolder(this)
        configHolder.configFetcher.fetch(AppConfigCallback(configHolder))
    }

    override fun updateNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    fun getHomeViewModel(): HomeViewModel = viewModel.value

    /**
     * The callback and flag are kept so they can be used once the login screen returns.
     */
    override fun startLoginFlow(onPostLogin: (Context) -> Unit, postLoginFlag: Boolean?) {
        contextCallback = onPostLogin
        cachedFlag = postLoginFlag
        CommonLib.openLoginScreen(true, this, "HomePage", null)
    }

    override fun refreshCart(data: CartRefreshPageData?) {
    }

    override fun handleEvent(
        code: Int,
        first: Int,
        second: Int,
        payload: Any?,
        flags: Int,
        enabled: Boolean,
        label: String?,
        tag: String?,
        extra: Any?,
    ) {
        // Only these two event codes rebuild the side drawer data. It uses the current post-back
        // params, the live location status and the view model's scope, so the work is cancelled
        // when the view model is cleared.
        if (code == 1450 || code == 1451) {
            val model = getHomeViewModel()
            model.initModel.updateSideDrawerData(
                getHomeViewModel().postBackParams,
                LocationHelper.getLocationStatus(),
                model.viewModelScope,
            )
        }
    }


    /*
    * This method handles all the special deeplinks that the app receives
    * if this bool returns true the intent has been fully handled here and the method just exits
    * else continues with the flow
    * */
    fun handleIntent(intent: Intent?): Boolean {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // The special flags are checked in a fixed order and only the first one set is
                // handled. Whatever branch runs, the tab, sub-tab and query-param reading below
                // still runs, unless that branch has already returned.
                if (extras.getBoolean("should_show_unsupported_deeplink_dialog", false)) {
                    isLocationPermitted = true
                    DialogHelper.showDialog(
                        this,
                        ResourceUtils.getString(R.string.please_download_the_latest_app_version_from_the_play_store),
                        ResourceUtils.getString(R.string.update),
                        ResourceUtils.getString(R.string.dismiss),
                        { finish(); openAppInPlayStore(this) },
                        { finish() },
                    )
                } else if (extras.getBoolean("home", false)) {
                    // Location is switched only when both entity keys are present. The intent then
                    // counts as fully handled, and the tab extras are never read.
                    if (extras.containsKey(
                            "entity_type",
                        ) && extras.containsKey("entity_id")
                    ) {
                        val zomatoLocation = ZomatoLocation()
                        zomatoLocation.entityId =
                            extras.getInt("entity_id")
                        zomatoLocation.entityType =
                            extras.getString("entity_type")
                        getHomeViewModel().onLocationSelected(zomatoLocation)
                        return true
                    }
                } else if (extras.getBoolean("purchase_success", false)) {
                    startLocationDetection(false, false)
                } else if (extras.getBoolean("force_refresh")) {
                    startLocationDetection(false, false)
                    return true
                } else if (extras.getBoolean("choose_language", false)) {
                    val home = getHomeViewModel().homeData.value
                    // The language sheet opens only when home data is already loaded and asks for
                    // language options. If not, the flag is silently ignored. The notification dot
                    // is hidden before the sheet shows.
                    if (home?.showLangOptions == true) {
                        findViewById<View?>(R.id.lang_notification_dot)?.visibility =
                            View.GONE
                        with(LanguageBottomSheet) {
                            val fragment = newInstance(null, false, 500L)
                            supportFragmentManager?.let { fm -> fragment.show(fm, "LanguageBottomSheet") }
                        }
                    }
                } else if (extras.getBoolean("nu_referral", false)) {
                    getHomeViewModel()?.apply {
                        initModel.run {
                            // Missing referral extras fall back to defaults: type
                            // "collect_rewards", game identifier "-1" and requires_login "1". When
                            // unset, country defaults to 1 and city to -1.
                            val type = extras.getString("type", "collect_rewards")
                            val gameIdentifier = extras.getString("game_identifier", "-1")
                            val requiresLogin = extras.getString("requires_login", "1")
                            val params = mapOf(
                                Pair("requires_login", requiresLogin),
                                Pair("type", type),
                                Pair("game_identifier", gameIdentifier),
                                Pair("country_id", BasePreferencesManager.getInt("app_start_countryId", 1).toString()),
                                Pair("city_id", BasePreferencesManager.getInt("city_id", -1).toString()),
                            )
                            val builder = MultipartBody.Builder()
                            builder.setType(MultipartBody.FORM)
                            // Every parameter is sent as a plain form field in one multipart FORM
                            // body.
                            for (key in params.keys) {
                                builder.addFormDataPart(key, params[key].toString())
                            }
                            nuReferralHelper.referralService.postReferral(builder.build(), nuReferralCallback)
                        }
                    }
                    getHomeViewModel()?.popUpData?.observe(
                        this,
                        EventObserver {
                        },
                    )
                }
                /**
                 * This block of code reads the tab, sub tab and query params the screen should open with
                 */
                intent.extras?.let {
                    selectedTab = it.getSerializable("initial_tab_enum") as? TabEnum
                    calvizoDeeplink = it.getString("calvizo_deeplink")
                    initialSubTabTrackId = it.getString("initial_sub_tab_track_id")

                    extraParams =
                        it.getSerializable("query_params") as?
                            HashMap<String, String>
                }
                //this passes the query params on to the home repo
                if (extraParams != null && selectedTab == null) {
                    getHomeViewModel().updateQueryParams(extraParams!!)
                    if (getHomeViewModel().homeData.value != null) {
                        startLocationDetection(false, false)
                    }
                }
                // This reads the activity's current intent, not the `intent` parameter.
                this.intent?.getParcelableExtra<ZLatLng>("geo_intent_latitude_longitude")?.let {
                    getHomeViewModel().setLastLatLng(it)
                }
                updateSelectedTab()
                // `selectedTab` is cleared once its tab is found. This copy keeps the requested
                // tab so that the sub-tab step can still use it.
                val initialTab = selectedTab
                initialTab?.let {
                    (getHomeViewModel().tabsData.value as Resource<List<Tab>>?)?.data?.withIndex()
                        ?.forEach { (index, tab) ->
                            val tabEnum1 = tab.id
                            // Tabs are matched by enum against the loaded tab list. If tabs have
                            // not loaded yet, nothing is selected and `selectedTab` stays set.
                            if (tabEnum1 == selectedTab) {
                                getHomeViewModel().selectTab(index, tabEnum1.id)
                                selectedTab = null
                            }
                        }
                }
                initialSubTabTrackId?.let { trackId ->
                    initialTab?.let { tab ->
                        selectSubTab(tab, trackId)
                        // The sub-tab id is consumed only when an initial tab was given. Otherwise
                        // it is kept for a later attempt.
                        initialSubTabTrackId = null
                    }
                }
            }
        }
        // Reaching this point means the rest of the normal flow should still run.
        return false
    }

    override fun getVisibilityLiveData(): LiveData<Boolean> = getHomeViewModel().visibilityLiveData

    enum class PIPDismissStatus {
        AUTO, SWIPE, BUTTON_TAP, EXPANDED_BOTTOM_BUTTON, TEMPORARY
    }

    enum class PIPCollapseStatus {
        VIDEO_TAP, AUTO, BUTTON, BACK_BUTTON
    }

    enum class SwipeDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }
}
