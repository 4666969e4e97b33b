package com.application.zomato.tabbed.home

import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.LiveData
import com.application.zomato.R
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.main.VisibilityListener
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.preferences.domain.PreferenceCache
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarCallbacks
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseinterface.BaseActivityInterface
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.baseClasses.UiActivityCallbacks
import com.zomato.ui.lib.data.action.ActionCallbacks
import com.zomato.ui.lib.data.action.ActionClickListener
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionItemListener
import com.zomato.ui.lib.data.action.ToggleActionListener
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity :
    LocationActivity(),
    VisibilityListener,
    HomeFragmentCallbacks,
    AeroBarCallbacks,
    BaseActivityInterface,
    ActivityCallbacks2,
    UiActivityCallbacks,
    DeferredDeeplinkBroadcastReceiver.Listener,
    UploadResultListener,
    ActionClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    androidx.lifecycle.p,
    PIPViewModel.PIPView,
    BottomNavigationTabData.TabIdentityChecker,
    ToggleActionListener,
    RefreshActionListener,
    ListPositionProvider,
    ActionCallbacks,
    ScrollToItemListener,
    ActionItemListener,
    ActionHandler,
    AppUpdateListener {
    private var goldToggleHelper: GoldToggleViewHolder? = null
    var goldToggleData: ToggleData? = null

    var currentPageType: PageTypeEnum? = null

    private var nonContainerVideoVM: NonContainerVideoAllControlsType1VM? = null
    private var alternateVideoVM: NonContainerVideoAllControlsType1VM? = null
    private var isVideoExpanded: Boolean = false
    private var floatingLocked: Boolean = false
    private var isAlternateTab: Boolean = false
    lateinit var binding: HomeActivityBinding
    private var pagerAdapter: HomeFragmentPagerAdapter? = null
    private var scrollOffset = 0f
    private var currentTabIndex = 0

    private var hasFloatingTab: Boolean = false
    private var floatingShown: Boolean = false
    private var hasPendingFloating: Boolean = false

    private var isGoldFabVisible = false
    private var lastTimestamp = 0L
    private var lastEventId: Long? = null
    private var floatingViewData: TabFloatingViewData? = null
    private var pendingFloatingData: TabFloatingViewData? = null
    private var bottomOffset: Int = 0
    private var locationFetcher: DeviceLocationFetcher? = null
    private var pipAnimator: ObjectAnimator? = null
    private var floatingView: View? = null

    companion object {}

    /**
     * The reason a PIP collapse was triggered. Back presses pass BACK_BUTTON.
     */
    enum class PIPCollapseStatus {
        VIDEO_TAP,
        AUTO,
        BUTTON,
        BACK_BUTTON
    }

    private val homeClickListener =
        HomeActivityDataObserver(this, 0)

    /**
     * This is lazy because binding is lateinit. The tour is built on first use, after binding has
     * been assigned.
     */
    private val goldFabTour: Lazy<HomeGoldFabTour> = lazy {
        HomeGoldFabTour(
            activity = this,
            binding = binding
        )
    }
    private val lazyDependency: Lazy<Any>
    private val hideRunnableLazy: Lazy<Runnable>

    override fun onLocationChanged(zomatoLocation: ZomatoLocation) {
        super.onLocationChanged(zomatoLocation)
        // Once a location arrives, the location fragment is removed before the preferences check
        // and the pending deeplink, so neither runs behind it.
        supportFragmentManager.findFragmentByTag("home_location_fragment")?.let { fragment ->
            val transaction = androidx.fragment.app.a(supportFragmentManager)
            transaction.j(fragment)
            transaction.o()
        }
        homeViewModel.checkAndFetchPreferencesBottomSheet()
        launchPendingDeeplink()
    }

    /**
     * Updates the overlay of the drawer fragment, if it is shown, for the given state.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        (supportFragmentManager.findFragmentByTag("DrawerFragment") as? DrawerFragment)
            ?.binding?.overlay?.setItem(
                if (isVisible) DineUtils.getVisibleStateOverlayData() else DineUtils.getHiddenStateOverlayData()
            )
    }

    private fun restorePipPosition() {
        // This returns both containers to translationY 0, undoing hidePip. It does nothing if they
        // are not currently shifted.
        if (!isVideoExpanded) return
        isVideoExpanded = false
        val animator = ObjectAnimator.ofFloat(binding.floatingPipContainer.root, "translationY", 0f)
        animator.duration = 300L
        animator.start()
        val animator2 = ObjectAnimator.ofFloat(binding.floatingViewContainer, "translationY", 0f)
        animator2.duration = 300L
        animator2.start()
    }

    override fun scrollToTop() {
        supportFragmentManager.fragments.forEach {
            if (it is ListPositionProvider) it.scrollToTop()
        }
    }

    override fun clearAeroBar() {
        AeroBarHelper.removeAeroBar(this)
    }

    override fun getHeaderHeight(): Int {
        return binding.headerContainer.height
    }

    private fun hidePip(offset: Float) {
        // isVideoExpanded pairs this method with restorePipPosition. Each one runs its 300 ms
        // animation only when the flag is in the opposite state.
        if (isVideoExpanded) return
        isVideoExpanded = true
        // An offset of zero falls back to the size_48 dimension so the PIP still moves. The
        // negative translation shifts both containers upward.
        val targetOffset = if (offset == 0f) ResourceUtils.getDimension(R.dimen.size_48) else offset

        val animator = ObjectAnimator.ofFloat(binding.floatingPipContainer.root, "translationY", -targetOffset)
        animator.duration = 300L
        animator.start()
        val animator2 = ObjectAnimator.ofFloat(binding.floatingViewContainer, "translationY", -targetOffset)
        animator2.duration = 300L
        animator2.start()
    }

    override fun handleBackPress(): Boolean {
        // On the alternate tab, back collapses PIP mode unless floating is locked. That takes
        // priority over the drawer, the tour and the base handling.
        if (isAlternateTab && !floatingLocked) {
            return togglePipMode(PIPCollapseStatus.BACK_BUTTON)
        }
        val fragment =
            supportFragmentManager.findFragmentByTag("DrawerFragment")

        return when {
            // An added drawer is removed and the fragment manager call runs straight after
            // committing, then the status bar colour is reset. Video playback is then re-evaluated
            // as a tap request.
            fragment?.isAdded == true -> {
                val transaction = androidx.fragment.app.a(supportFragmentManager)
                transaction.j(fragment)
                transaction.q()
                supportFragmentManager.S()
                window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)

                updateVideoPlayback(true)

                true
            }

            HomeGoldFabTour.isShown -> {
                goldFabTour.value.killTour()
                true
            }

            super.handleBackPress() -> true

            else -> {
                // Back first returns to the first pager page. Only on page 0 does it return false
                // and let the activity close.
                if (binding.viewPager.currentItem != 0) {
                    binding.viewPager.currentItem = 0
                } else {
                    return false
                }
                true
            }
        }
    }

    private fun updateVideoPlayback(isTapRequest: Boolean?) {
        // While floating is locked, controls are never shown or hidden.
        if (floatingLocked) return
        // Controls are shown only for an explicit tap while the floating view qualifies. Every
        // other case, including null, hides them.
        if (isTapRequest == true && shouldShowFloating()) {
            if (isAlternateTab) alternateVideoVM?.showControls() else nonContainerVideoVM?.showControls()
        } else {
            if (isAlternateTab) alternateVideoVM?.hideControls() else nonContainerVideoVM?.hideControls()
        }
    }

    override fun getBottomOffset(): Int {
        return bottomOffset
    }

    /**
     * This proceeds only when the floating overlay's media is network video. Slot 1 drives the
     * main view model, and any other slot drives the alternate one.
     */
    private fun playVideoForSlot(slot: Int) {
        ((homeViewModel.floatingData?.floatingViewData as? MediaOverlay)?.media as? Media)?.mediaData as? NetworkVideoData
            ?: return
        // Slot 1 shows controls on the main view model, and every other value uses the alternate
        // one.
        if (slot == 1) nonContainerVideoVM?.showControls() else alternateVideoVM?.showControls()
    }

    override fun onPipExit() {
        // lastEventId is captured only on the first exit and kept afterwards. The playback
        // position is divided by 1000, so 12500 becomes 12. If there is no view model or playable,
        // it is 0.
        if (lastEventId == null) {
            val playable = nonContainerVideoVM?.playable
            lastEventId =
                if (nonContainerVideoVM != null && playable != null) playable.getCurrentPosition() / 1000L else 0L
        }
        // Pending hide callbacks are cleared before the early return below, so a queued hide never
        // fires after exit, even when the floating view is not re-shown.
        handler.removeCallbacks(hideRunnableLazy.value)

        // floatingShown is set only once. Later exits, alternate-tab exits, or exits with no video
        // view model change nothing here.
        if (isAlternateTab || floatingShown || nonContainerVideoVM == null) return

        floatingShown = true
        // A GONE floating view is revealed through postTrackedAction. A view that is already
        // visible only gets its controls shown.
        floatingView?.takeIf { shouldShowFloating() }?.let { floatView ->
            if (floatView.visibility == View.GONE) {
                postTrackedAction(floatView, null, true)
            } else {
                nonContainerVideoVM?.showControls()
            }
        }
    }

    override fun updateAeroBar(
        gradientData: String?,
        currentSubTabPageType: String,
    ) {
        goldToggleHelper?.onSubTabChanged(
            gradientData,
            currentSubTabPageType
        )
    }

    override fun onNavigateBack() {
        updateVideoPlayback(false)
        toggleDrawerFragment(true)
    }

    override fun onRefreshRequested(forced: Boolean) {
        // binding is lateinit, so a refresh arriving before it is set is ignored.
        if (this::binding.isInitialized) {
            homeViewModel.loadTab(binding.viewPager.currentItem, true, forced)
        }
    }

    override fun onLoginRequired() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    override fun resetFloatingState() {
        goldToggleHelper?.restoreTranslation()
        restorePipPosition()
        homeViewModel.floatingVisibility.value = false
    }

    /**
     * The floating view needs four things: it has been shown via onPipExit, it is not on an EAT or
     * ORDERS tab (unless the exemption below applies), the video is eligible, and the current
     * sub-tab page type is allowed.
     */
    private fun shouldShowFloating(): Boolean {
        if (!floatingShown) {
            return false
        }

        // The tab check is skipped when the floating view is the same as the pending one.
        if (!(hasFloatingTab &&
                floatingViewData?.floatingViewId == pendingFloatingData?.floatingViewId)
        ) {
            val currentPosition = binding.viewPager.currentItem
            // The position is read through ListUtils2.safeGet instead of direct indexing, because
            // the pager can point past the adapter's tab list.
            val tabType = pagerAdapter?.tabs?.let { ListUtils2.safeGet(currentPosition, it) }?.id
            if (tabType == TabEnum.EAT || tabType == TabEnum.ORDERS) {
                return false
            }
        }

        // A persistent-media config overrides the user's dismissal. If the dismissed key was never
        // written, it defaults to false, so the video stays eligible.
        val isVideoEligible = homeViewModel.floatingData?.config?.persistentMedia == true ||
            !BasePreferencesManager.getBoolean(getVideoDismissedKey(), false)

        // If floatingData or its config is null, the list becomes empty and the check is false.
        // This also covers a null currentPageType, unless the list itself holds null.
        val isTypePermittedForTab =
            currentPageType?.pageType in homeViewModel.floatingData?.config?.subTabVisibilityList.orEmpty()

        return isVideoEligible && isTypePermittedForTab
    }

    override fun getDrawerData(): LiveData<DynamicDrawerData?> = homeViewModel.drawerData

    /**
     * Missing toggle data or a missing visibility list both count as the tab being absent.
     */
    override fun hasTab(subTabPageType: String): Boolean = goldToggleData?.subTabVisibilityList?.contains(subTabPageType) ?: false

    private fun scheduleLocationCheck() {
        // `and` evaluates both operands with no short-circuit, so PreferenceCache.isSuccess is
        // always read.
        if (BasePreferencesManager.getBoolean("show_preference_bottomsheet", false) and PreferenceCache.isSuccess) {
            // Without a current location, both coordinates have to be set.
            if (LocationHelper.getInstance().getCurrentLocation() == null) {
                // A coordinate of exactly 0.0 is treated as unset, so both must be non-zero when
                // there is no current location.
                val hasLatitude = LocationHelper.getInstance().coordinates.latitude != 0.0
                val hasLongitude = LocationHelper.getInstance().coordinates.longitude != 0.0
                if (!(hasLongitude and hasLatitude)) {
                    return
                }
            }
            // The map activity is opened after a 50 ms post, not inline.
            handler.postDelayed({ openLocationMapActivityWithRequestCode() }, 50L)
        }
    }

    private fun animatePipOffset(newOffset: Float) {
        val itemView = binding.floatingPipContainer.root
        pipAnimator =
            createTranslationAnimator(itemView, -(homeViewModel.pipOffset + newOffset), -homeViewModel.pipOffset)
        pipAnimator = createTranslationAnimator(
            binding.floatingPipContainer.root,
            -(homeViewModel.pipOffset + newOffset),
            -homeViewModel.pipOffset,
        )
        pipAnimator?.start()
        pipAnimator?.start()
    }

    override fun onOffsetChanged(offset: Float) {
        with(homeViewModel) {
            // Any offset change marks the floating view visible. Only positive offsets move the
            // PIP, and zero or negative values leave its translation alone.
            floatingVisibility.value = true
            pipOffset = offset
            if (offset > 0) {
                // The flag is cleared first so hidePip re-animates to each new positive offset,
                // even when the PIP is already raised.
                isVideoExpanded = false
                hidePip(offset)
            }
        }
    }
}
