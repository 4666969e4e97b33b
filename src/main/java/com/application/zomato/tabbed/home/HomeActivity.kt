package com.application.zomato.tabbed.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.ActivityHomeBinding
import com.application.zomato.main.VisibilityListener
import com.application.zomato.tabbed.data.TabbedPageData
import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBinding
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.zcommons.aerobar.AerobarHost
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseinterface.FragmentHostInterface
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBarHelper
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.common.PullToRefreshAudioHelperImpl
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.baseClasses.BaseActivityCallbacks
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionItemHandler
import com.zomato.ui.lib.data.action.ActionItemListener
import com.zomato.ui.lib.data.action.ActionPerformer
import com.zomato.ui.lib.data.action.ActionResultListener
import com.zomato.ui.lib.data.interfaces.ViewInteractionListener
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.utils.AutoScroller
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity :
    LocationActivity(),
    VisibilityListener,
    HomeFragmentCallbacks,
    AerobarHost,
    FragmentHostInterface,
    ActivityCallbacks2,
    BaseActivityCallbacks,
    DeferredDeeplinkBroadcastReceiver.Listener,
    UploadResultListener,
    ActionItemHandler,
    SharedPreferences.OnSharedPreferenceChangeListener,
    androidx.lifecycle.p,
    PIPViewModel.PIPView,
    BottomNavigationBarHelper.BottomNavigationBarTabIdentityChecker,
    ActionItemListener,
    RefreshActionListener,
    ViewInteractionListener,
    ActionCallback,
    ScrollToItemListener,
    ActionResultListener,
    ActionPerformer,
    AppUpdateListener {

    companion object {
        const val DEFAULT_TAB_POSITION = 0

        fun getTranslationAnimator(itemView: View, from: Float?, to: Float): ObjectAnimator? {
            return try {
                // With no start value the animator starts from the view's current translation, so
                // an interrupted move continues from where it stopped.
                if (from == null) {
                    val animator = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, to)
                    animator.duration = 300L
                    animator
                } else {
                    val animator = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, from, to)
                    animator.duration = 300L
                    animator
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                null
            }
        }
    }

    var pagerAdapter: HomeFragmentPagerAdapter? = null

    var currentTabIndex: Int = 0

    val pullToRefreshAudioHelper = PullToRefreshAudioHelperImpl()

    var multiplier = 0

    var contextCallback: ((Context) -> Unit)? = null

    var lastTimestamp: Long = 0

    var locationFetcher: DeviceLocationFetcher? = null

    val crystalDataListener = CrystalDataListener(this, 0)

    val appEventListener = AppEventListener(this, 0)

    val homeClickListener = HomeClickListener(this, 0)

    val cartListener = CartListener(this, 0)

    val walletListener = WalletListener(this, 0)

    val pipObserver = PipObserver(this, 0)

    val locationEventObserver = LocationEventObserver(this, 0)

    lateinit var binding: ActivityHomeBinding

    val viewModel by lazy {
        ViewModelProvider(this, HomeViewModel.Factory(HomeRepoProvider.getRepo())).get(
            HomeViewModel::class.java
        )
    }

    override fun getTabbedPageLiveData(): LiveData<TabbedPageData> {
        return getHomeViewModel().tabbedPageLiveData
    }

    override fun getMediatorLiveData(): MediatorLiveData<*> {
        return getHomeViewModel().mediatorLiveData
    }

    val nitroOverlayData = NitroOverlayData()

    var isBottomNavEnabled: Boolean = true

    var isAerobarEnabled: Boolean = true

    var hasFloatingTab: Boolean = false

    var isPreciseLocationPromptPending = true

    var isGoldFabEnabled: Boolean = true

    val goldFabTour by lazy { GoldFabTourHelper() }

    var goldToggleHelper: GoldToggleViewHolder? = null

    var isResumed: Boolean? = null

    var autoScroller: AutoScroller? = null

    var isGoldToggleChecked: Boolean? = null

    var goldToggleData: ToggleData? = null

    var currentPageType: PageTypeEnum? = null

    var animator: Animator? = null

    var floatingVideoViewModel: NonContainerVideoAllControlsType1VM? = null

    var floatingVideoFullViewModel: NonContainerVideoAllControlsType1VM? = null

    var isVideoExpanded: Boolean = false

    var floatingVideoBinding: LayoutFloatingVidoeBinding? = null

    var floatingVideoFullBinding: LayoutFloatingVideoFullBinding? = null

    var isPipDismissed: Boolean = false

    var isPipShown: Boolean = false

    var isPipMinimised: Boolean = false

    var isCacheExpired: Boolean? = null

    var statusBarConfig: StatusBarConfig? = null

    var selectedTabEnum: TabEnum? = null

    var initialSubTabTrackId: String? = null

    var pendingDeeplink: String? = null

    var extraParams: HashMap<String, String>? = null

    var lastDetectionTimeMillis: Long? = null

    var isGoldToggleVisible: Boolean = false

    var isGoldFabVisible: Boolean = false

    var isScrollLocked: Boolean = false

    var isBottomBarHidden: Boolean = false

    var isPipEnabled: Boolean = false

    var isFloatingViewAlignThresholdEnabled: Boolean = false

    var lastEventId: Long? = null

    var isFloatingViewDragged: Boolean = false

    var pipPosition: Int = 0

    var pipDownX: Float = 0f

    var pipDownY: Float = 0f

    var gestureDetector: GestureDetector? = null
    var pipAnimator: ObjectAnimator? = null
    var floatingViewAnimator: ObjectAnimator? = null

    var floatingView: View? = null

    /**
     * Int.MIN_VALUE and Int.MAX_VALUE mark these bounds as not yet set.
     */
    var minTranslationY = Int.MIN_VALUE.toFloat()

    var maxTranslationY = Int.MIN_VALUE.toFloat()

    var minScrollY = Int.MAX_VALUE.toFloat()

    var maxScrollY = Int.MAX_VALUE.toFloat()

    var floatingViewData: TabFloatingViewData? = null

    var previousFloatingViewData: TabFloatingViewData? = null

    var mediaOverlay: MediaOverlay? = null

    val pipListener: PIPViewModel.SwipeListener =
        object : PIPViewModel.SwipeListener {
            // Each swipe maps to a dismiss direction; left and right swipes are mapped to the
            // opposite enum value, so the direction passed is not simply the swipe direction.
            override fun onSwipeUp() {
                dismissPip(floatingView, direction = SwipeDirection.TOP, status = PIPDismissStatus.SWIPE)
            }

            override fun onSwipeDown() {
                dismissPip(floatingView, direction = SwipeDirection.BOTTOM, status = PIPDismissStatus.SWIPE)
            }

            override fun onSwipeLeft() {
                dismissPip(floatingView, direction = SwipeDirection.RIGHT, status = PIPDismissStatus.SWIPE)
            }

            override fun onSwipeRight() {
                dismissPip(floatingView, direction = SwipeDirection.LEFT, status = PIPDismissStatus.SWIPE)
            }
        }

    /**
     * Bound to the main looper so posted runnables such as the PIP timeout run on the UI thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    val pipTimeOutRunnable: Runnable by lazy { PipTimeoutRunnable(this) }

    val videoPlaybackEndedAutoCollapseRunnable: Runnable by lazy { VideoPlaybackEndedAutoCollapseRunnable(this) }

    // Posts the expected tab position and shows the first pending tab tooltip above its bottom bar tab
    fun postTabPositionAndShowTooltip(expectedPosition: Ref.IntRef, response: Resource<List<Tab>>) {
        // The selected position is posted before any early return, so it is published even when
        // the response carries no data or no tab has a tooltip to show.
        getHomeViewModel().selectedTabPosition.postValue(expectedPosition.element)
        val tabs = response.data ?: return
        // Only the first tab whose tooltip has data and passes TooltipManager's check is shown;
        // later qualifying tabs wait for another call.
        val tab = tabs.firstOrNull {
            it.tooltip?.tooltipData != null && TooltipManager.shouldShowTooltip(it.tooltip)
        } ?: return
        // Falls back to -1 when the adapter or its tabs are null, so the range check below rejects
        // it the same way as a tab id that is not found.
        val tabIndex = pagerAdapter?.tabs?.indexOfFirst { it.id == tab.id } ?: -1
        val bottomNavigationBar = binding.bottomNavigationBar
        // The index into the adapter's tabs is used as a child index of the bottom bar, which
        // assumes both list tabs in the same order; anything outside the bar's child count yields
        // no anchor view.
        val tabView = if (tabIndex > -1 && tabIndex < bottomNavigationBar.childCount) {
            bottomNavigationBar.getChildAt(tabIndex) as? BottomNavigationBar.TabView
        } else {
            null
        }
        if (tabView == null) {
            return
        }
        // Auto-scrolling is stopped only once a tooltip is certain to have an anchor view, so a
        // failed lookup above leaves scrolling running.
        autoScroller?.stop()
        val tooltip = tab.tooltip ?: return
        tooltip.tooltipData?.data?.let { data ->
            data.bgColor = data.bgColor ?: ColorData("indigo", "700")
            // The layout config is overwritten unconditionally, unlike the colour and direction,
            // which keep any value already set.
            data.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.size_12, R.dimen.size10,
                R.dimen.size_12, R.dimen.size_12,
                0, 0
            )
            data.direction = data.direction ?: ZTooltipDataContainer.Direction.SOUTH
        }
        tooltip.config?.let { config ->
            config.alignment = config.alignment ?: ToolTipConfigData.Alignment.BOTTOM
            config.isFullWidth = config.isFullWidth ?: true
            // Outside-touch dismissal is forced on regardless of the incoming config, while
            // alignment and full width only get defaults when null.
            config.dismissOnOutsideTouch = true
        }
        TooltipManager.showTooltip(this, tab.id, tabView, tooltip, TabsTooltipCallback(this), {}, this)
    }

    fun updateBottomContainerTranslation(shouldHide: Boolean, value: Float) {
        // A threshold of zero turns this off entirely, so no hide or show runs until the view
        // model sets a non-zero threshold.
        if (getHomeViewModel().bottomContainerHideThreshold != 0f) {
            try {
                // The absolute value is compared, so a container moved up or down by the same
                // distance counts the same against the threshold.
                val translation = abs(binding.bottomContainer.root.translationY)
                // Hiding happens only while the container sits within the threshold and showing
                // only once it is past it, so repeated calls in the same direction do nothing.
                if (shouldHide && translation <= getHomeViewModel().bottomContainerHideThreshold) {
                    // Running PIP and floating-view animations are cancelled first so they do not
                    // fight the new container translation.
                    pipAnimator?.cancel()
                    floatingViewAnimator?.cancel()
                    hideBottomContainer(value)
                } else if (!shouldHide && translation > getHomeViewModel().bottomContainerHideThreshold) {
                    pipAnimator?.cancel()
                    floatingViewAnimator?.cancel()
                    showBottomContainer(value)
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
    }

    // Animates the floating video away unless it is already dismissed or hidden
    fun dismissPip(
        view: View?,
        persistDismiss: Boolean = true,
        direction: SwipeDirection = SwipeDirection.LEFT,
        status: PIPDismissStatus
    ) {
        // Does nothing if the PIP was already dismissed, the view is null, or it is GONE, so
        // repeated swipes do not start a second dismiss animation.
        if (!isPipDismissed && view?.visibility != View.GONE && view != null) {
            // Posting to the view runs the animator after any pending layout of the view rather
            // than inside the current call.
            view.post(PipDismissAnimator(this, persistDismiss, direction, view, status))
        }
    }

    enum class SwipeDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }

    enum class PIPDismissStatus {
        AUTO,
        SWIPE,
        BUTTON_TAP,
        EXPANDED_BOTTOM_BUTTON,
        TEMPORARY
    }
}
