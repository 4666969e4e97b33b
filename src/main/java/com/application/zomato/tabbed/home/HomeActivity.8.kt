package com.application.zomato.tabbed.home

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.app.RequestWrapper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.main.VisibilityListener
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.utils.LanguageChangeEvent
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.CartEventKey
import com.library.zomato.ordering.utils.HomeEventKey
import com.library.zomato.ordering.utils.PaymentStatusEvent
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarContainerProvider
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInListener
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.CommonsEventKey
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.common.PullToRefreshAudioHelperImpl
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.crystal.data.SelfKeyedEventB
import com.zomato.performance.monitoring.ReportJank
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarHandler
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionListener
import com.zomato.ui.lib.data.action.ActionReceiver
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetListener
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.AutoScrollHelper
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import pip.PIPViewModel
import payments.zomato.wallet.AutopayEventCategory

@ReportJank(reportJank = true)
class HomeActivity : LocationActivity(), VisibilityListener, HomeFragmentCallbacks, AeroBarContainerProvider,
    UserLoggedInListener, ActivityCallbacks2, StatusBarHandler, DeferredDeeplinkBroadcastReceiver.Listener,
    UploadResultListener, ActionHandler,
    SharedPreferences.OnSharedPreferenceChangeListener,
    androidx.lifecycle.p, PIPViewModel.PIPView, BottomNavigationTabData.TabIdentityChecker, ActionListener,
    RefreshActionListener, ListPositionProvider, ActionCallback, ScrollToItemListener,
    ActionReceiver, RemoveBounceBackSnippetListener, AppUpdateListener {

    private val pullToRefreshAudioHelper: PullToRefreshAudioHelperImpl =
        PullToRefreshAudioHelperImpl()
    private var animator: Animator? = null
    private var nonContainerVideoVM: NonContainerVideoAllControlsType1VM? = null
    private var alternateVideoVM: NonContainerVideoAllControlsType1VM? = null
    private var isAlternateTab: Boolean = false
    lateinit var binding: HomeActivityBinding

    private var pagerAdapter: HomeFragmentPagerAdapter? = null
    private var currentTabIndex: Int = 0
    private var hasPendingFloating = false

    private var isPipEnabled = false
    private var multiplier: Int = 0
    private var lastEventId: Long? = null
    private var floatingViewData: TabFloatingViewData? = null
    private var locationFetcher: DeviceLocationFetcher? = null

    private var pipAnimator: ObjectAnimator? = null
    private var autoScroller: AutoScrollHelper? = null

    private var pendingDeeplink: String? = null
    private var goldToggleHelper: GoldToggleViewHolder? = null
    private var goldToggleData: ToggleData? = null
    private var floatingView: View? = null
    private var lastDetectionTimeMillis: Long? = null
    private var isResumed: Boolean? = null
    private var isGoldToggleChecked: Boolean? = null
    private val crystalDataListener = HomeActivityEventObserver(this, 0)
    private val appEventListener = HomeActivityLocationObserver(this, 0)
    private val homeClickListener = HomeActivityDataObserver(this, 0)
    private val cartListener = HomeActivityObserver(this, 0)
    private val cartEventListener = HomePipObserver(this, 0)
    private val walletListener = HomeLocationObserver(this, 0)
    private val onLayoutChangeListener = HomeEventObserver(this, 0)

    enum class PIPCollapseStatus {
        VIDEO_TAP,
        AUTO,
        BUTTON,
        BACK_BUTTON,
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart under the same flag.
        if (ZomatoApp.instance.appConfig.shouldRegisterAeroBarOnStart()) {
            AeroBarManager.instance.removeListener(this)
        }
        isResumed = false
    }

    override fun removeBounceBack(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? RemoveBounceBackSnippetListener)?.removeBounceBack(removeBounceBackSnippetActionData)
        }
    }

    override fun isAeroBarVisible(): Boolean {
        // The AeroBar shows unless the drawer fragment exists and is attached; a fragment found by
        // tag but not added still counts as hidden.
        val fragment =
            supportFragmentManager.findFragmentByTag("DrawerFragment")
        return fragment == null || !fragment.isAdded
    }

    override fun refreshTabs() {
        pullToRefreshAudioHelper.refresh()
    }

    fun getPlaybackPositionMs(): Long {
        val video = if (isAlternateTab) alternateVideoVM else nonContainerVideoVM
        // Uses the video VM of whichever tab is active; a negative position counts as 0 and
        // milliseconds are truncated to whole seconds, so 2999 ms becomes 2.
        val playbackPositionS =
            video?.playable?.let { playable ->
                playable.playbackInfo.positionMs.takeIf { it >= 0 }?.div(1000) ?: 0L
            } ?: 0L

        // The result is the event id scaled by multiplier plus whole playback seconds, so it stays
        // 0-based when there is no video or event. Example: multiplier 1000, lastEventId 3 and 42
        // s played gives 3042.
        val res = multiplier.toLong() * (lastEventId ?: 0L) + playbackPositionS

        return res
    }

    override fun applyStatusBarDefault() {
        applyStatusBarConfig(StatusBarConfig.DEFAULT)
    }

    fun getVideoDismissedKey(): String {
        // The key embeds the floating view id and type, so each floating view keeps its own
        // dismissed flag; when floatingViewData is null both parts render as "null".
        return "is_video_dismissed_once${floatingViewData?.floatingViewId}${floatingViewData?.floatingViewType}"
    }

    override fun findTab(tabId: String): Tab? {
        return getHomeViewModel().getTabById(tabId)
    }

    override fun getTabLiveData(): MutableLiveData<*> {
        return getHomeViewModel().tabsLiveData
    }

    override fun refreshDrawer() {
        HomeRepoProvider.getRepo().updateSideDrawerData(
            getHomeViewModel().cityId,
            LocationHelper.instance.locationId,
            getHomeViewModel().viewModelScope
        )
    }

    override fun getAeroBarContainerId(): Int {
        return R.id.aerobar_container
    }

    override fun refreshPositions() {
        supportFragmentManager.fragments.forEach {
            (it as? ListPositionProvider)?.refreshPositions()
        }
    }


    companion object

    override fun onDestroy() {
        super.onDestroy()
        // AeroBar listener ownership depends on the config flag: when it is set, registration
        // happens in onStart and removal in onStop, otherwise removal happens here. Both branches
        // must keep the same flag check or the listener leaks or is removed twice.
        if (!ZomatoApp.instance.appConfig.shouldRegisterAeroBarOnStart()) {
            AeroBarManager.instance.removeListener(this)
        }
        UserLoggedInCallBackListener.removeListener(this)
        BasePreferencesManager.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)

        UploadManager.getInstance().unregister(this)

        // Pending requests are cancelled before the shared client is closed, so none of them runs
        // on a closed client.
        RequestWrapper.cancelAll()
        RequestWrapper.client.close()

        /* Release Video VMs */
        nonContainerVideoVM?.release()
        alternateVideoVM?.release()

        // Marks the video as dismissed once, and only when picture-in-picture was on; an existing
        // true flag is left as it is.
        if (!BasePreferencesManager.getBoolean(
                getVideoDismissedKey(),
                false
            ) && isPipEnabled
        ) {
            BasePreferencesManager.putBoolean(getVideoDismissedKey(), true)
        }

        autoScroller?.stop()

        // Every listener subscribed for these keys must be unsubscribed here; each observer holds
        // this activity, so a missed key keeps the destroyed activity reachable.
        with(EventBus) {
            unsubscribe(SelfKeyedEventB, crystalDataListener)
            unsubscribe(LanguageChangeEvent, appEventListener)
            unsubscribe(CommonsEventKey, homeClickListener)
            unsubscribe(CartEventKey, cartEventListener)
            unsubscribe(PaymentStatusEvent, cartListener)
            unsubscribe(AutopayEventCategory, walletListener)
            unsubscribe(HomeEventKey, onLayoutChangeListener)
        }
        FloatingToastDialog.dialogTracker.dismissCurrent()

        // Clears all queued callbacks and messages so nothing posted earlier runs after destroy;
        // the fetcher callback is dropped for the same reason.
        handler?.removeCallbacksAndMessages(null)
        locationFetcher?.callback = null
        locationFetcher = null
        goldToggleData = null
    }


    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        togglePipMode(PIPCollapseStatus.BUTTON)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // A sub-tab track id in the new intent means a specific tab was targeted, so the drawer is
        // closed to reveal it.
        if (intent?.extras?.getString("initial_sub_tab_track_id") != null) {
            toggleDrawerFragment(false)
        }
    }


    override fun onPause() {
        super.onPause()
        isGoldToggleChecked = true
        animator?.cancel()
        nonContainerVideoVM?.pause()
        alternateVideoVM?.pause()
        val aeroBarContainer = AeroBarHelper.findAeroBarContainer(this)
        aeroBarContainer?.let { container ->
            val barView = AeroBarHelper.findAeroBarView(this, container)
            barView?.let {
                AeroBarHelper.aeroBarViewHolder.pauseView(it)
            }
        }
        // Written on every pause, so after the first pause the flag is always true.
        BasePreferencesManager.putBoolean("is_tab_default_selected", true)

        // Stop instant cart polling
        InstantCartManagerImpl.handler.post { InstantCartManagerImpl.stopPolling() }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 is location and 7 is record audio; any other code is only passed to
        // super.
        when (requestCode) {
            // Location permission
            3 -> {
                // If the location fragment is showing it takes the result instead and this
                // activity does nothing more.
                val fragment =
                    supportFragmentManager.findFragmentByTag("home_location_fragment")
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    return
                }
                // Granted access starts location updates. If access was refused but permissions
                // were reported, the rationale dialog is shown for the first permission. An empty
                // result, as when the request is cancelled, counts as denial.
                if (grantResults.isNotEmpty() && PermissionChecks.hasLocationAccess(this)) {
                    CleverTapHelper.sendEvent(
                        TrackerHelper
                            .getClevertapEventWithDefaults("Location_Permission_Given")
                    )
                    requestLocationUpdates()
                } else if (permissions.isNotEmpty()) {
                    PermissionDialogHelper.showPermissionDialog(
                        PermissionRequest(permissions[0], this),
                        this,
                        requestCode,
                        null
                    )
                } else {
                    getHomeViewModel().onLocationDenied()
                }
            }

            // Record audio permission
            7 -> {
                // Without the audio permission the dialog is shown again; otherwise the result
                // goes to the tabs fragment on the current page, and only if that page is a
                // TabsFragment.
                if (permissions.isNotEmpty() && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    PermissionDialogHelper.showPermissionDialog(
                        PermissionRequest(permissions[0], this),
                        this,
                        requestCode,
                        null
                    )
                } else {
                    (pagerAdapter?.getFragmentAt(binding.overlayContainer.currentItem) as? TabsFragment)?.onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults
                    )
                }
            }
        }
    }

    override fun onResume() {
        ExceptionLogger.logUiEvent(
            UI_EVENT_TYPE.ON_RESUME_REACHED,
            UI_TYPE.APPLICATION, "HOME"
        )
        super.onResume()
        launchPendingDeeplink()
        getHomeViewModel().loadTab(binding.overlayContainer.currentItem, false, true)
        // The stale-location check needs at least one tab and an earlier detection time; when
        // lastDetectionTimeMillis is null nothing happens, and it is never set in this method in
        // that case.
        if ((pagerAdapter?.count ?: 0) != 0) {
            lastDetectionTimeMillis?.let { previousTimeMillis ->
                val isMoreThanThreshold =
                    if (System.currentTimeMillis() - previousTimeMillis > 15 * 60 * 1000) {

                        true
                    } else {

                        null
                    }

                isMoreThanThreshold?.let {
                    // The old time is captured before lastDetectionTimeMillis is overwritten, so
                    // both the view model and the tracked event get the previous and new times.
                    val finalTimeMillis = previousTimeMillis
                    lastDetectionTimeMillis = System.currentTimeMillis()
                    getHomeViewModel().previousTimestamp = finalTimeMillis
                    getHomeViewModel().currentTimestamp = lastDetectionTimeMillis ?: 0

                    // Home data is refetched and the event logged only when location is enabled
                    // and fresh; otherwise the timestamp still advances, but nothing is refreshed.
                    if (LocationHelper.instance
                            .isLocationEnabled && LocationHelper.instance.isLocationFresh
                    ) {
                        val event = EventRecord.EventRecordBuilder().apply {
                            this.eventName = "location_refreshed_after_timeout"
                            this.firstValue = finalTimeMillis.toString()
                            this.secondValue = lastDetectionTimeMillis.toString()
                            this.thirdValue = LocationHelper.instance.location.coordinates.lat.toString()
                            this.fourthValue = LocationHelper.instance.location.coordinates.lng.toString()
                        }.build()
                        Jumbo.trackEvent(event)

                        getHomeViewModel().fetchHomeData(false, true, true)
                    }
                }

            }
        }
        isResumed = true
        isGoldToggleChecked = false

        // Resumes only the video of the active tab, and only if it is paused and its container is
        // showing with floating allowed.
        val isVideoPaused = nonContainerVideoVM?.playable?.isPlaying() == false
        if (isVideoPaused && !isAlternateTab && (floatingView?.isVisible == true && shouldShowFloating())) {
            nonContainerVideoVM?.play()
        } else if (alternateVideoVM?.playable?.isPlaying() == false && isAlternateTab && (binding.videoContainer.root.isVisible && shouldShowFloating())) {
            alternateVideoVM?.play()
        }
        // Status bar colour follows the drawer and the current tab
        val drawerFragment =
            supportFragmentManager.findFragmentByTag("DrawerFragment")
        val currentPagerItem = binding.overlayContainer.currentItem
        val currentTab: Tab? =
            run {
                binding.overlayContainer.adapter
            }.let { it as? HomeFragmentPagerAdapter }
                ?.tabs
                ?.let { tabs ->
                    ListUtils.getSafely(currentPagerItem, tabs)
                }
        val currentTabId = currentTab?.id
        // An attached drawer gets a transparent status bar; otherwise the events tab uses black
        // with the helper's styling and any other tab uses the default colour. A pager index out
        // of range gives a null tab, which uses the default.
        if (drawerFragment?.isAdded == true) {
            window?.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } else {
            if (currentTabId == "TAB_TYPE_EVENTS_V2") {
                window?.statusBarColor = ResourceUtils.getColor(R.color.sushi_black)
                StatusBarHelper.applyStatusBar(this)
            } else {
                window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)
            }
        }
        AeroBarHelper.aeroBarInstance = null
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null) {
            when (key) {
                "gold_mode_status" -> {
                    goldToggleHelper?.let { holder ->
                        val isGoldModeEnabled = sharedPreferences?.getBoolean(key, false) ?: false
                        // The switch is only changed when it differs from the stored value, and
                        // skipNextChange is set first so the programmatic change is not treated as
                        // a user toggle. A missing value reads as false.
                        val alreadySet = holder.goldSwitch.isChecked == isGoldModeEnabled
                        if (!alreadySet) {
                            holder.skipNextChange = true
                            holder.goldSwitch.isChecked = isGoldModeEnabled
                        }

                    }
                }

                else -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only registers here when the config asks for start/stop pairing; the matching removal is
        // in onStop.
        if (ZomatoApp.instance.appConfig.shouldRegisterAeroBarOnStart()) {
            AeroBarManager.instance.registerListener(this)
        }
    }

}
