package com.application.zomato.tabbed.home

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.main.VisibilityListener
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarDataProvider
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseClasses.BaseActivityCallbacks
import com.zomato.android.zcommons.baseinterface.InterfaceProvider
import com.zomato.android.zcommons.refreshAction.GenericRefreshHandler
import com.zomato.android.zcommons.tabbed.TabSelectionListener
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadManagerCallback
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.baseClasses.ActivityCallbacks
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.ActionDataHandler
import com.zomato.ui.lib.data.action.ActionResultHandler
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionHandler
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.SnippetActionListener
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionHandler
import com.zomato.ui.lib.data.interfaces.HeaderDataProvider
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemHandler
import kotlin.Lazy
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity : LocationActivity(), VisibilityListener, HomeFragmentCallbacks,
    AeroBarDataProvider, InterfaceProvider,
    BaseActivityCallbacks, ActivityCallbacks,
    DeferredDeeplinkBroadcastReceiver.Listener, UploadManagerCallback, RemoveSnippetItemActionHandler,
    SharedPreferences.OnSharedPreferenceChangeListener, androidx.lifecycle.p, PIPViewModel.PIPView,
    BottomNavigationTabData.TabIdentityChecker,
    UpdateSnippetActionHandler, GenericRefreshHandler,
    HeaderDataProvider, ActionDataHandler,
    ScrollToItemHandler, SnippetActionListener, ActionResultHandler, AppUpdateListener {

    companion object

    var extraParams: HashMap<String, String>? = null
    var isResumedFlag: Boolean? = null
    var isBottomBarHidden = false
    lateinit var binding: HomeActivityBinding
    var pagerAdapter: HomeFragmentPagerAdapter? = null

    var scrollOffset = 0f
    var currentTabIndex = 0
    var floatingShown = false
    var isGoldFabVisible = false
    var lastTimestamp = 0L
    var lastEventId: Long? = null
    var floatingViewData: TabFloatingViewData? = null
    var mediaOverlay: MediaOverlay? = null
    var savedTimestamp: Long? = null
    val onLayoutChangeListener = HomeEventObserver(this, 0)
    var isBottomNavEnabled: Boolean = false
    var isAerobarEnabled: Boolean = false
    var isPreciseLocationPromptPending: Boolean = false
    var isGoldFabEnabled: Boolean = false

    var pipAnimator:ObjectAnimator? = null
    var floatingViewAnimator:ObjectAnimator? = null

    /**
     * The Handler is created on first use, so it binds to the thread that first calls getHandler.
     */
    val handlerLazy: Lazy<Handler> = lazy { Handler() }

    /**
     * Both floating views are moved by the same negative offset so they stay aligned while the
     * content scrolls.
     */
    fun animateFloatingViews(offset: Float) {
        pipAnimator = createTranslationAnimator(binding.floatingPipContainer.root, null, -(homeViewModel.floatingViewOffset + offset))
        floatingViewAnimator = createTranslationAnimator(binding.floatingViewContainer, null, -(homeViewModel.floatingViewOffset + offset))
        pipAnimator?.start()
        floatingViewAnimator?.start()
    }

    /**
     * The action is broadcast to every attached fragment that handles it, not only to the visible
     * tab.
     */
    override fun removeSnippetItem(removeSnippetItemActionData: RemoveSnippetItemActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is RemoveSnippetItemActionHandler) {
                fragment.removeSnippetItem(removeSnippetItemActionData)
            }
        }
    }

    override fun onScrollToItem(data: ScrollToItemActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is ScrollToItemHandler) {
                fragment.onScrollToItem(data)
            }
        }
    }

    fun updateTabBackground(index: Int) {
        val tabData = pagerAdapter?.getTabData(index)
        val tabInfoItem = tabData?.trackingData
        val tabThemeData =
            if (tabInfoItem != null)
                pagerAdapter?.getTabThemeData(tabInfoItem)
            else
                null
        // Backgrounds are repainted only when the theme differs from the bottom bar's current one;
        // a missing color falls back to white.
        if (binding.bottomNavigationView.currentTabTheme != tabThemeData) {
            val colorData = tabThemeData?.tabBackgroundColor
            val bgColor = ViewUtils2.getColorFromData(this, colorData)
                ?: ResourceUtils.getColor(R.color.sushi_white)
            binding.tabBackgroundContainer.setBackgroundColor(bgColor)
            binding.tabBackgroundView.setBackgroundColor(bgColor)
        }
    }

    /**
     * Showing adds the drawer under the tag "DrawerFragment" on the back stack; hiding looks it up
     * by the same tag, so both branches must keep that tag in sync.
     */
    fun toggleDrawerFragment(show: Boolean) {
        if (show) {
            StatusBarHelper.setupStatusBar(this)
            // The status bar is made transparent while the drawer is open and restored to the
            // normal color when it is removed.
            window?.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)

            supportFragmentManager.let { fm ->
                androidx.fragment.app.a(fm).apply {
                    DrawerFragment()
                    DrawerFragment().apply {
                        val bundle = Bundle()
                        bundle.putBoolean("ShouldShowToolbar", true)
                        arguments = bundle
                    }.let { fragObj ->
                        k(fragObj, "DrawerFragment", R.id.full_container)
                        e("DrawerFragment")
                        f()
                    }
                }
            }
        } else {
            window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)

            supportFragmentManager.findFragmentByTag("DrawerFragment")?.let { frag ->
                androidx.fragment.app.a(supportFragmentManager).let { fragment -> fragment.j(frag); fragment.f() }
            }
        }
    }

    override fun updateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is UpdateSnippetActionHandler) {
                fragment.updateSnippet(updateSnippetActionData)
            }
        }
    }

    override fun refreshGeneric(data: GenericRefreshData?) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GenericRefreshHandler) {
                fragment.refreshGeneric(data)
            }
        }
    }

    fun selectSubTab(tabTitle: TabEnum, subTabTitle: String) {
        val currentPosition = binding.viewPager.currentItem
        val currentTabFragment =
            (pagerAdapter?.getFragmentAt(currentPosition) as? TabSelectionListener)
        if (currentTabFragment != null) {
            // A sub tab is forwarded only when the requested tab is the one currently shown.
            if (isCurrentTab(tabTitle))
                currentTabFragment.onTabSelected(subTabTitle)
        } else {
            // No tab fragment yet: keep the sub tab so the adapter can apply it later
            pagerAdapter?.apply {
                val extras = extraParams
                pendingSubTabTrackId = subTabTitle
                pendingTab = tabTitle
                pendingExtras = extras
            }
        }
    }

    fun launchPendingDeeplink() {
        val actionButtonDeeplink =
            BasePreferencesManager.getString("DEEPLINK_URL_KEY", "")
        // Read before the counter is bumped below, so it reflects the state left by the previous
        // launch: true only when the stored counter is exactly 0.
        val isSourceInApp =
            BasePreferencesManager.getInt(
                "deeplink_launch_counter",
                -1
            ) == 0
        val trackingUrl =
            BasePreferencesManager.getString("DEEPLINK_TRACKING_URL_KEY", "")
        // A deeplink waits until a location exists; without one it stays stored and this method
        // can be called again later.
        if (!TextUtils.isEmpty(actionButtonDeeplink) && LocationHelper.getCurrentLocation() != null) {
            var launchCounter =
                BasePreferencesManager.getInt(
                    "deeplink_launch_counter",
                    -1
                )
            // The counter is stored modulo 10000, so it cycles 0..9999; starting from the default
            // -1 the first launch stores 0, which is what makes isSourceInApp true on the next
            // read.
            launchCounter = (launchCounter + 1) % 10000
            BasePreferencesManager.putInt(
                launchCounter,
                "deeplink_launch_counter"
            )
            if (!TextUtils.isEmpty(trackingUrl))
                ZTracker.trackDeeplinkLaunch(isSourceInApp, trackingUrl)
            // Both keys are blanked and then removed so the pending deeplink cannot be launched
            // twice, even if one of the two writes is missed by a reader.
            BasePreferencesManager.putString(
                "DEEPLINK_TRACKING_URL_KEY",
                ""
            )
            BasePreferencesManager.remove("DEEPLINK_TRACKING_URL_KEY")
            BasePreferencesManager.putString("DEEPLINK_URL_KEY", "")
            BasePreferencesManager.remove("DEEPLINK_URL_KEY")
            // The route always goes through DeepLinkRouter and is marked as in-app, regardless of
            // the isSourceInApp value used for tracking.
            val intent = Intent(this, DeepLinkRouter::class.java)
            intent.putExtra("isSourceInApp", true)
            intent.putExtra("uri", actionButtonDeeplink)
            startActivity(intent)
        }
    }

    fun handleBlockerAndLocationPrompt() {
        var blockerPrompt = false
        homeViewModel.homeRepository.homeDataLiveData.value?.data?.let { data ->
            (data as? HomeData)?.let { homeData ->
                homeData.blockerItems?.takeIf { !LocationManager2.shouldSkipBlockers }
                    ?.let { blockerItems ->
                        blockerPrompt = true
                        homeViewModel.apply {
                            for (item in blockerItems) {
                                // Each blocker is shown, tracked and marked as shown only once its
                                // config allows it; marking keeps it from repeating on later
                                // passes.
                                if (PreferencesManager.shouldShowBlocker(item.blockerConfig)) {
                                    if (item.blockerConfig?.type == "click_action")
                                        blockerActionEvent.value = item.blockerData as? ActionItemData
                                    UIKitTrackingDispatcher.trackBlockerEvent(item, "impression", null, null, null)
                                    PreferencesManager.markBlockerShown(item.blockerConfig)
                                }
                            }
                        }
                    }
            }
        }

        // Location prompts are considered only when no blocker was processed and the bottom bar is
        // not already hidden by an earlier prompt.
        if (!blockerPrompt && !isBottomBarHidden) {
            var locationPrompt = false
            homeViewModel.apply {
                homeRepository.homeDataLiveData.value?.data?.let { data ->
                    (data as? HomeData)
                }?.location?.locationPrompt.let {
                    if (it != null) {
                        hasLocationPrompt = true
                    }
                    val isGpsOffPrompt = it?.type == "home_gps_off_prompt"
                    if ((!isGpsOffPrompt || isAerobarEnabled || it?.type != "LOCATION_UPDATION_PROMPT" || isGoldFabEnabled ||
                                it?.type != "home_precise_location_denied_prompt" || isPreciseLocationPromptPending) &&
                        it != null && isBottomNavEnabled
                    ) {
                        val selectedFragment =
                            pagerAdapter?.getFragmentAt(
                                binding.viewPager.currentItem
                            )
                        // Prompts are shown only when the visible tab is a
                        // ConsumerLocationFragment; otherwise locationPrompt stays false and the
                        // prompts are treated as handled.
                        if (selectedFragment is ConsumerLocationFragment) {
                            // Each gated prompt type consumes its flag before showing, so that
                            // prompt is shown at most once per time the flag is set; unknown types
                            // are shown without a gate.
                            when (it.type) {
                                "home_gps_off_prompt" -> if (isAerobarEnabled) {
                                    isAerobarEnabled = false
                                    locationPrompt = selectedFragment.showLocationPrompt(it)
                                }
                                "LOCATION_UPDATION_PROMPT" -> if (isGoldFabEnabled) {
                                    isGoldFabEnabled = false
                                    locationPrompt = selectedFragment.showLocationPrompt(it)
                                }
                                "home_precise_location_denied_prompt" -> if (isPreciseLocationPromptPending) {
                                    isPreciseLocationPromptPending = false
                                    locationPrompt = selectedFragment.showLocationPrompt(it)
                                }
                                else -> locationPrompt = selectedFragment.showLocationPrompt(it)
                            }
                        }
                    }
                }
            }
            // When no prompt was shown, bottom navigation is re-enabled and the view model is told
            // prompts are done; when one was shown, the bar stays hidden until the next pass.
            if (!locationPrompt) {
                if (!isBottomNavEnabled)
                    isBottomNavEnabled = true
                homeViewModel.onPromptsHandled()
            } else {
                isBottomBarHidden = true
            }
        }
    }

    override fun onCleared() {
        androidx.appcompat.b.Y?.trackingProvider?.apply {
            trackButtonClick(
                mediaOverlay?.muteButton,
                mapOf(Pair("var2", (!VideoPreferences.isMuted).toString()), Pair("var3", getPlaybackPositionMs().toString()))
            )
        }
    }

    /**
     * Without a current location, the location picker fragment is shown instead and bottom
     * navigation is disabled until a location is chosen.
     */
    fun refreshLocation(manual: Boolean) {
        if (LocationHelper.getCurrentLocation() != null) {
            // Manual refreshes start both performance traces under the same name so they can be
            // matched later.
            if (manual) {
                TraceManager.startTrace2("LOCATION_DETECTION_MANUAL")
                JumboPerfTrace.markStart("LOCATION_DETECTION_MANUAL")
            }
            homeViewModel.onLocationSelected(LocationHelper.getCurrentLocation())
        } else
            androidx.fragment.app.a(supportFragmentManager)
                .apply { i(R.id.full_container, HomeLocationFragment.newInstance(), "home_location_fragment", 1); g() }
                .also { isBottomNavEnabled = false }
    }

    /**
     * Returns 0 when the offset view or its layout params are absent.
     */
    override fun getOffsetViewHeight(): Int = binding.offsetView?.layoutParams?.height ?: 0

    /**
     * Requests for ConsumerLocationFragment.ActionListener are served by the view model, other
     * types match only this activity, and anything else yields null.
     */
    override fun <T : Any?> get(clazz: Class<T>): T? = when {
        clazz.isAssignableFrom(ConsumerLocationFragment.ActionListener::class.java) -> homeViewModel
        clazz.isInstance(this) -> this
        else -> null
    } as T?

    fun getHandler(): Handler = handlerLazy.value

    override fun getHeaderData(): LiveData<SearchSnippetHeaderData?> = homeViewModel.headerData

    /**
     * Continuing is allowed when the resumed flag is explicitly true or the lifecycle is at least
     * RESUMED; a null flag falls back to the lifecycle.
     */
    override fun canContinue(): Boolean = isResumedFlag == true || lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun requestLocationUpdates(){
        homeViewModel.onLocationRequested()
        LocationHelper.getLocationFetcher().fetchLocation(this, false)
    }

    override fun showAeroBar() {
        AeroBarHelper.showAeroBar(this, false, true)
    }

    override fun getAeroBarData(): MutableLiveData<AeroBarData> {
        return  homeViewModel.aeroBarData
    }
}
