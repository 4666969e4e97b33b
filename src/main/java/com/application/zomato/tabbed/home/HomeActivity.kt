/*
 * Runs the app's tabbed home screen: a ViewPager fed by HomeFragmentPagerAdapter and tied to a
 * bottom navigation bar, with HomeViewModel LiveData supplying tabs, themes, font sizes and
 * one-off events. It also drives a floating video that has two players, a small one in
 * nonContainerVideoVM and a full-size one in alternateVideoVM; togglePipMode animates between them
 * and carries the playback position across. Location detection, permission and activity results,
 * pending deeplinks and the login hand-off all run through startLocationDetection,
 * refreshLocation, onActivityResult and launchPendingDeeplink. Many action and refresh callbacks
 * are passed on to every fragment in supportFragmentManager that implements the matching
 * interface. onCreate registers listeners and EventBus subscriptions that onDestroy removes, so
 * the two must be edited together.
 */
package com.application.zomato.tabbed.home

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.RequestWrapper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.data.UpdateProfileActionData
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.db.ZLocationDB
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.login.OauthLoginHelperHolder
import com.application.zomato.login.LoginCallback2
import com.application.zomato.login.TokenMigrationState
import com.application.zomato.main.ActivityConfigHolder
import com.application.zomato.main.AppConfigCallback
import com.application.zomato.main.VisibilityListener
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabbedPageData
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.application.zomato.user.usermanager.UserManager
import com.application.zomato.utils.AppEvent
import com.application.zomato.utils.LanguageChangeEvent
import com.google.android.exoplayer2.ui.PlayerView
import com.google.ar.core.ArCoreApk
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.JCacheSyncManager
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboEventManager
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBinding
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.feature.FeatureFlagProvider
import com.library.zomato.ordering.home.HomeStateCache
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.preferences.domain.PreferenceCache
import com.library.zomato.ordering.smartmenu.helpers.ArAvailabilityCallback
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.CartEvent
import com.library.zomato.ordering.utils.CartEventKey
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.library.zomato.ordering.utils.HomeEventKey
import com.library.zomato.ordering.utils.LayoutChangeEvent
import com.library.zomato.ordering.utils.PaymentStatusEvent
import com.library.zomato.ordering.utils.PipEvent
import com.library.zomato.ordering.utils.TooltipManager
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZTracker
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.locationkit.utils.LocationUtils
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.AerobarHost
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseinterface.BaseFragmentInterface
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.baseinterface.FragmentHostInterface
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.refreshAction.GenericRefreshHandler
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.TabSelectionListener
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.CommonsEventKey
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.android.zcommons.utils.HomeClickEvent
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.PullToRefreshAudioHelperImpl
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.AppLogger
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.commons.perftrack.TraceManager
import com.zomato.crystal.data.CrystalDataEvent
import com.zomato.crystal.data.SelfKeyedEventB
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.loginkit.oauth.OauthBaseLoginHelperImpl
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.notifications.permission.NotificationPermissionModel
import com.zomato.performance.monitoring.ReportJank
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.baseClasses.BaseActivityCallbacks
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.utils.DialogHelper
import com.zomato.ui.android.utils.OffScreenSetException
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.StatusBarUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.molecules.ShimmerChildTextView
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionItemHandler
import com.zomato.ui.lib.data.action.ActionItemListener
import com.zomato.ui.lib.data.action.ActionListener
import com.zomato.ui.lib.data.action.ActionPerformer
import com.zomato.ui.lib.data.action.ActionResultListener
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.AddBounceBackSnippetListener
import com.zomato.ui.lib.data.action.BounceBackListener
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetListener
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionHandler
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetListener
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionHandler
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.ViewInteractionListener
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.AutoScroller
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemHandler
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.Lazy
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import payments.zomato.wallet.AutopayEventCategory
import payments.zomato.wallet.WalletEvent
import pip.PIPFullViewModel
import pip.PIPViewModel

/**
 * The activity implements many host interfaces so fragments and snippets can reach it by casting
 * or through get(clazz). Most overrides either read HomeViewModel LiveData, pass work to the view
 * model, or fan a call out to the fragments it hosts.
 */
@ReportJank(reportJank = true)
class HomeActivity :
    LocationActivity(),
    VisibilityListener,
    HomeFragmentCallbacks,
    AerobarHost,
    FragmentHostInterface,
    ActivityCallbacks2,
    BaseActivityCallbacks,
    DeferredDeeplinkBroadcastReceiver.DeeplinkInteraction,
    UploadResultListener,
    ActionItemHandler,
    SharedPreferences.OnSharedPreferenceChangeListener,
    androidx.lifecycle.LifecycleObserver,
    PIPViewModel.PIPView,
    BottomNavigationTabData.TabIdentityChecker,
    ActionItemListener,
    RefreshActionListener,
    ViewInteractionListener,
    ActionCallback,
    ScrollToItemListener,
    ActionResultListener,
    ActionPerformer,
    AppUpdateListener,
    ListPositionProvider,
    ActivityCallbacks,
    UserLoginListener,
    RemoveSnippetItemActionHandler,
    UpdateSnippetActionHandler,
    AddBounceBackSnippetListener,
    RemoveBounceBackSnippetListener,
    ScrollToBounceBackSnippetListener {

    companion object {
        const val DEFAULT_TAB_POSITION = 0

        /**
         * Builds a 300 ms TRANSLATION_Y animator without starting it. With from null the animation
         * starts at the view's current translationY; otherwise it jumps to from first. Any
         * exception is logged and null is returned, so callers must use ?.start().
         */
        fun getTranslationAnimator(itemView: View, from: Float?, to: Float): ObjectAnimator? {
            return try {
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

    /**
     * Created and assigned in onCreate; it is null before that, which is why every use goes
     * through ?. .
     */
    var pagerAdapter: HomeFragmentPagerAdapter? = null

    /**
     * Only setSelectedTab writes this. Other code reads binding.viewPager.currentItem directly, so
     * the two can differ when the pager moves by swipe or via the bottom bar.
     */
    var currentTabIndex: Int = 0

    val pullToRefreshAudioHelper = PullToRefreshAudioHelperImpl()

    /**
     * Counts completed plays of the floating video. videoPlaybackEnded increments it, and
     * getPlaybackPositionMs multiplies lastEventId by it.
     */
    var multiplier = 0

    /**
     * Set by startLoginFlow. onActivityResult runs it once for request code 19993 with RESULT_OK
     * unless cachedFlag is true, and clears it after any result with that code.
     */
    var contextCallback: ((Context) -> Unit)? = null

    var lastTimestamp: Long = 0

    var locationFetcher: DeviceLocationFetcher? = null

    /**
     * These observers are fields rather than locals so onDestroy can unsubscribe the same
     * instances that onCreate subscribed to EventBus. The integer passed to each is part of the
     * observer's constructor and is used here as it stands.
     */
    val crystalDataListener = HomeActivityEventObserver(this, 0)

    val appEventListener = HomeActivityLocationObserver(this, 0)

    val homeClickListener = HomeActivityDataObserver(this, 0)

    val cartListener = HomeActivityObserver(this, 0)

    val walletListener = HomeLocationObserver(this, 0)

    val pipObserver = HomePipObserver(this, 0)

    val locationEventObserver = LocationEventObserver(this, 0)

    lateinit var binding: HomeActivityBinding

    /**
     * Created lazily on first access, using a factory built on HomeRepoProvider.getRepo().
     * getHomeViewModel() and the homeViewModel property both return this same instance.
     */
    val viewModel by lazy {
        ViewModelProvider(this, HomeViewModel.HomeViewModelFactory(HomeRepoProvider.getRepo())).get(
            HomeViewModel::class.java
        )
    }

    override fun getTabbedPageLiveData(): LiveData<TabbedPageData> {
        return getHomeViewModel().tabbedPageLiveData
    }

    override fun getMediatorLiveData(): MediatorLiveData<*> {
        return getHomeViewModel().sideDrawerData
    }

    val nitroOverlayData = NitroOverlayData()

    /**
     * refreshLocation clears this when it adds the location fragment.
     * handleBlockerAndLocationPrompt needs it true before it shows a location prompt, and sets it
     * back to true when no prompt was shown.
     */
    var isBottomNavEnabled: Boolean = true

    /**
     * Apart from aerobar use, handleBlockerAndLocationPrompt clears this flag the first time it
     * shows a home_gps_off_prompt, so that prompt type appears at most once per activity instance.
     */
    var isAerobarEnabled: Boolean = true

    var hasFloatingTab: Boolean = false

    /**
     * Cleared the first time a home_precise_location_denied_prompt is shown, so that prompt
     * appears at most once per activity instance.
     */
    var isPreciseLocationPromptPending = true

    /**
     * Cleared the first time a LOCATION_UPDATION_PROMPT is shown in
     * handleBlockerAndLocationPrompt, which limits that prompt to once per activity instance.
     */
    var isGoldFabEnabled: Boolean = true

    var goldToggleHelper: GoldToggleViewHolder? = null

    /**
     * Null until the first onResume. It is then true after onResume and false after onStop.
     */
    var isResumed: Boolean? = null

    /**
     * Holds the stopper for the current keyword cycle from setupKeywordCycling. The tooltip path,
     * a new cycle and onDestroy call stop() on it.
     */
    var autoScroller: AutoScroller? = null

    /** The tab tooltip now open; HomeActionListener dismisses it before showing the next one. */
    var tooltipPopup: TooltipPopup? = null

    /**
     * Set to true in onPause and to false in onResume; shown code writes it but does not read it.
     */
    var isGoldToggleChecked: Boolean? = null

    var goldToggleData: ToggleData? = null

    /**
     * Written by onCurrentSubTabSelected. shouldShowFloating checks its pageType against the
     * floating view's sub tab visibility list.
     */
    var currentPageType: PageTypeEnum? = null

    /**
     * The AnimatorSet last started by togglePipMode. It is cancelled before a new toggle and in
     * onPause, so two expand/collapse animations never run on the full-size view together.
     */
    var animator: Animator? = null

    var floatingVideoViewModel: NonContainerVideoAllControlsType1VM? = null

    var floatingVideoFullViewModel: NonContainerVideoAllControlsType1VM? = null

    /**
     * A guard shared by hidePip and restorePipPosition. hidePip runs only while this is false and
     * sets it; restorePipPosition runs only while it is true and clears it. This keeps repeated
     * calls from stacking animations.
     */
    var isVideoExpanded: Boolean = false

    var floatingVideoBinding: LayoutFloatingVidoeBinding? = null

    var floatingVideoFullBinding: LayoutFloatingVideoFullBinding? = null

    /**
     * While true, dismissPip does nothing.
     */
    var isPipDismissed: Boolean = false

    /**
     * postTrackedAction sets this when it is called with shouldTrack true, after the view has been
     * made visible.
     */
    var isPipShown: Boolean = false

    var isPipMinimised: Boolean = false

    var isCacheExpired: Boolean? = null

    /**
     * Holds the last config passed to updateStatusBarConfig. onCurrentSubTabSelected hides the
     * gold toggle when its shouldRemoveDummyStatusBar is true.
     */
    var statusBarConfig: StatusBarConfig? = null

    var selectedTabEnum: TabEnum? = null

    /**
     * Read from the intent's initial_sub_tab_track_id extra. updateSelectedTab maps it to the tab
     * that owns the sub tab, and handleIntent clears it after calling selectSubTab.
     */
    var initialSubTabTrackId: String? = null

    var pendingDeeplink: String? = null

    /**
     * Holds the intent's query_params map. When no tab is requested it goes to the view model;
     * selectSubTab also stores it in the adapter as pendingExtras.
     */
    var extraParams: HashMap<String, String>? = null

    /**
     * Time of the last location detection. onResume refetches the location when more than 15
     * minutes have passed since then.
     */
    var lastDetectionTimeMillis: Long? = null

    var isGoldToggleVisible: Boolean = false

    var isGoldFabVisible: Boolean = false

    var isScrollLocked: Boolean = false

    /**
     * True when the bottom bar is hidden for a one-tab list, or after a location prompt has been
     * shown. handleBlockerAndLocationPrompt skips the location prompt while it is true.
     */
    var isBottomBarHidden: Boolean = false

    var isPipEnabled: Boolean = false

    var isFloatingViewAlignThresholdEnabled: Boolean = false

    /**
     * Set once, in the first onPipExit, to the small player's position in whole seconds (0 when
     * there is no player). getPlaybackPositionMs adds multiplier × this value.
     */
    var lastEventId: Long? = null

    var isFloatingViewDragged: Boolean = false

    var pipPosition: Int = 0

    var pipDownX: Float = 0f

    var pipDownY: Float = 0f

    /**
     * Created once, on the first setupVideoView, and reused for each later binding. It turns
     * touches on the small player into pipListener swipe callbacks.
     */
    var gestureDetector: GestureDetector? = null

    var pipAnimator: ObjectAnimator? = null

    var floatingViewAnimator: ObjectAnimator? = null

    /**
     * The floating video's root view. The swipe callbacks, dismissPip, onPipExit and the subtab
     * visibility logic work on it.
     */
    var floatingView: View? = null

    var minTranslationY = Int.MIN_VALUE.toFloat()

    var maxTranslationY = Int.MIN_VALUE.toFloat()

    var minScrollY = Int.MAX_VALUE.toFloat()

    var maxScrollY = Int.MAX_VALUE.toFloat()

    /**
     * Data for the current floating view. getVideoDismissedKey builds its preference key from this
     * object's id and type.
     */
    var floatingViewData: TabFloatingViewData? = null

    var previousFloatingViewData: TabFloatingViewData? = null

    var mediaOverlay: MediaOverlay? = null

    /**
     * Fling callbacks for the small player. Vertical swipes pass the same direction to dismissPip
     * (up → TOP, down → BOTTOM); horizontal swipes pass the opposite one (left → RIGHT, right →
     * LEFT). Each call uses status SWIPE and the default persistDismiss true.
     */
    val pipListener: PIPViewModel.SwipeListener =
        object : PIPViewModel.SwipeListener {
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
     * Main-looper handler used for every delayed task here: keyword cycling, auto collapse, the
     * location check and the PIP timeout. onDestroy clears all of its callbacks and messages.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Created on first use and shared through hideRunnableLazy, so onPipExit's removeCallbacks
     * removes the same instance that was posted.
     */
    val pipTimeOutRunnable: Runnable by lazy { PipBufferTimeoutTask(this) }

    val videoPlaybackEndedAutoCollapseRunnable: Runnable by lazy { AutoPipCollapseTask(this) }

    // Posts the expected tab position and shows the first pending tab tooltip above its bottom bar tab
    fun postTabPositionAndShowTooltip(expectedPosition: Ref.IntRef, response: Resource<List<Tab>>) {
        // The expected position is posted before any check, so the selection updates even when no
        // tooltip is due or the response has no data.
        getHomeViewModel().selectedTabPosition.postValue(expectedPosition.element)
        val tabs = response.data ?: return
        // At most one tooltip is shown per call: the first tab, in response order, whose tooltip
        // has data and passes TooltipManager.shouldShowTooltip.
        val tab = tabs.firstOrNull {
            it.tooltip?.tooltipData != null && TooltipManager.shouldShowTooltip(it.tooltip)
        } ?: return
        // The tab's index in the adapter is used as the child index in the bottom bar, so the
        // bar's children must be in adapter tab order. An unknown id gives -1, and no tooltip is
        // shown.
        val tabIndex = pagerAdapter?.tabs?.indexOfFirst { it.id == tab.id } ?: -1
        val bottomNavigationBar = binding.bottomNavigationBar
        val tabView = if (tabIndex > -1 && tabIndex < bottomNavigationBar.childCount) {
            bottomNavigationBar.getChildAt(tabIndex) as? BottomNavigationBar.TabView
        } else {
            null
        }
        if (tabView == null) {
            return
        }
        // Keyword cycling is stopped before the tooltip opens. Nothing here restarts it.
        autoScroller?.stop()
        val tooltip = tab.tooltip ?: return
        // Server values are kept where they exist: bgColor and direction get defaults only when
        // null. layoutConfigData is always replaced with the fixed padding set below.
        tooltip.tooltipData?.data?.let { data ->
            data.bgColor = data.bgColor ?: ColorData("indigo", "700")
            data.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.size_12, R.dimen.size10,
                R.dimen.size_12, R.dimen.size_12,
                0, 0
            )
            data.direction = data.direction ?: ZTooltipDataContainer.Direction.SOUTH
        }
        // Alignment and isFullWidth likewise default only when null, but dismissOnOutsideTouch is
        // always forced on, so a tap outside closes the tooltip.
        tooltip.config?.let { config ->
            config.alignment = config.alignment ?: ToolTipConfigData.Alignment.BOTTOM
            config.isFullWidth = config.isFullWidth ?: true
            config.dismissOnOutsideTouch = true
        }
        TooltipManager.showToolTipWithAnimation(this, tab.id.name, tabView, tooltip, TabsTooltipCallback(this), { _, _ -> null }, this)
    }

    /**
     * hideBottomContainer and showBottomContainer run the same animation; the target translation
     * passed in by the caller decides which way the container moves.
     */
    fun hideBottomContainer(value: Float) {
        binding.bottomContainer.animate().translationY(value).start()
    }

    fun showBottomContainer(value: Float) {
        binding.bottomContainer.animate().translationY(value).start()
    }

    /**
     * A threshold of 0 turns this off. It hides only when the container is still within the
     * threshold, and shows only when it is beyond it. With threshold 40: translation 0 and
     * shouldHide → hide; translation 120 and !shouldHide → show; translation 120 and shouldHide →
     * nothing.
     */
    fun updateBottomContainerTranslation(shouldHide: Boolean, value: Float) {
        if (getHomeViewModel().bottomContainerHideThreshold != 0f) {
            try {
                val translation = abs(binding.bottomContainer.translationY)
                if (shouldHide && translation <= getHomeViewModel().bottomContainerHideThreshold) {
                    // Running PIP and floating-view translations are cancelled so they do not
                    // fight the bottom container animation over the same frames.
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
        // Does nothing for a null or GONE view, or after a dismiss has already been recorded. The
        // animation is posted to the view so it runs after any pending layout pass.
        if (!isPipDismissed && view?.visibility != View.GONE && view != null) {
            view.post(PipDismissAnimator(this, persistDismiss, direction, view, status))
        }
    }

    enum class SwipeDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * The reason reported for a dismissal. onCurrentSubTabSelected uses TEMPORARY when the new sub
     * tab does not allow the floating view.
     */
    enum class PIPDismissStatus {
        AUTO,
        SWIPE,
        BUTTON_TAP,
        EXPANDED_BOTTOM_BUTTON,
        TEMPORARY
    }

    /**
     * Collapses the full-size player as an AUTO collapse. videoPlaybackEnded posts it 3 s after
     * playback ends on the alternate tab, and every togglePipMode removes it.
     */
    private val collapseRunnable: Lazy<Runnable> = lazy { Runnable { togglePipMode(PIPCollapseStatus.AUTO) } }

    /**
     * The first gate in shouldShowFloating. onPipExit sets it and videoPlaybackEnded clears it, so
     * the floating video is suppressed between the end of a play and the next PIP exit.
     */
    private var floatingShown = false

    var hasPendingFloating = false

    /**
     * When true, the next collapse in togglePipMode releases and rebuilds both players from the
     * view model's data instead of only syncing the position.
     */
    private var isFullVideoSetupPending = false

    /**
     * While true, both setup methods, updateVideoPlayback and the back-press toggle return early
     * and leave the players as they are.
     */
    var floatingLocked = false

    /**
     * True while the full-size player is the one on show. togglePipMode reads it to choose
     * collapse or expand, and flips it at the end.
     */
    private var isPipExpanded = false

    /**
     * Set by the first setupVideoView that gets past its early returns. Later calls skip the
     * initial fade and playback-state block.
     */
    private var isPipSetUp = false

    var alternateVideoVM: NonContainerVideoAllControlsType1VM? = null

    var nonContainerVideoVM: NonContainerVideoAllControlsType1VM? = null

    private var fullVideoBinding: LayoutFloatingVideoFullBinding? = null

    private var overlayState = 0

    /**
     * Returns false without doing anything when the small player is GONE. Otherwise it animates
     * the full-size view between the small player's bounds and the whole drawer layout, moves
     * playback to the player that ends up visible, and returns true.
     */
    fun togglePipMode(status: PIPCollapseStatus): Boolean {
        if (binding.floatingVideo.root.visibility == View.GONE) {
            return false
        }
        animator?.cancel()
        val collapsedRect = Rect()
        val expandedRect = Rect()
        val globalOffset = Point()
        binding.floatingVideo.root.getGlobalVisibleRect(collapsedRect)
        // Both rectangles are shifted by the drawer layout's global offset, so they share that
        // layout's coordinate space, the space View.X and View.Y are set in.
        findViewById<View>(R.id.drawer_layout).getGlobalVisibleRect(expandedRect, globalOffset)
        collapsedRect.offset(-globalOffset.x, -globalOffset.y)
        expandedRect.offset(-globalOffset.x, -globalOffset.y)
        val startBounds = RectF(collapsedRect)
        val finalBounds = RectF(expandedRect)
        // Widen the start bounds so they keep the aspect ratio of the expanded bounds
        val startScale: Float
        // Makes the start bounds match the final aspect ratio so a uniform scale fits. Final
        // 1080×1920 (0.5625) vs start 360×200 (1.8) takes the else branch: startScale = 360/1080 ≈
        // 0.333, deltaHeight = (640 − 200)/2 = 220, giving start bounds 360×640.
        if (finalBounds.width() / finalBounds.height() > startBounds.width() / startBounds.height()) {
            startScale = startBounds.height() / finalBounds.height()
            val deltaWidth = ((finalBounds.width() * startScale - startBounds.width()) / 2).toInt()
            startBounds.left -= deltaWidth
            startBounds.right += deltaWidth
        } else {
            startScale = startBounds.width() / finalBounds.width()
            val deltaHeight = ((finalBounds.height() * startScale - startBounds.height()) / 2f).toInt()
            startBounds.top -= deltaHeight
            startBounds.bottom += deltaHeight
        }
        // The small player is only made transparent, not GONE, so it keeps its layout bounds for
        // the next toggle. The full-size view is shown with a top-left pivot, so scaling keeps X
        // and Y anchored at its corner.
        binding.floatingVideo.root.alpha = 0f
        binding.floatingVideoFull.root.visibility = View.VISIBLE
        binding.floatingVideoFull.root.pivotX = 0f
        binding.floatingVideoFull.root.pivotY = 0f
        // Collapse: the full-size view shrinks from its current state to the start bounds at
        // startScale over 450 ms. HomeActivityAnimatorListener receives the set's lifecycle
        // callbacks.
        if (isPipExpanded) {
            val set = AnimatorSet()
            val builder = set.play(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.X, startBounds.left))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.Y, startBounds.top))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_X, startScale))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_Y, startScale))
            set.duration = 450L
            set.interpolator = DecelerateInterpolator()
            set.addListener(HomeActivityAnimatorListener(this))
            set.start()
            // Rebuild path: both player views are released and both bindings are set up again from
            // the view model's MediaOverlay video. A missing video makes both setup calls return
            // early.
            if (isFullVideoSetupPending) {
                alternateVideoVM?.stopPlayback()
                val overlay = homeViewModel?.floatingViewData?.floatingViewData as? MediaOverlay
                val media = overlay?.media as? Media
                val videoData = media?.mediaData as? NetworkVideoData
                binding.floatingVideoFull?.layoutVideoBaseIncludeId?.playerView?.let {
                    alternateVideoVM?.releasePlayerView()
                }
                binding.floatingVideo.layoutVideoBaseIncludeId.playerView?.let {
                    nonContainerVideoVM?.releasePlayerView()
                }
                setupFloatingVideo(fullVideoBinding, videoData)
                setupVideoView(floatingVideoBinding, videoData)
                isFullVideoSetupPending = false
            } else {
                // Normal collapse: the full-size player pauses and the small player seeks to its
                // position, so playback continues where the large view left off. A missing
                // position seeks to 0.
                alternateVideoVM?.pauseVideo()
                // Carry the playback position over to the other player
                nonContainerVideoVM?.player?.seekTo(
                    alternateVideoVM?.getPlaybackInfo()?.positionMs ?: 0L
                )
            }
            animator = set
        } else {
            // Expand: the full-size view animates from the fitted start bounds and scale to the
            // final bounds at scale 1. ExpandAnimatorListener receives finalBounds.
            val set = AnimatorSet()
            val builder = set.play(
                ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.X, startBounds.left, finalBounds.left)
            )
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.Y, startBounds.top, finalBounds.top))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_X, startScale, 1f))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_Y, startScale, 1f))
            set.duration = 450L
            set.interpolator = DecelerateInterpolator()
            set.addListener(ExpandAnimatorListener(this, finalBounds))
            set.start()
            // The reverse of the collapse hand-off: the small player pauses and the full-size
            // player seeks to its position.
            nonContainerVideoVM?.pauseVideo()
            // Carry the playback position over to the other player
            alternateVideoVM?.player?.seekTo(
                nonContainerVideoVM?.getPlaybackInfo()?.positionMs ?: 0L
            )
            animator = set
        }
        // Any pending auto collapse is dropped, so a manual toggle is not followed by a second,
        // delayed one.
        handler.removeCallbacks(collapseRunnable.value)
        // Tracks the expand button tap. var2 holds the new expanded state (read before the flip
        // below), var3 the playback value from getPlaybackPositionMs, and var4 the status name.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackButtonClick(
            mediaOverlay?.expandButton,
            mapOf(
                Pair("var2", (!isPipExpanded).toString()),
                Pair("var3", getPlaybackPositionMs().toString()),
                Pair("var4", status.toString())
            )
        )
        isPipExpanded = !isPipExpanded
        return true
    }

    override fun getCurrentFragment(): BaseFragmentInterface? {
        val currentItem = binding.viewPager.currentItem
        // Returns null when the adapter is missing, the current index is not below its count, or
        // the fragment does not implement BaseFragmentInterface.
        val fragment = pagerAdapter?.takeIf { it.count > currentItem }?.getFragmentAt(currentItem)
        return fragment as? BaseFragmentInterface
    }

    override fun getTabIndex(): Int = binding.viewPager.currentItem

    override fun onTabSelected(tabIndex: Int) {
        setSelectedTab(tabIndex)
    }

    override fun onPageTypeChanged(pageType: PageTypeEnum?) {
        onCurrentSubTabSelected(pageType)
    }

    override fun getToolbarActions(): LiveData<TabbedPageData> = getTabbedPageLiveData()

    override fun getSensorEnabled(): LiveData<Boolean> = getHomeViewModel().sensorEnabled

    /**
     * The no-argument form is a non-forced refresh.
     */
    override fun onRefreshRequested() {
        onRefreshRequested(false)
    }

    override fun onCancelled() {
    }

    override fun onLocationReady() {
    }

    override fun onUploadResult(
        index: Int,
        requestId: Int,
        status: Int,
        imageObject: Any?,
        error: Int,
        isCancelled: Boolean,
        responseString: String?,
        origPath: String?,
        serverResponseData: Any?
    ) {
    }

    override fun onUploadProgress(requestId: Int, uploadedPercentage: Int, imageObject: Any?) {
    }

    /**
     * Called by the DeferredDeeplinkBroadcastReceiver built in onCreate. The stored link opens
     * only if a current location exists.
     */
    override fun onDeeplinkReceived() {
        launchPendingDeeplink()
    }

    /**
     * Binds the full-size player. It returns with no change for a null binding, null data or a
     * locked floating view, and otherwise replaces alternateVideoVM.
     */
    fun setupFloatingVideo(binding: LayoutFloatingVideoFullBinding?, data: NetworkVideoData?) {
        if (binding == null) return
        if (data == null) return
        if (floatingLocked) return

        // The view model holds this activity through a WeakReference. Tap and touch callbacks on
        // the full-size view go to PipVideoTapCallback and PipTouchListener.
        val viewModel = PIPFullViewModel.getViewModel(WeakReference<PIPViewModel.PIPView>(this)).apply {
            this.setFadeAnimator(FadeAnimatorImpl(binding.controlsViewGroup, binding.rewindIcon, binding.forwardIcon))
            this.videoTapCallback = PipVideoTapCallback(this@HomeActivity, this)
            binding.videoSnippetParent.setOnTouchListener(PipTouchListener(this@HomeActivity, this))
        }
        alternateVideoVM = viewModel

        viewModel.setItem(VideoAllControlsType1Data(data))

        val toroPlayerImp = DefaultToroPlayerImplementation(
            binding.layoutVideoBaseIncludeId.playerView,
            alternateVideoVM!!
        )

        // The binding's previous view model has its PIP animation view turned off before the new
        // one is bound, so the old model does not keep driving it.
        binding.viewModel?.updatePipAnimationView(false)
        binding.setViewModel(viewModel)

        (toroPlayerImp.getPlayerView() as? PlayerView)?.let { playerView ->
            alternateVideoVM!!.setupPlayer(
                playerView,
                VideoAllControlsType1Data(data).apply {
                    thumbBackgroundColor = ResourceUtils.getColor(R.color.sushi_black)
                },
                PlaybackInfo()
            )
        }

        // expandOnTap 0 fades the controls out. Any other value, including a missing config, shows
        // them.
        if (data.snippetVideoConfig?.expandOnTap == 0) {
            viewModel.getFadeAnimator()?.animateAlpha(0F)
        } else {
            viewModel.getFadeAnimator()?.animateAlpha(1F)
        }
        // The player's overlay frame is hidden on every setup.
        binding.layoutVideoBaseIncludeId.playerView.overlayFrameLayout?.visibility = View.GONE
    }

    /**
     * Returns the first value other than -1 from the list-position fragments, in fragment manager
     * order, or -1 when none has one. lastVisiblePosition is looked up on its own, so the two can
     * come from different fragments.
     */
    override val firstVisiblePosition: Int
        get() {
            for (fragment in supportFragmentManager.fragments) {
                val firstVisiblePosition =
                    (fragment as? ListPositionProvider)?.firstVisiblePosition
                if (firstVisiblePosition != null && firstVisiblePosition != -1) {
                    return firstVisiblePosition
                }
            }
            return -1
        }

    override val lastVisiblePosition: Int
        get() {
            for (fragment in supportFragmentManager.fragments) {
                val lastVisiblePosition =
                    (fragment as? ListPositionProvider)?.lastVisiblePosition
                if (lastVisiblePosition != null && lastVisiblePosition != -1) {
                    return lastVisiblePosition
                }
            }
            return -1
        }

    /**
     * Set by updateBottomOffset and returned by getBottomOffset; nothing else writes it.
     */
    private var bottomOffset = 0

    override var selectedTab: TabEnum? = null

    override fun onCurrentSubTabSelected(pte: PageTypeEnum?) {
        currentPageType = pte
        goldToggleHelper?.lastPageSource = pte?.pageType
        // The gold toggle view is hidden on the gold plan and awards pages, or when the status bar
        // config drops the dummy status bar. On every other page it is shown.
        if (pte == PageTypeEnum.PAGE_GOLD_PLAN_V15 || statusBarConfig?.shouldRemoveDummyStatusBar == true || pte == PageTypeEnum.PAGE_ZOMATO_AWARDS) {
            binding.goldToggleView.visibility = View.GONE
        } else {
            binding.goldToggleView.visibility = View.VISIBLE
        }
        // Separately, the gold toggle helper is shown only on page types in goldToggleData's list.
        // Null data or a null page type hides it.
        if (goldToggleData?.subTabVisibilityList?.contains(pte?.pageType) == true) {
            goldToggleHelper?.show()
        } else {
            goldToggleHelper?.hide()
        }
        // Membership is checked against the view model's floating config, while the video comes
        // from this activity's floatingViewData. The video is set up only when shouldShowFloating
        // passes, but the container becomes visible either way.
        if (homeViewModel.floatingViewData?.config?.subTabVisibilityList?.contains(pte?.pageType) == true) {
            if( shouldShowFloating())
                postTrackedAction(floatingView, {
                    setupVideoView(binding.incFloatingVideo, ((floatingViewData?.data as? MediaOverlay)?.media as? Media)?.mediaData as? NetworkVideoData)
                }, false)
            binding.floatingContainer.visibility = View.VISIBLE
        } else {
            // Leaving an allowed sub tab hides the container and dismisses the PIP with TEMPORARY
            // status.
            binding.floatingContainer.visibility = View.GONE
            dismissPip(floatingView, status = PIPDismissStatus.TEMPORARY)
        }
        // Sub tab changes on the Zomato Money tab are passed on to the view model as well.
        if(isCurrentTab(TabEnum.TAB_TYPE_ZOMATO_MONEY)){
            homeViewModel.updateZomatoMoneyTabSubTab(pte)
        }
    }

    /**
     * False when the adapter is missing or the pager index is out of range, because getOrNull
     * returns null there.
     */
    fun isCurrentTab(te: TabEnum) = (pagerAdapter?.tabs?.getOrNull(binding.viewPager.currentItem)?.id == te)

    override val isAtTop: Boolean get() {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? ListPositionProvider)?.let {
                // True as soon as any list-position fragment reports that it is at the top.
                if (it.isAtTop) return true
            }
        }
        return false
    }

    /**
     * Binds the floating PIP player to the given video and sets up its view model and touch handling.
     *
     * @param videoData The new data to use to play the video.
     */
    fun setupVideoView(videoBinding: LayoutFloatingVidoeBinding?, videoData: NetworkVideoData?) {
        // Missing binding, missing video data or a locked floating view all leave the player
        // untouched, and isPipSetUp is not set.
        if (videoBinding == null) {
            return
        }
        if (videoData == null) {
            return
        }
        if (floatingLocked) {
            return
        }
        // Each call binds a view model for the small player and replaces nonContainerVideoVM with
        // it.
        val viewModelRef = PIPViewModel.getViewModel(WeakReference<PIPViewModel.PIPView>(this))
        if (gestureDetector == null)
            gestureDetector = GestureDetector(this, PIPViewModel.CustomFlingGestureListener(pipListener))
        videoBinding.apply {
            viewModelRef.setFadeAnimator(FadeAnimatorImpl(controlsViewGroup, rewindIcon, forwardIcon))
            viewModelRef.customInteraction = { }
            // The touch is consumed only when the gesture detector handles it; other touches pass
            // through to the views below.
            videoSnippetParent.setOnTouchListener { _, event ->
                gestureDetector?.onTouchEvent(event) == true
            }
            nonContainerVideoVM = viewModelRef
            viewModelRef.setItem(VideoAllControlsType1Data(videoData))
            val helper = DefaultToroPlayerImplementation(
                layoutVideoBaseIncludeId.playerView,
                nonContainerVideoVM!!
            )
            // The model already on the binding has autoplay turned off before the new model
            // replaces it, so only the new model can autoplay.
            viewModel?.setAutoPlay(false)
            viewModel = viewModelRef
            (helper.getPlayerView() as? PlayerView)?.run {
                nonContainerVideoVM!!.setupPlayer(
                    this,
                    VideoAllControlsType1Data(videoData).apply {
                        thumbBackgroundColor = ResourceUtils.getColor(R.color.sushi_black)
                    },
                    PlaybackInfo()
                )
            }
            // Initial controls and playback state apply only to the first setup; once
            // isPipSetUp is true, later calls skip this block.
            if (!isPipSetUp) {
                nonContainerVideoVM?.let {
                    if (it.videoData?.snippetVideoConfig?.expandOnTap == 0) {
                        it.getFadeAnimator()?.animateAlpha(0f)
                    } else {
                        it.getFadeAnimator()?.animateAlpha(1f)
                    }
                    // showPause 1 toggles playback only when primary video is disabled; any other
                    // value toggles only when it is enabled. For example, showPause 1 with primary
                    // video enabled leaves playback as it is, while showPause 0 with it enabled
                    // toggles once.
                    if (it.videoData?.snippetVideoConfig?.showPause == 1) {
                        if (!VideoPreferences.isPrimaryVideoEnabled())
                            it.togglePlayback()
                    } else if (VideoPreferences.isPrimaryVideoEnabled()) {
                        it.togglePlayback()
                    }
                }
            }
            layoutVideoBaseIncludeId?.playerView?.overlayFrameLayout?.visibility =
                View.GONE
        }
        // Set only when the binding, the data and the unlocked state all passed.
        isPipSetUp = true
    }

    /**
     * hidePip(0f) moves the floating containers up by the default size_48 dimension, unless they
     * are already raised.
     */
    override fun resetGoldToggle() {
        goldToggleHelper?.raiseView()
        hidePip(0f)
    }

    fun onPendingDeeplinkReady() {
        launchPendingDeeplink()
    }

    /**
     * The image is written into the cached header object in place. Changing a property does not
     * emit the LiveData, so observers see the new image only when they read the data again.
     */
    override fun onProfileUpdated(updateData: UpdateProfileActionData?) {
        updateData?.image?.let { profileUpdatedImage ->
            homeViewModel.repo.homeLiveData.value?.data?.searchSnippetHeaderData?.image = profileUpdatedImage
        }
    }

    /**
     * Does nothing without a pending track id. The first tab that owns a matching sub tab becomes
     * selectedTab. Tabs are checked through subtabs first, then subTabsV2 as a HomeTabSnippet,
     * then as a BaseTabSnippet. With no match, selectedTab keeps its value.
     */
    fun updateSelectedTab(){
        initialSubTabTrackId ?: return
        homeViewModel.tabsData.value?.data?.firstOrNull { tab ->
            when {
                !tab.subtabs.isNullOrEmpty() -> {
                    tab.subtabs?.any { it.extraData?.trackId == initialSubTabTrackId } == true
                }
                (tab.subTabsV2?.data as? HomeTabSnippet).let { snippet ->
                    snippet?.items != null
                } -> {
                    val items = (tab.subTabsV2?.data as? HomeTabSnippet)?.items
                    !items.isNullOrEmpty() && items.any { snippet ->
                        snippet.extraData?.trackId == initialSubTabTrackId
                    }
                }
                (tab.subTabsV2?.data as? BaseTabSnippet).let { subTabSnippet ->
                    subTabSnippet?.items != null
                } -> {
                    val items = (tab.subTabsV2?.data as? BaseTabSnippet)?.items
                    !items.isNullOrEmpty() && items.any { item ->
                        (item?.tabData?.data as? SubTabProvider)?.extraData?.trackId == initialSubTabTrackId
                    }
                }
                else -> false
            }
        }?.id?.let { tabId ->
            selectedTab = tabId
        }
    }

    /**
     * Chooses which view model is the active player: alternateVideoVM when true,
     * nonContainerVideoVM otherwise. Back press, playback, resume and position code all branch on
     * it.
     */
    var isAlternateTab: Boolean = false

    var scrollOffset = 0f

    /**
     * shouldShowFloating compares its floatingViewId with floatingViewData's.
     */
    private var pendingFloatingData: TabFloatingViewData? = null

    enum class PIPCollapseStatus {
        VIDEO_TAP,
        AUTO,
        BUTTON,
        BACK_BUTTON
    }

    /**
     * Built only when first needed, so handleBackPress creates the tour only when
     * HomeGoldFabTour.isShown is already true.
     */
    private val goldFabTour: Lazy<HomeGoldFabTour> = lazy {
        HomeGoldFabTour(
            activity = this,
            binding = binding
        )
    }

    val hideRunnableLazy: Lazy<Runnable> = lazy { pipTimeOutRunnable }

    override fun onLocationFetched(zomatoLocation: ZomatoLocation) {
        super.onLocationFetched(zomatoLocation)
        // Removes the placeholder location fragment that refreshLocation added.
        // commitAllowingStateLoss lets this run even after the state has been saved.
        supportFragmentManager.findFragmentByTag("home_location_fragment")?.let { fragment ->
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
        homeViewModel.checkAndFetchPreferencesBottomSheet()
        // Retries a stored deeplink; launchPendingDeeplink needs a current location, which now
        // exists.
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

    /**
     * Reverses hidePip: both floating containers go back to translation 0 over 300 ms. It does
     * nothing unless they are raised.
     */
    fun restorePipPosition() {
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

    /**
     * Skipped when the containers are already raised. An offset of 0 means the size_48 dimension;
     * any other offset is used as given, so offset 120 moves both containers to −120.
     */
    fun hidePip(offset: Float) {
        if (isVideoExpanded) return
        isVideoExpanded = true
        val targetOffset = if (offset == 0f) ResourceUtils.getDimension(R.dimen.size_48) else offset

        val animator = ObjectAnimator.ofFloat(binding.floatingPipContainer.root, "translationY", -targetOffset)
        animator.duration = 300L
        animator.start()
        val animator2 = ObjectAnimator.ofFloat(binding.floatingViewContainer, "translationY", -targetOffset)
        animator2.duration = 300L
        animator2.start()
    }

    /**
     * Checked in order: the alternate player collapses; an open drawer fragment is removed; a
     * shown gold FAB tour ends; the base class gets its turn; finally, a pager not on tab 0
     * returns to it. false is returned only when none of these applies.
     */
    override fun handleBackPress(): Boolean {
        if (isAlternateTab && !floatingLocked) {
            return togglePipMode(PIPCollapseStatus.BACK_BUTTON)
        }
        val fragment =
            supportFragmentManager.findFragmentByTag("DrawerFragment")

        return when {
            fragment?.isAdded == true -> {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
                // The removal runs synchronously, so isAeroBarVisible and later lookups by the
                // DrawerFragment tag no longer find the fragment.
                supportFragmentManager.executePendingTransactions()
                window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)

                // Controls reappear only if the floating video may be shown; otherwise
                // updateVideoPlayback hides them.
                updateVideoPlayback(true)

                true
            }

            HomeGoldFabTour.isShown -> {
                goldFabTour.value.killTour()
                true
            }

            super.handleBackPress() -> true

            else -> {
                if (binding.viewPager.currentItem != 0) {
                    binding.viewPager.currentItem = 0
                } else {
                    return false
                }
                true
            }
        }
    }

    /**
     * Shows controls on the active player only for a tap request when shouldShowFloating passes.
     * false, null, or a failed check hides them. A locked floating view is left alone.
     */
    fun updateVideoPlayback(isTapRequest: Boolean?) {
        if (floatingLocked) return
        if (isTapRequest == true && shouldShowFloating()) {
            if (isAlternateTab) alternateVideoVM?.showControls() else nonContainerVideoVM?.showControls()
        } else {
            if (isAlternateTab) alternateVideoVM?.hideControls() else nonContainerVideoVM?.hideControls()
        }
    }

    override fun getTabCount(): Int = pagerAdapter?.count ?: 0

    override fun getBottomOffset(): Int {
        return bottomOffset
    }

    /**
     * Returns without action when the view model has no floating video. Slot 1 shows the small
     * player's controls, and any other slot shows the full-size player's.
     */
    fun playVideoForSlot(slot: Int) {
        ((homeViewModel.floatingViewData?.floatingViewData as? MediaOverlay)?.media as? Media)?.mediaData as? NetworkVideoData
            ?: return
        if (slot == 1) nonContainerVideoVM?.showControls() else alternateVideoVM?.showControls()
    }

    override fun onPipExit() {
        // lastEventId is recorded only on the first exit, as whole seconds (positionMs / 1000), or
        // 0 when there is no player.
        if (lastEventId == null) {
            val playable = nonContainerVideoVM?.playable
            lastEventId =
                if (nonContainerVideoVM != null && playable != null) playable.getLatestPlaybackInfo().positionMs / 1000L else 0L
        }
        // The PIP timeout is cancelled on every exit, even when the early return below stops the
        // rest.
        handler.removeCallbacks(hideRunnableLazy.value)

        // Nothing more happens on the alternate tab, when the floating view was already shown, or
        // without a small player.
        if (isAlternateTab || floatingShown || nonContainerVideoVM == null) return

        // floatingShown is set before the check, because shouldShowFloating returns false while it
        // is false.
        floatingShown = true
        floatingView?.takeIf { shouldShowFloating() }?.let { floatView ->
            if (floatView.visibility == View.GONE) {
                // A GONE floating view is made visible after layout and counted as shown; a
                // visible one only gets its controls shown.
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
        goldToggleHelper?.trackStateChange(
            gradientData,
            currentSubTabPageType
        )
    }

    override fun onNavigateBack() {
        updateVideoPlayback(false)
        toggleDrawerFragment(true)
    }

    override fun onRefreshRequested(forced: Boolean) {
        // Refresh requests can come in before onCreate assigns binding, so the isInitialized check
        // avoids touching lateinit binding too early.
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
     * All checks must pass: floatingShown set; not on the EAT or ORDERS tab, unless a floating tab
     * exists and its id matches the pending one; video not dismissed, or persistentMedia; and the
     * current page type in the visibility list.
     */
    fun shouldShowFloating(): Boolean {
        if (!floatingShown) {
            return false
        }

        // The tab check is skipped when the floating view is the same as the pending one.
        if (!(hasFloatingTab &&
                floatingViewData?.floatingViewId == pendingFloatingData?.floatingViewId)
        ) {
            val currentPosition = binding.viewPager.currentItem
            // An out-of-range position gives a null tab type, and the tab check passes.
            val tabType = pagerAdapter?.tabs?.let { ListUtils2.safeGet(currentPosition, it) }?.id
            if (tabType == TabEnum.EAT || tabType == TabEnum.ORDERS) {
                return false
            }
        }

        // The dismissed flag is stored under a key per floating view. onDestroy sets it when PIP
        // is enabled, so after that the video shows only if persistentMedia is true.
        val isVideoEligible = homeViewModel.floatingViewData?.config?.persistentMedia == true ||
            !BasePreferencesManager.getBoolean(getVideoDismissedKey(), false)

        // A null currentPageType, or a missing list, makes this false.
        val isTypePermittedForTab =
            currentPageType?.pageType in homeViewModel.floatingViewData?.config?.subTabVisibilityList.orEmpty()

        return isVideoEligible && isTypePermittedForTab
    }

    override fun getDrawerData(): LiveData<DynamicDrawerData> = homeViewModel.sideDrawerData

    override fun hasTab(subTabPageType: String): Boolean = goldToggleData?.subTabVisibilityList?.contains(subTabPageType) ?: false

    fun scheduleLocationCheck() {
        // Both checks run because `and` does not short-circuit. Nothing happens unless the
        // preference bottom sheet flag is set and PreferenceCache reports success.
        if (BasePreferencesManager.getBoolean("show_preference_bottomsheet", false) and PreferenceCache.isSuccess) {
            // Without a current location, both coordinates have to be set.
            if (LocationHelper.getInstance().getCurrentLocation() == null) {
                // A coordinate of exactly 0.0 counts as unset. Without a current location, both
                // latitude and longitude must be non-zero to continue.
                val hasLatitude = LocationHelper.getInstance().coordinates.latitude != 0.0
                val hasLongitude = LocationHelper.getInstance().coordinates.longitude != 0.0
                if (!(hasLongitude and hasLatitude)) {
                    return
                }
            }
            // The map screen opens 50 ms later through the main handler; onDestroy clears it if it
            // has not run yet.
            handler.postDelayed({ openLocationMapActivityWithRequestCode() }, 50L)
        }
    }

    /**
     * Opens the location screen on its map at the current location; the result comes back under
     * request code 17011.
     */
    private fun openLocationMapActivityWithRequestCode() {
        ConsumerLocationSearchActivity.startForResult(
            this,
            LocationSearchActivityStarterConfig(
                source = LocationSearchSource.APP_HOME,
                mapConfig = MapConfig(zomatoLocation = LocationHelper.getCurrentLocation()),
            ),
            17011,
        )
    }

    private fun animatePipOffset(newOffset: Float) {
        val itemView = binding.floatingPipContainer.root
        // The animation runs from −(pipOffset + newOffset) to −pipOffset. With pipOffset 40 and
        // newOffset 20 the container moves from −60 to −40.
        pipAnimator =
            getTranslationAnimator(itemView, -(homeViewModel.pipOffset + newOffset), -homeViewModel.pipOffset)
        pipAnimator = getTranslationAnimator(
            binding.floatingPipContainer.root,
            -(homeViewModel.pipOffset + newOffset),
            -homeViewModel.pipOffset,
        )
        pipAnimator?.start()
        pipAnimator?.start()
    }

    /**
     * A positive offset clears isVideoExpanded so hidePip runs again with the new value. With
     * containers raised by 48 and offset 120, they move to −120. A zero or negative offset is only
     * stored.
     */
    override fun onOffsetChanged(offset: Float) {
        with(homeViewModel) {
            floatingVisibility.value = true
            pipOffset = offset
            if (offset > 0) {
                isVideoExpanded = false
                hidePip(offset)
            }
        }
    }

    /**
     * canContinue treats an explicit true here as resumed, even when the lifecycle state is below
     * RESUMED.
     */
    var isResumedFlag: Boolean? = null

    /** Horizontal grab offset of the floating video, saved on ACTION_DOWN by the touch listeners. */
    var touchStartX = 0f

    /** Floating view data is taken once per activity; this marks that it has arrived. */
    var isFloatingViewDataReceived = false

    /** The GPS fetch started for location snapping; kept so it lives as long as the activity. */
    var locationSnappingFetcher: Any? = null

    val goldToggleLiveData = MutableLiveData<Boolean?>()

    fun getGoldToggleLiveData(): LiveData<Boolean?> = goldToggleLiveData

    /** Asks for location access; the answer arrives in onRequestPermissionsResult under code 3. */
    fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            3
        )
    }

    /** With location access the location is refreshed, otherwise access is asked for. */
    fun handleLocation(manual: Boolean) {
        // With location access the location is refreshed right away. Otherwise permission request
        // code 3 is sent, and onRequestPermissionsResult handles the reply.
        if (PermissionChecks.hasLocationAccess(this)) {
            refreshLocation(manual)
        } else {
            requestPermission()
        }
    }

    /** Shows the loading shimmer in place of the error overlay. */
    fun showProgressBar() {
        binding.nitroOverlayView.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
    }

    /**
     * Posts to the view so it runs after layout: the view is shown, then the action runs. With
     * shouldTrack the PIP counts as shown.
     */
    fun postTrackedAction(view: View?, action: (() -> Unit)?, shouldTrack: Boolean) {
        // With a null view nothing runs, not even the action, and isPipShown stays unchanged.
        view?.post {
            view.visibility = View.VISIBLE
            action?.invoke()
            if (shouldTrack) isPipShown = true
        }
    }

    fun setSelectedTab(index: Int) {
        currentTabIndex = index
        // Setting currentItem moves the pager. The bottom bar follows through the page change
        // listener registered in onCreate.
        binding.viewPager.currentItem = index
    }

    /** More than one tab: the bottom bar is shown. */
    fun expandAppBarOnTabListLoaded() {
        isBottomBarHidden = false
        binding.bottomContainer.visibility = View.VISIBLE
    }

    /** One tab or none: the bottom bar is hidden. */
    fun collapseAppBarOnTabListLoaded() {
        isBottomBarHidden = true
        binding.bottomContainer.visibility = View.GONE
    }

    /**
     * Snaps the gold (red) views: the flags record whether the gold toggle and FAB are up, and the
     * toggle is raised or put back to rest; a user who is not red gets neither.
     */
    fun updateRedSnappingViews(isGoldToggleVisible: Boolean, isGoldFabVisible: Boolean) {
        val isRedUser = homeViewModel.isUserRedEnabled.value == true
        this.isGoldToggleVisible = isGoldToggleVisible && isRedUser
        this.isGoldFabVisible = isGoldFabVisible && isRedUser
        if (this.isGoldToggleVisible) goldToggleHelper?.raiseView() else goldToggleHelper?.restoreTranslation()
    }

    /**
     * Cycles the current tab's search bar hint through the header's placeholder keywords, one per
     * searchBarDelay; autoScroller stops it (tooltip shown, activity destroyed).
     */
    fun setupKeywordCycling() {
        // Any earlier cycle is stopped first, so only one runnable rotates hints at a time.
        autoScroller?.stop()
        // Missing or blank placeholder texts are dropped. With no keywords left, nothing is posted
        // and autoScroller keeps the stopped cycle.
        val keywords = homeViewModel.searchSnippetHeaderData.value?.searchBarData?.placeHolderItems
            ?.mapNotNull { it.text?.takeIf { text -> text.isNotBlank() } }
        if (keywords.isNullOrEmpty()) return
        var index = 0
        val cycle = object : Runnable {
            override fun run() {
                val tabsFragment = pagerAdapter?.getFragmentAt(binding.viewPager.currentItem) as? TabsFragment
                // The index grows without a bound and is taken modulo the list size: with three
                // keywords the hints go 0, 1, 2, 0, and so on. The fragment is looked up again on
                // each tick, so the hint follows the current tab.
                tabsFragment?.searchBar?.setHint(keywords[index++ % keywords.size])
                // The delay comes from the current TabsFragment, or 3400 ms when the page is not a
                // TabsFragment.
                handler.postDelayed(this, tabsFragment?.searchBarDelay ?: 3400L)
            }
        }
        // The first hint is posted right away; later ones are re-posted by the runnable itself.
        handler.post(cycle)
        autoScroller = object : AutoScroller {
            override fun stop() = handler.removeCallbacks(cycle)
        }
    }

    /**
     * Runs off the main thread once the tab list has loaded: the current position and the first
     * pending tab tooltip are posted back to the bottom bar.
     */
    fun handleTabListResponse() {
        // Does nothing until tabsData holds a value. The pager index is captured in a Ref.IntRef
        // before posting to the bottom bar.
        val response = homeViewModel.tabsData.value ?: return
        val position = Ref.IntRef().apply { element = binding.viewPager.currentItem }
        binding.bottomNavigationBar.post(androidx.camera.camera2.internal.DispatchRunnable(this, 2, position, response))
    }

    /**
     * More than one tab shows the bottom bar and a single tab hides it; a resource without tabs
     * (loading or error) leaves the bar as it is, like the pager keeps the tabs already shown.
     */
    fun updateTabNavigationBarVisibilityState(tabs: List<Tab>?) {
        if (tabs.isNullOrEmpty()) return
        if (tabs.size > 1) expandAppBarOnTabListLoaded() else collapseAppBarOnTabListLoaded()
    }

    var savedTimestamp: Long? = null

    val onLayoutChangeListener = HomeEventObserver(this, 0)

    fun animateFloatingViews(offset: Float) {
        // Both containers animate from their current translation to −(floatingViewOffset +
        // offset); with 56 and 24 that is −80.
        pipAnimator = getTranslationAnimator(binding.floatingPipContainer.root, null, -(homeViewModel.floatingViewOffset + offset))
        floatingViewAnimator = getTranslationAnimator(binding.floatingViewContainer, null, -(homeViewModel.floatingViewOffset + offset))
        pipAnimator?.start()
        floatingViewAnimator?.start()
    }

    /**
     * Like the other fan-out methods, this reaches only fragments added directly to
     * supportFragmentManager, not their child fragments. Each matching fragment gets the same data
     * object.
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
        // The theme is found through the tab's tracking data. A tab without tracking data gets a
        // null theme, and the default background.
        val tabThemeData =
            if (tabInfoItem != null)
                pagerAdapter?.getTabThemeData(tabInfoItem)
            else
                null
        // The background is repainted only when the theme differs from the navigation view's
        // currentTabTheme. A null color falls back to sushi_white, and both background views get
        // the same color.
        if (binding.bottomNavigationView.currentTabTheme != tabThemeData) {
            val colorData = tabThemeData?.tabBackgroundColor
            val bgColor = ViewUtils2.getColorFromData(this, colorData)
                ?: ResourceUtils.getColor(R.color.sushi_white)
            binding.tabBackgroundContainer.setBackgroundColor(bgColor)
            binding.tabBackgroundView.setBackgroundColor(bgColor)
        }
    }

    fun toggleDrawerFragment(show: Boolean) {
        // Showing the drawer sets a transparent status bar and replaces full_container with a new
        // DrawerFragment under the DrawerFragment tag, on the back stack with ShouldShowToolbar
        // true.
        if (show) {
            StatusBarHelper.setupStatusBar(this)
            window?.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)

            supportFragmentManager.let { fm ->
                fm.beginTransaction().apply {
                    DrawerFragment()
                    DrawerFragment().apply {
                        val bundle = Bundle()
                        bundle.putBoolean("ShouldShowToolbar", true)
                        arguments = bundle
                    }.let { fragObj ->
                        replace(R.id.full_container, fragObj, "DrawerFragment")
                        addToBackStack("DrawerFragment")
                        commit()
                    }
                }
            }
        } else {
            // Hiding removes the tagged fragment with a plain transaction rather than popping the
            // back stack, and restores status_bar_color.
            window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)

            supportFragmentManager.findFragmentByTag("DrawerFragment")?.let { frag ->
                supportFragmentManager.beginTransaction().let { fragment -> fragment.remove(frag); fragment.commit() }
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
        // With a TabSelectionListener on screen, the sub tab is selected only when that page is
        // the requested tab; otherwise the call does nothing. Without one, the tab, sub tab and
        // extras wait in the adapter as pending values.
        if (currentTabFragment != null) {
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
        // isSourceInApp is read before the counter is incremented, so it is true only when the
        // stored counter was exactly 0.
        val isSourceInApp =
            BasePreferencesManager.getInt(
                "deeplink_launch_counter",
                -1
            ) == 0
        val trackingUrl =
            BasePreferencesManager.getString("DEEPLINK_TRACKING_URL_KEY", "")
        // A stored link with no current location stays stored; onLocationFetched, onResume and
        // onDeeplinkReceived retry it later.
        if (!TextUtils.isEmpty(actionButtonDeeplink) && LocationHelper.getCurrentLocation() != null) {
            var launchCounter =
                BasePreferencesManager.getInt(
                    "deeplink_launch_counter",
                    -1
                )
            // Wraps at 10000: an unset counter (−1) becomes 0, and 9999 becomes 0.
            launchCounter = (launchCounter + 1) % 10000
            BasePreferencesManager.putInt(
                launchCounter,
                "deeplink_launch_counter"
            )
            if (!TextUtils.isEmpty(trackingUrl))
                ZTracker.trackDeeplinkLaunch(isSourceInApp, trackingUrl)
            // Both keys are blanked and then removed before the router starts, so each stored link
            // opens once.
            BasePreferencesManager.putString(
                "DEEPLINK_TRACKING_URL_KEY",
                ""
            )
            BasePreferencesManager.remove("DEEPLINK_TRACKING_URL_KEY")
            BasePreferencesManager.putString("DEEPLINK_URL_KEY", "")
            BasePreferencesManager.remove("DEEPLINK_URL_KEY")
            val intent = Intent(this, DeepLinkRouter::class.java)
            // The router intent always carries isSourceInApp true; the counter-based value goes
            // only to tracking.
            intent.putExtra("isSourceInApp", true)
            intent.putExtra("uri", actionButtonDeeplink)
            startActivity(intent)
        }
    }

    fun handleBlockerAndLocationPrompt() {
        // Blockers win: once home data has a blocker list and LocationManager2 does not skip
        // blockers, no location prompt is shown in this call. This holds even when the list is
        // empty or no blocker passes canShowBlocker.
        var blockerPrompt = false
        homeViewModel.repo.homeLiveData.value?.data?.let { data ->
            (data as? HomeData)?.let { homeData ->
                homeData.blockerItems?.takeIf { !LocationManager2.shouldSkipBlockers }
                    ?.let { blockerItems ->
                        blockerPrompt = true
                        homeViewModel.apply {
                            for (item in blockerItems) {
                                if (PreferencesManager.canShowBlocker(item.blockerConfig)) {
                                    // Only click_action blockers are posted to actionEvent. Every
                                    // shown blocker is tracked as an impression, and its config is
                                    // saved so canShowBlocker can limit repeats.
                                    if (item.blockerConfig?.type == "click_action")
                                        actionEvent.value = item.blockerData as? ActionItemData
                                    UIKitTrackingDispatcher.trackBlockerEvent(item, "impression", null, null, null)
                                    PreferencesManager.saveBlockerConfig(item.blockerConfig)
                                }
                            }
                        }
                    }
            }
        }

        // The location prompt is considered only when no blockers came in and the bottom bar is
        // not hidden.
        if (!blockerPrompt && !isBottomBarHidden) {
            var locationPrompt = false
            homeViewModel.apply {
                repo.homeLiveData.value?.data?.let { data ->
                    (data as? HomeData)
                }?.location?.locationPrompt.let {
                    if (it != null) {
                        // hasLocationPrompt is set whenever home data carries a prompt, whether or
                        // not it is shown below.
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
                        // The prompt is shown only on a ConsumerLocationFragment page. gps-off,
                        // LOCATION_UPDATION and precise-denied prompts each have a once-only flag;
                        // other types show every time.
                        if (selectedFragment is ConsumerLocationFragment) {
                            when (it.type) {
                                "home_gps_off_prompt" -> if (isAerobarEnabled) {
                                    isAerobarEnabled = false
                                    locationPrompt = selectedFragment.showLocationPermissionPrompt(it)
                                }
                                "LOCATION_UPDATION_PROMPT" -> if (isGoldFabEnabled) {
                                    isGoldFabEnabled = false
                                    locationPrompt = selectedFragment.showLocationPermissionPrompt(it)
                                }
                                "home_precise_location_denied_prompt" -> if (isPreciseLocationPromptPending) {
                                    isPreciseLocationPromptPending = false
                                    locationPrompt = selectedFragment.showLocationPermissionPrompt(it)
                                }
                                else -> locationPrompt = selectedFragment.showLocationPermissionPrompt(it)
                            }
                        }
                    }
                }
            }
            // When no prompt was shown, the bottom nav is re-enabled and the view model is told. A
            // shown prompt marks the bottom bar as hidden, which blocks further prompts.
            if (!locationPrompt) {
                if (!isBottomNavEnabled)
                    isBottomNavEnabled = true
                homeViewModel.onLocationPromptShown()
            } else {
                isBottomBarHidden = true
            }
        }
    }

    /**
     * Tracks the mute button: var2 holds the inverse of the current muted state, var3 the playback
     * value.
     */
    override fun onCleared() {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.apply {
            trackButtonClick(
                mediaOverlay?.muteButton,
                mapOf(Pair("var2", (!VideoPreferences.isMuted).toString()), Pair("var3", getPlaybackPositionMs().toString()))
            )
        }
    }

    fun refreshLocation(manual: Boolean) {
        // With a known location, the home data is fetched for it, and a manual request also starts
        // the manual detection traces.
        if (LocationHelper.getCurrentLocation() != null) {
            if (manual) {
                TraceManager.startTrace2("LOCATION_DETECTION_MANUAL")
                JumboPerfTrace.markStart("LOCATION_DETECTION_MANUAL")
            }
            // Without a location, a HomeLocationFragment is added over the screen and the bottom
            // nav is disabled. onLocationFetched removes the fragment.
            homeViewModel.fetchLocationFromZomatoLocation(LocationHelper.getCurrentLocation())
        } else
            supportFragmentManager.beginTransaction()
                .apply { add(R.id.full_container, HomeLocationFragment.newInstance(), "home_location_fragment"); commitAllowingStateLoss() }
                .also { isBottomNavEnabled = false }
    }

    override fun getOffsetViewHeight(): Int = binding.offsetView?.layoutParams?.height ?: 0

    /**
     * Returns the view model for ConsumerLocationFragment.ActionListener or any type it is
     * assignable to, this activity for any type it is an instance of, and null otherwise. The cast
     * is unchecked.
     */
    override fun <T : Any?> get(clazz: Class<T>): T? = when {
        clazz.isAssignableFrom(ConsumerLocationFragment.ActionListener::class.java) -> homeViewModel
        clazz.isInstance(this) -> this
        else -> null
    } as T?

    override fun getHeaderData(): LiveData<SearchSnippetHeaderData?> = homeViewModel.searchSnippetHeaderData

    /**
     * Resumed means the explicit flag is true or the lifecycle has reached RESUMED.
     */
    override fun canContinue(): Boolean = isResumedFlag == true || lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun requestLocationUpdates(){
        homeViewModel.startLocationFetch()
        LocationHelper.getInstance().fetchLocation(this, false)
    }

    override fun showAeroBar() {
        AeroBarHelper.showAeroBar(this, false, true)
    }

    override fun getAeroBarData(): MutableLiveData<AeroBarData?> {
        return  homeViewModel.aeroBarData
    }

    var translationOffset = 0f

    var currentTabPosition = 0

    var isInitialized = false

    var mediaOverlayDisabled = false

    var mediaOverlayShown = false

    var tabFloatingViewData: TabFloatingViewData? = null

    var cachedFlag: Boolean? = null

    override fun addBounceBackSnippet(addBounceBackSnippetActionData: AddBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? AddBounceBackSnippetListener)?.addBounceBackSnippet(
                addBounceBackSnippetActionData
            )
        }
    }

    /**
     * The dummy status bar view shows only when shouldRemoveDummyStatusBar is exactly false; a
     * null value hides it. Color types other than DARK and LIGHT leave the icon style unchanged.
     */
    override fun updateStatusBarConfig(statusBarConfig: StatusBarConfig) {
        this.statusBarConfig = statusBarConfig
        when (statusBarConfig.statusBarColorType) {
            StatusBarConfig.StatusBarColorType.DARK -> StatusBarHelper.setDarkStatusBar(this)
            StatusBarConfig.StatusBarColorType.LIGHT -> StatusBarHelper.setLightStatusBar(this)
            else -> {}
        }
        ViewUtils.setStatusBarColor(this, statusBarConfig.statusBarColor)
        binding.statusBarView.visibility =
            if (statusBarConfig.shouldRemoveDummyStatusBar == false) View.VISIBLE else View.GONE
    }

    fun showMediaOverlay(view: View?, onComplete: (() -> Unit)?, shouldAnimate: Boolean) {
        // With overlays disabled, nothing happens and mediaOverlayShown stays false.
        if (mediaOverlayDisabled) {
            return
        }
        mediaOverlayShown = true
        // Track the overlay impression only once.
        val trackingData: BaseTrackingData? = mediaOverlay
        // The impression is tracked once per overlay object: isTracked is set before the call, so
        // later calls skip it.
        if (trackingData != null && !trackingData.isTracked) {
            mediaOverlay?.isTracked = true
            val configProvider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
            if (configProvider != null) {
                val trackingProvider: UiTrackingProvider? = configProvider.trackingProvider
                trackingProvider?.trackImpression(mediaOverlay)
            }
        }
        // The animation is posted to run after layout. A null onComplete becomes a no-op, and a
        // null view runs nothing.
        view?.post(HomeAnimationRunnable(this, view, onComplete ?: {}, shouldAnimate))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Shows the language-change state on the shimmer: the title and success image are hidden,
        // and a looping lottie and text are shown. This happens only while the activity is not
        // finishing or destroyed.
        if (!isFinishing and !isDestroyed) {
            val shimmerContent = binding.rootContainer

            val shimmer = shimmerContent.findViewById<LinearLayout?>(R.id.shimmerContent)

            shimmer?.apply {
                findViewById<ShimmerChildTextView?>(R.id.title)?.apply {
                    visibility = View.GONE
                }
                findViewById<ZLottieAnimationView?>(R.id.success_image)?.apply {
                    visibility = View.GONE
                }
                // Inflating a ViewStub takes the stub out of the hierarchy. Later lookups find no
                // stub, so the ?: branch shows the container already inflated and refreshes its
                // text.
                val stub = binding.rootContainer.findViewById<ViewStub?>(R.id.changeLangAnimation)
                val langAnimationLayout = binding.rootContainer.findViewById<LinearLayout?>(R.id.changeLanganimationContainer)

                stub?.apply {

                    layoutResource = R.layout.layout_lottie_n_text
                    val inflateView = inflate()
                    visibility = View.VISIBLE

                    inflateView?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))

                    inflateView?.findViewById<ZLottieAnimationView?>(R.id.lottie_animation)?.apply {
                        scale = 0.25f
                        // −1 is the lottie infinite repeat count, so the animation loops until the
                        // view goes away.
                        repeatCount = -1
                        setAnimation(R.raw.language_change)
                        playAnimation()
                    }
                    inflateView?.findViewById<ZTextView?>(R.id.lottie_text)?.apply {
                        // The text holds the default locale's display language in upper case, so
                        // it follows the configuration that was just applied.
                        ViewUtils2.setTextData(
                            this,
                            ZTextData.Companion.create(
                                optionalSpacingMultiplier = null,
                                textViewType = 26,
                                tagColor = R.color.sushi_grey_900,
                                text = ResourceUtils.getString(
                                    R.string.changing_language,
                                    Locale.getDefault().displayLanguage.let {
                                        it.uppercase(Locale.getDefault())
                                    }
                                )
                            )
                        )
                    }
                } ?: langAnimationLayout?.apply {
                    visibility = View.VISIBLE
                    findViewById<ZTextView?>(R.id.lottie_text)?.setText(
                        ResourceUtils.getString(
                            R.string.changing_language,
                            Locale.getDefault().displayLanguage.let {
                                it.uppercase(Locale.getDefault())
                            }
                        )
                    )
                }
            }

        }
        // The drawer data and the location fetch are refreshed on every configuration change,
        // whether or not the activity is finishing.
        val model = getHomeViewModel()
        model.repo.updateSideDrawerData(
            null,
            LocationHelper.getCityId(),
            model.viewModelScope
        )
        getHomeViewModel().fetchLocationFromZomatoLocation(LocationHelper.getCurrentLocation())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // When the location fragment is present, it gets the result and nothing else runs.
                // The run block executes only when the fragment is missing.
                supportFragmentManager.findFragmentByTag("home_location_fragment")
                    ?.onActivityResult(requestCode, resultCode, data)
                    ?: run {
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                // When the counter in LocationRetryState.retryCount exceeds 20, the
                                // counter and flag are reset and no new location update is
                                // requested; at 20 or below, updates are requested again.
                                if (LocationRetryState.retryCount > 20) {
                                    LocationRetryState.retryCount = 0
                                    LocationRetryState.isRetryLimitReached = false
                                } else {
                                    requestLocationUpdates()
                                }
                            }

                            else -> {
                                // A denied location request follows the remote flag. With the flag
                                // on, the location is refreshed unless a location flow is already
                                // active. With it off, fetching stops and LocationManager2 state
                                // is reset.
                                if (LocationHelper.isLocationRequestDenied(resultCode)) {
                                    if (FirebaseRemoteConfig.getInstance().getBoolean("enabled_failed_location_flow_v2")) {
                                        if (!getHomeViewModel().isLocationFlowActive)
                                        refreshLocation(false)

                                    } else {
                                        getHomeViewModel().stopLocationFetch()
                                        LocationManager2.resetLocationState()
                                    }
                                } else {
                                    // Any other failed result just stops the fetch.
                                    getHomeViewModel().stopLocationFetch()
                                }
                            }
                        }
                    }
            }

            // 17011 is the code openLocationMapActivityWithRequestCode starts with.
            17011 -> {
                // No action needed for this request code.
            }

            19993 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful login result runs the stored callback unless postLoginFlag was
                    // true. The callback is cleared either way, so it runs at most once.
                    contextCallback?.takeIf {
                        cachedFlag != true
                    }?.invoke(this@HomeActivity)
                }
                this.contextCallback = null
            }
        }
    }

    /**
     * Records the detection start time, then detects the location when the helper allows it,
     * otherwise refreshes it.
     */
    fun startLocationDetection(autoDetect: Boolean, shouldResetAddress: Boolean) {
        lastDetectionTimeMillis = System.currentTimeMillis()
        // The location check is scheduled on every call, before the permission branch.
        scheduleLocationCheck()
        // With permission and location services on, the data fetch runs with shouldResetAddress;
        // autoDetect adds the auto-detection trace. Otherwise refreshLocation gets autoDetect as
        // its manual flag.
        if (LocationHelper.hasLocationPermission() && LocationHelper.isLocationServiceEnabled()) {
            if (autoDetect) {
                TraceManager.startTrace2("LOCATION_DETECTION_AUTO")
                JumboPerfTrace.markStart("LOCATION_DETECTION_AUTO")
            }
            TraceManager.startTrace2("LOCATION_DETECTION_WITH_DATA")
            JumboPerfTrace.markStart("LOCATION_DETECTION_WITH_DATA")
            getHomeViewModel().fetchLocation(shouldResetAddress, false, false)
        } else {
            refreshLocation(autoDetect)
        }
    }

    var selectedIndex = 0

    var hasInitialized = false

    var isActivityVisible = false

    var isRefreshPending = false

    var bottomBarAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        var bundle = savedInstanceState
        // Tracks how long each startup checkpoint took, measured from GlobalStateHandler's
        // sequence start times.
        HomePageTracker.trackEvent(
            "app_start_sequence_check",
            (GlobalStateHandler.firstCheckpointTime - GlobalStateHandler.sequenceStartTime).toString(),
            (GlobalStateHandler.secondCheckpointTime - GlobalStateHandler.sequenceStartTime).toString(),
            (GlobalStateHandler.otherSequenceEndTime - GlobalStateHandler.otherSequenceStartTime).toString()
        )
        PerfTracker.startTrace("homeactivity_oncreate")
        AppLogger.logUiEvent(UI_EVENT_TYPE.ON_CREATE_START, UI_TYPE.APPLICATION, "HOME")
        // onDestroy unregisters this listener. onSharedPreferenceChanged only acts on
        // gold_mode_status.
        BasePreferencesManager.preferences.registerOnSharedPreferenceChangeListener(
            this
        )
        // Removing the saved fragment state before super.onCreate stops the FragmentManager from
        // restoring old fragments, so the adapter creates fresh pages.
        if (bundle != null) {
            bundle.remove("android:support:fragments")
        } else {
            val bundle2 = null
            bundle = bundle2
        }
        super.onCreate(bundle)
        HomePageTracker.trackEvent("home_activity_create")
        lifecycle.addObserver(pullToRefreshAudioHelper)
        // is-ar-capable is written as "0" when the flag is off, below API 24, or when the check
        // throws. Otherwise ArAvailabilityCallback receives the async result.
        try {
            val featureFlagProvider = applicationContext as? FeatureFlagProvider
            val featureFlags = featureFlagProvider?.getFeatureFlags()
            if (featureFlags != null && featureFlags.shouldRunARCheck) {
                if (Build.VERSION.SDK_INT >= 24) {
                    ArCoreApk.getInstance().checkAvailabilityAsync(
                        applicationContext,
                        ArAvailabilityCallback(
                            this,
                            featureFlags
                        )
                    )
                } else {
                    BasePreferencesManager.putString("is-ar-capable", "0")
                }
            } else {
                BasePreferencesManager.putString("is-ar-capable", "0")
            }
        } catch (e2: Exception) {
            BasePreferencesManager.putString("is-ar-capable", "0")
            AppLogger.logException(e2)
        }
        val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_home,
            findViewById<ViewGroup>(R.id.drawer_layout),
            false,
            null
        )
        this.binding = viewDataBinding as HomeActivityBinding
        // The layout is inflated without attaching to a parent, then set as the content view;
        // binding is usable from here on.
        setContentView(binding.root)
        val viewPager = binding.viewPager
        // Here stood viewPager.r(androidx.core.content.e(2)): a shrunk ViewPager call with an R8-merged
        // kind-2 argument; neither the member nor the object can be told, so nothing is set.
        val bottombar = binding.bottomNavigationBar
        val indicator = binding.bottomNavigationBarIndicator
        bottombar.setIndicator(indicator)
        try {
            // Keeps up to five pages on each side of the current one alive. A failure is logged
            // twice, once as it is and once wrapped in OffScreenSetException.
            viewPager.setOffscreenPageLimit(5)
        } catch (e: Throwable) {
            AppLogger.logException(e)
            val exceptionMessage = e.localizedMessage ?: "Offscreen set exception"
            AppLogger.logException(OffScreenSetException(exceptionMessage))
        }
        // The adapter is seeded with tabs, themes and font sizes the view model already holds, for
        // example after recreation, before the observers below attach.
        val pagerAdapter =
            HomeFragmentPagerAdapter(
                supportFragmentManager
            )
        val resource = getHomeViewModel().tabsData.value
        val data = resource?.data
        if (data != null) {
            pagerAdapter.tabs = data
            pagerAdapter.notifyDataSetChanged()
        }
        val themeData = getHomeViewModel().tabThemes.value
        if (themeData != null) {
            pagerAdapter.tabThemeData = themeData
        }
        val fontScalingEnabled = getHomeViewModel().fontScalingEnabled.value
        val tabsFontSizeData = getHomeViewModel().tabsFontSizeData.value
        // Both adapter font fields get selectedFontSizeData; the tabsFontSizeData observer below
        // does the same.
        pagerAdapter.selectedFontSizeData = tabsFontSizeData?.selectedFontSizeData
        val tabsFontSizeData2 = getHomeViewModel().tabsFontSizeData.value
        pagerAdapter.tabFontSizeData = tabsFontSizeData2?.selectedFontSizeData
        this.pagerAdapter = pagerAdapter
        // The adapter is attached before the bottom bar is bound, because the binding below reads
        // it back through viewPager.getAdapter().
        viewPager.setAdapter(pagerAdapter)
        // The view model is told of the tab, and the bar selects it, which moves the pager through
        // the ViewPagerTabSelectionListener added below (the view model alone moves nothing).
        bottombar.setOnTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int, tabId: String?) {
                getHomeViewModel().onTabSelected(position, tabId)
                bottombar.selectTab(position)
            }
        })
        // Bind the bottom navigation bar to the pager and its adapter
        bottombar.viewPager = viewPager
        val adapter = viewPager.getAdapter()
        if (adapter != null) {
            // The bottom bar reads tab data through the adapter, so an adapter without
            // BottomNavigationTabData.TabDataProvider is a hard error here rather than a silent blank
            // bar.
            if (adapter !is BottomNavigationTabData.TabDataProvider) {
                throw RuntimeException(
                    "Adapter must implement " + BottomNavigationTabData.TabDataProvider::class.java.name
                )
            }
            // The same adapter acts as the bar's pager adapter and its tab data source. The
            // callback is held weakly, so the bar does not keep the activity alive.
            bottombar.pagerAdapter = adapter
            bottombar.tabAdapter = adapter
            bottombar.callbackRef = WeakReference(this)
            if (adapter is BottomNavigationTabData.TabThemeProvider) {
                bottombar.themeProvider = adapter
            }
        }
        // Page changes and adapter swaps reach the bar through these listeners. The selection
        // listener is added only if the bar's list does not already contain an equal one.
        viewPager.addPageChangeListener(bottombar.PageChangeListener())
        viewPager.addAdapterChangeListener(bottombar.AdapterChangeListener())
        val tabSelectionListener = bottombar.ViewPagerTabSelectionListener()
        if (!bottombar.selectedListeners.contains(tabSelectionListener)) {
            bottombar.selectedListeners.add(tabSelectionListener)
        }
        val boundAdapter = bottombar.pagerAdapter
        if (boundAdapter != null) {
            // Registered on the adapter so the bar hears each notifyDataSetChanged from the
            // observers below.
            boundAdapter.registerDataSetObserver(bottombar.DataObserver())
        }
        // The bar starts on tab 0 whatever the pager holds; handleIntent may then select another
        // tab.
        bottombar.selectTab(0)
        // The instant cart observer is attached only when that LiveData exists at this point.
        val instantCartLiveData = InstantCartManagerImpl.instantCartLiveData
        if (instantCartLiveData != null) {
            instantCartLiveData.observe(
                this,
                HomeEventObserver(this, 1)
            )
        }
        getHomeViewModel().locationChangeEvent.observe(
            this,
            HomeActivityLocationObserver(this, 2)
        )
        getHomeViewModel().locationTitleEvent.observe(this, HomeLocationObserver(this, 2))
        getHomeViewModel().homeData.observe(this, HomeEventObserver(this, 3))
        getHomeViewModel().homeDataEvent.observe(
            this,
            HomeActivityDataObserver(this, 2)
        )
        getHomeViewModel().fontScalingEnabled.observe(
            this,
            HomeActivityEventObserver(this, 3)
        )
        // A font size change updates both font fields and rebinds the adapter; a null value clears
        // them.
        getHomeViewModel().tabsFontSizeData.observe(this) { fontSizeData ->
            this.pagerAdapter?.tabFontSizeData = fontSizeData?.selectedFontSizeData
            this.pagerAdapter?.selectedFontSizeData = fontSizeData?.selectedFontSizeData
            this.pagerAdapter?.notifyDataSetChanged()
        }
        getHomeViewModel().tabsData.observe(this) { tabsResource ->
            val tabs = tabsResource?.data
            // Loading or error states with no tabs keep the adapter's current tabs.
            if (!tabs.isNullOrEmpty()) {
                // update tabs to reflect in the HomeFragmentPagerAdapter
                this.pagerAdapter?.tabs = tabs
                this.pagerAdapter?.notifyDataSetChanged()
            }
        }
        getHomeViewModel().tabThemes.observe(this) { themeMap ->
            if (themeMap != null) {
                this.pagerAdapter?.tabThemeData = themeMap
                this.pagerAdapter?.notifyDataSetChanged()
            }
        }
        // tabsData has several observers: the adapter update above, this bottom bar visibility
        // one, and TabListResponseHandler.
        getHomeViewModel().tabsData.observe(this) { bootstrapResource ->
            updateTabNavigationBarVisibilityState(bootstrapResource?.data)
        }
        // The loaded tab list starts the quick-delivery SDK and opens a grocery link kept for it.
        getHomeViewModel().tabsData.observe(this, TabListResponseHandler(this)::invoke)
        getHomeViewModel().pageDataEvent.observe(this, HomeActivityDataObserver(this, 0))
        getHomeViewModel().activityEvent.observe(
            this,
            HomeActivityEventObserver(this, 1)
        )
        getHomeViewModel().locationPromptEvent.observe(
            this,
            HomeActivityLocationObserver(this, 1)
        )
        getHomeViewModel().favoriteEvent.observe(this, HomeActivityObserver(this, 1))
        getHomeViewModel().refreshEvent.observe(this, HomePipObserver(this, 1))
        getHomeViewModel().tabVisibilityEvent.observe(this, HomeObserver2(this, 1))
        getHomeViewModel().fallbackLocationEvent.observe(this, HomeLocationObserver(this, 1))
        getHomeViewModel().locationUpdateEvent.observe(this, HomeEventObserver(this, 2))
        getHomeViewModel().webViewEvent.observe(
            this,
            HomeActivityDataObserver(this, 1)
        )
        getHomeViewModel().highlightedTabData.observe(
            this,
            HomeActivityEventObserver(this, 2)
        )
        getHomeViewModel().actionEvent.observe(this, HomeActivityObserver(this, 2))
        val navigationBar = binding.bottomNavigationBar
        // The reselect listener is added only if the bar does not already hold an equal one.
        val tabListener = TabReselectListener(this)
        if (!navigationBar.reselectedListeners.contains(tabListener)) {
            navigationBar.reselectedListeners.add(tabListener)
        }
        binding.bottomNavigationBar.setOnTabClickListener(
            HomeTabSelectedListener(this)
        )
        getHomeViewModel().pipStateEvent.observe(
            this,
            HomePipObserver(this, 2)
        )
        // BackStackChangeListener hears each back stack change, including the DrawerFragment added
        // by toggleDrawerFragment.
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))
        // The aerobar attaches unless the startup config turns it off. Listener registration
        // follows shouldRegisterAeroBarOnStart in onStart, onStop and onDestroy.
        if (!ZomatoApp.instance.startupConfig.isAerobarDisabled()) {
            AeroBarManager.instance.attach(this)
        }
        UserLoggedInCallBackListener.register(this)
        // The receiver gets this activity for all three roles; onDeeplinkReceived launches the
        // stored deeplink.
        DeferredDeeplinkBroadcastReceiver(
            this,
            this,
            this
        )
        binding.drawerLayout.setOnApplyWindowInsetsListener(InsetsListener(this, 0))
        // The transparent status bar is set first; updateStatusBarConfig then applies dark icons
        // on a light color and stores the config.
        StatusBarHelper.setTransparentStatusBar(this)
        updateStatusBarConfig(StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR)
        binding.drawerLayout.addDrawerListener(
            DrawerStateBroadcaster(this)
        )
        JumboEventManager.getInstance()
        // JCacheSyncManager is created only when no instance exists, and syncing starts on every
        // onCreate.
        if (JCacheSyncManager.instance == null) {
            JCacheSyncManager.instance = JCacheSyncManager()
        }
        JCacheSyncManager.instance?.startSync()
        Thread(androidx.camera.camera2.internal.c2(applicationContext, 11)).start()
        if (CommonLib.isLoggedIn()) {
            // For a logged-in user, a stored ad id is tracked as a loginAdid event.
            val string = BasePreferencesManager.getString("ad_id", "")
            if (!TextUtils.isEmpty(string)) {
                Jumbo.trackWithSource(TrackingEvent.createEvent("loginAdid", string), "")
            }
        }
        ZLocationDB.getInstance(this.applicationContext)
        // handleIntent returns true only when it has already started location work itself. In
        // every other case auto detection runs with an address reset.
        if (!handleIntent(intent)) {
            startLocationDetection(true, true)
        }
        val mainPresenter = ActivityConfigHolder(this)
        mainPresenter.o2AppConfig.fetchAppConfig(AppConfigCallback(mainPresenter))
        UserManager.fetchUser(true)
        AppLogger.logUiEvent(UI_EVENT_TYPE.ON_CREATE_END, UI_TYPE.APPLICATION, "HOME")
        // 1 is DrawerLayout's LOCK_MODE_LOCKED_CLOSED, so swiping cannot open the navigation
        // drawer.
        binding.drawerLayout.setDrawerLockMode(1)
        val layoutParams = binding.navigationDrawer.getLayoutParams()
        val widthHeightLayoutParams: ViewGroup.MarginLayoutParams? =
            if (layoutParams is DrawerLayout.LayoutParams) layoutParams else null
        if (widthHeightLayoutParams != null) {
            // The drawer is pushed below the status bar by the status bar's height.
            widthHeightLayoutParams.topMargin = ViewUtils.getStatusBarHeight(this)
        }
        binding.navigationDrawer.setLayoutParams(widthHeightLayoutParams)
        val bottomContainer: View = binding.bottomContainer
        bottomContainer.post(androidx.asynclayoutinflater.view.b(10, bottomContainer, this))
        UploadManager.getInstance().addListener(this)
        // Parsed as (below API 33 and READ_EXTERNAL_STORAGE granted) or READ_MEDIA_IMAGES granted.
        // Either case is tracked as all_access.
        if (Build.VERSION.SDK_INT < 33 && PermissionChecks.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE") ||
            PermissionChecks.hasPermission(this, "android.permission.READ_MEDIA_IMAGES")
        ) {
            HomePageTracker.trackEvent("current_photo_permission", "all_access")
        } else {
            HomePageTracker.trackEvent("current_photo_permission", "none")
        }
        val powerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager?
        val isInPowerSaveMode = if (powerManager != null && powerManager.isPowerSaveMode) 1 else 0
        // location_mode stays −1 when the setting is missing. error then holds the exception
        // message, or settings_not_found when that message is null.
        var locationMode = -1
        var error: String?
        try {
            val resolver = applicationContext.contentResolver
            locationMode = Settings.Secure.getInt(resolver, "location_mode")
            error = ""
        } catch (tNFE: Settings.SettingNotFoundException) {
            error = tNFE.message
            if (error == null) {
                error = "settings_not_found"
            }
        }
        val trackAppLocationConfig = ZTracker.createBaseEvent()
        trackAppLocationConfig.eventName = "AppLocationConfig"
        // var4 records whether location is enabled (1/0), var5 the raw location mode, var6 power
        // save (1/0).
        trackAppLocationConfig.var4 = (if (LocationUtils.instance.isLocationEnabled()) 1 else 0).toString()
        trackAppLocationConfig.var5 = locationMode.toString()
        trackAppLocationConfig.var6 = isInPowerSaveMode.toString()
        android.support.v4.media.e.D(trackAppLocationConfig, 7, error)
        // Each subscription here has a matching unsubscribe in onDestroy, using the same listener
        // field.
        EventBus.subscribe(CrystalDataEvent, crystalDataListener)
        EventBus.subscribe(AppEvent, appEventListener)
        EventBus.subscribe(HomeClickEvent, homeClickListener)
        EventBus.subscribe(CartEvent, cartListener)
        EventBus.subscribe(PipEvent, pipObserver)
        EventBus.subscribe(WalletEvent, walletListener)
        EventBus.subscribe(LayoutChangeEvent, onLayoutChangeListener)
        // Move a logged-in user with only the old access token over to oauth, once per process
        val zomatoAccessToken = BasePreferencesManager.getZomatoAccessToken()
        // Migration is needed when there is no current access token, oauth is enabled, an old
        // token exists and the stored uid is non-zero.
        val shouldMigrateToken: Boolean
        if (zomatoAccessToken.length == 0 && BasePreferencesManager.getBoolean("oauth_enabled", false)) {
            val token = BasePreferencesManager.getOldAccessToken()
            shouldMigrateToken = token.length > 0 && BasePreferencesManager.getInt("uid", 0) != 0
        } else {
            shouldMigrateToken = false
        }
        // The process-wide flag is set before the migration request starts, so a recreated
        // activity does not start a second migration.
        if (shouldMigrateToken && !TokenMigrationState.migrationStarted.get()) {
            TokenMigrationState.migrationStarted.set(true)
            val loginHelper: OauthBaseLoginHelperImpl<*> = OauthLoginHelperHolder.getHelper()
            loginHelper.handleLoginAction(LoginActionRequest.Migration(LoginCallback2()))
        }
        PerfTracker.stopTrace("homeactivity_oncreate", null)
        // fetchSearchConfig runs on the IO dispatcher in the activity's lifecycle scope.
        // Exceptions are logged instead of crashing, and the job is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(
            kotlinx.coroutines.Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                AppLogger.logException(throwable)
            }
        ) {
            fetchSearchConfig()
        }
        val dontKeepActivitiesEvent = TrackingEvent.Builder()
        dontKeepActivitiesEvent.eventName = "is_dont_keep_activities_enabled"
        var soFar: Boolean
        try {
            // The developer setting always_finish_activities equal to 1 means
            // don't-keep-activities is on. Read errors count as off, and var1 holds "true" or
            // "false".
            soFar = Settings.System.getInt(
                ResourceUtils.appContext.contentResolver,
                "always_finish_activities",
                0
            ) == 1
        } catch (e3: Exception) {
            AppLogger.logException(e3)
            soFar = false
        }
        dontKeepActivitiesEvent.var1 = "" + soFar
        Jumbo.track(dontKeepActivitiesEvent.build())
        com.library.zomato.ordering.menucart.repo.MakeOrderResponseHolder.response = null
        // Adds one to the stored app launch count on every onCreate, including recreations.
        BasePreferencesManager.putInt(
            BasePreferencesManager.preferences
                .getInt("get_app_launch_count", 0) + 1,
            "get_app_launch_count"
        )
        // A non-null model opens the notification permission fragment with its data.
        getHomeViewModel().notificationPermissionData.observe(
            this
        ) { model: NotificationPermissionModel? ->
            if (model != null) {
                NotificationPermissionFragment.show(
                    supportFragmentManager,
                    model.data
                )
            }
        }
    }

    private val cartEventListener = HomePipObserver(this, 0)

    override fun onStop() {
        super.onStop()
        // The aerobar listener is removed here only when it is registered in onStart; otherwise
        // onDestroy removes it.
        if (ZomatoApp.instance.appConfig.shouldRegisterAeroBarOnStart()) {
            AeroBarManager.instance.removeListener(this)
        }
        // isResumed becomes false on stop, not on pause.
        isResumed = false
    }

    override fun removeBounceBackSnippet(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? RemoveBounceBackSnippetListener)?.removeBounceBackSnippet(removeBounceBackSnippetActionData)
        }
    }

    override fun isAeroBarVisible(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentByTag("DrawerFragment")
        // The aerobar counts as visible whenever the drawer fragment is absent or not added.
        return fragment == null || !fragment.isAdded
    }

    override fun refreshTabs() {
        pullToRefreshAudioHelper.refresh()
    }

    /**
     * The result is in seconds, not milliseconds: multiplier × lastEventId + current position /
     * 1000. With multiplier 1, lastEventId 45 and position 12000 ms it returns 57. A negative
     * position counts as 0.
     */
    fun getPlaybackPositionMs(): Long {
        val video = if (isAlternateTab) alternateVideoVM else nonContainerVideoVM
        val playbackPositionS =
            video?.playable?.let { playable ->
                playable.getLatestPlaybackInfo().positionMs.takeIf { it >= 0 }?.div(1000) ?: 0L
            } ?: 0L

        val res = multiplier.toLong() * (lastEventId ?: 0L) + playbackPositionS

        return res
    }

    override fun applyStatusBarDefault() {
        updateStatusBarConfig(StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR)
    }

    /**
     * The key holds the floating view's id and type; a null value appears as the text "null", so
     * each floating view has its own dismissed flag.
     */
    fun getVideoDismissedKey(): String {
        return "is_video_dismissed_once${floatingViewData?.floatingViewId}${floatingViewData?.floatingViewType}"
    }

    override fun findTab(tabId: String): Tab? {
        return getHomeViewModel().getTabById(tabId)
    }

    override fun getTabLiveData(): LiveData<*> {
        return getHomeViewModel().tabsData
    }

    /**
     * The drawer reloads for the current city in the view model's scope, so the work is cancelled
     * when the view model is cleared.
     */
    override fun refreshDrawer() {
        HomeRepoProvider.getRepo().updateSideDrawerData(
            null,
            LocationHelper.getCityId(),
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

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors onStop: when registration is not tied to onStart, the listener is removed here.
        if (!ZomatoApp.instance.appConfig.shouldRegisterAeroBarOnStart()) {
            AeroBarManager.instance.removeListener(this)
        }
        UserLoggedInCallBackListener.removeListener(this)
        BasePreferencesManager.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)

        UploadManager.getInstance().removeListener(this)

        // All RequestWrapper requests are cancelled and its client is closed.
        RequestWrapper.cancelAll()
        RequestWrapper.client.close()

        /* Release Video VMs */
        nonContainerVideoVM?.release()
        // Both players are released; a recreated activity builds new view models through the setup
        // methods.
        alternateVideoVM?.release()

        // With PIP enabled, the current floating view is marked dismissed, so shouldShowFloating
        // hides it next time unless persistentMedia is set.
        if (!BasePreferencesManager.getBoolean(
                getVideoDismissedKey(),
                false
            ) && isPipEnabled
        ) {
            BasePreferencesManager.putBoolean(getVideoDismissedKey(), true)
        }

        autoScroller?.stop()

        // Removes the listeners subscribed in onCreate, using the same instances.
        with(EventBus) {
            unsubscribe(CrystalDataEvent, crystalDataListener)
            unsubscribe(AppEvent, appEventListener)
            unsubscribe(HomeClickEvent, homeClickListener)
            unsubscribe(CartEvent, cartListener)
            unsubscribe(PipEvent, pipObserver)
            unsubscribe(WalletEvent, walletListener)
            unsubscribe(LayoutChangeEvent, onLayoutChangeListener)
        }
        FloatingToastDialog.dismissCurrent()

        // Clears every pending task on the main handler, including keyword cycling, auto collapse,
        // the PIP timeout and the delayed location check.
        handler?.removeCallbacksAndMessages(null)
        // The fetcher's communicator is cleared before the fetcher is dropped.
        locationFetcher?.communicator = null
        locationFetcher = null
        goldToggleData = null
    }

    /**
     * The full-screen button toggles between small and full-size players with BUTTON status.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        togglePipMode(PIPCollapseStatus.BUTTON)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The return value is ignored here: a new intent never starts the automatic location
        // detection that onCreate runs.
        handleIntent(intent)
        // An intent that names a sub tab closes the drawer so the chosen tab is visible.
        if (intent?.extras?.getString("initial_sub_tab_track_id") != null) {
            toggleDrawerFragment(false)
        }
    }

    override fun onPause() {
        super.onPause()
        isGoldToggleChecked = true
        animator?.cancel()
        // Both players pause; onResume restarts only the one that matches isAlternateTab.
        nonContainerVideoVM?.pause()
        alternateVideoVM?.pause()
        // The aerobar view holder is told its view is detached, when the container and view are
        // found.
        val aeroBarContainer = AeroBarHelper.findAeroBarContainer(this)
        aeroBarContainer?.let { container ->
            val barView = AeroBarHelper.findAeroBarView(this, container)
            barView?.let {
                AeroBarHelper.aeroBarViewHolder?.onViewDetached(it)
            }
        }
        // is_tab_default_selected is stored as true on every pause.
        BasePreferencesManager.putBoolean("is_tab_default_selected", true)

        // Stop instant cart polling
        InstantCartManagerImpl.savedCartHandler.post { InstantCartManagerImpl.stopPolling() }
    }

    @Deprecated("Deprecated in Java")

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Location permission
            3 -> {
                // Code 3 comes from requestPermission. When the location fragment is present it
                // handles the result alone.
                val fragment =
                    supportFragmentManager.findFragmentByTag("home_location_fragment")
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    return
                }
                // Access granted: an event goes to CleverTap and location updates are requested.
                // Access denied: the permission dialog explains the first permission. Empty
                // arrays, which mean the request was interrupted, fall back to a location fetch.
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
                    getHomeViewModel().fetchLocation(false, true, false)
                }
            }

            // Record audio permission
            7 -> {
                // For record audio, a denial shows the permission dialog. A grant goes to the
                // current TabsFragment, if the current page is one.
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
                    (pagerAdapter?.getFragmentAt(binding.viewPager.currentItem) as? TabsFragment)?.onRequestPermissionsResult(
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
        // Each resume tries the stored deeplink and reloads the current tab.
        launchPendingDeeplink()
        getHomeViewModel().loadTab(binding.viewPager.currentItem, false, true)
        if ((pagerAdapter?.count ?: 0) != 0) {
            // The timeout check needs loaded tabs and a recorded detection time. More than 15
            // minutes (900000 ms) since detection refetches the location when it is enabled and
            // fresh. At 10 minutes nothing happens, and the time is left as it was.
            lastDetectionTimeMillis?.let { previousTimeMillis ->
                val isMoreThanThreshold =
                    if (System.currentTimeMillis() - previousTimeMillis > 15 * 60 * 1000) {

                        true
                    } else {

                        null
                    }

                isMoreThanThreshold?.let {
                    val finalTimeMillis = previousTimeMillis
                    // The new time is stored before the location check, so the next resume
                    // measures from now even if no refetch runs.
                    lastDetectionTimeMillis = System.currentTimeMillis()
                    getHomeViewModel().previousTimestamp = finalTimeMillis
                    getHomeViewModel().currentTimestamp = lastDetectionTimeMillis ?: 0

                    if (LocationHelper
                            .isLocationEnabled() && LocationHelper.instance.isLocationFresh
                    ) {
                        // The event records the old and new times and the current coordinates
                        // before the refetch.
                        val event = EventRecord.EventRecordBuilder().apply {
                            this.eventName = "location_refreshed_after_timeout"
                            this.firstValue = finalTimeMillis.toString()
                            this.secondValue = lastDetectionTimeMillis.toString()
                            this.thirdValue = LocationHelper.instance.coordinates.latitude.toString()
                            this.fourthValue = LocationHelper.instance.coordinates.longitude.toString()
                        }.build()
                        Jumbo.trackEvent(event)

                        getHomeViewModel().fetchLocation(false, false, true)
                    }
                }

            }
        }
        isResumed = true
        isGoldToggleChecked = false

        // Only the paused player for the current mode restarts, and only when its view is visible
        // and shouldShowFloating passes.
        val isVideoPaused = nonContainerVideoVM?.playable?.isPlaying() == false
        if (isVideoPaused && !isAlternateTab && (floatingView?.isVisible == true && shouldShowFloating())) {
            nonContainerVideoVM?.play()
        } else if (alternateVideoVM?.playable?.isPlaying() == false && isAlternateTab && (binding.videoContainer.root.isVisible && shouldShowFloating())) {
            alternateVideoVM?.play()
        }
        // Status bar colour follows the drawer and the current tab
        val drawerFragment =
            supportFragmentManager.findFragmentByTag("DrawerFragment")
        val currentPagerItem = binding.viewPager.currentItem
        val currentTab: Tab? =
            run {
                binding.viewPager.adapter
            }.let { it as? HomeFragmentPagerAdapter }
                ?.tabs
                ?.let { tabs ->
                    ListUtils.getSafely(currentPagerItem, tabs)
                }
        val currentTabId = currentTab?.id
        if (drawerFragment?.isAdded == true) {
            window?.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } else {
            // The events v2 tab gets a black status bar; other tabs use status_bar_color; an open
            // drawer keeps it transparent.
            if (currentTabId == TabEnum.TAB_TYPE_EVENTS_V2) {
                window?.statusBarColor = ResourceUtils.getColor(R.color.sushi_black)
                StatusBarHelper.applyStatusBar(this)
            } else {
                window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)
            }
        }
        // The aerobar instance is cleared on every resume.
        AeroBarHelper.aeroBarInstance = null
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null) {
            when (key) {
                "gold_mode_status" -> {
                    goldToggleHelper?.let { holder ->
                        val isGoldModeEnabled = sharedPreferences?.getBoolean(key, false) ?: false
                        // The switch changes only when it differs from the stored value.
                        // skipNextChange is set before the programmatic change so the holder can
                        // tell it apart from a tap.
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
        // Calls LocationActivity's onStart by name, because several supertypes declare the member.
        super<LocationActivity>.onStart()
        if (ZomatoApp.instance.appConfig.shouldRegisterAeroBarOnStart()) {
            AeroBarManager.instance.registerListener(this)
        }
    }

    var isLocationPermitted: Boolean = false

    var calvizoDeeplink: String? = null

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

    fun onActionCompleted() {
    }

    /**
     * True as soon as any list-position fragment reports an item with this id.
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
     * True for a non-empty value whose cache entry is not true; a missing entry counts as not
     * true.
     */
    override fun isSameTab(key: String?, value: String?): Boolean = !TextUtils.isEmpty(value) &&
        HomeStateCache.entries?.get(key) != true

    override fun refreshCurrentPage() {
    }

    override fun refreshPageData() {
    }

    fun onActionCancelled() {
    }

    fun onItemEvent(first: Int, second: Int, data: Any?) {
    }

    override fun refreshOrp(data: ORPRefreshPageData?) {
    }

    override fun refreshMenu(data: MenuRefreshPageData?) {

    }

    override fun videoPlaybackEnded(): Boolean {
        // Each finished play raises the multiplier, so getPlaybackPositionMs adds another
        // lastEventId seconds.
        multiplier++
        floatingShown = false
        // floatingShown is cleared so shouldShowFloating fails until the next onPipExit, and the
        // gold FAB is marked visible.
        isGoldFabVisible = true
        if (isAlternateTab) {
            // On the alternate tab, the full-size player collapses automatically after 3000 ms; a
            // toggle before then cancels it.
            handler.postDelayed(collapseRunnable.value, 3000)
        } else {
            // On the small player, playback stops, the view is reattached and the binding is set
            // up again. isPipSetUp is already true, so the initial fade and playback block is
            // skipped.
            nonContainerVideoVM?.stopVideo()
            val data =
                ((getHomeViewModel().floatingViewData?.floatingViewData as? MediaOverlay)?.media as? Media)?.mediaData as?
                    NetworkVideoData
            nonContainerVideoVM?.attachPlayerView(binding.floatingPipContainer.layoutVideoBaseIncludeId.playerView)
            setupVideoView(floatingVideoBinding, data)
        }
        // Always returns false.
        return false
    }

    override fun scrollToBounceBackSnippet(actionData: ScrollToBounceBackSnippetActionData) {
        supportFragmentManager.fragments
            .mapNotNull { it as? ScrollToBounceBackSnippetListener }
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
     * After login, location detection runs without an address reset and the app config is fetched
     * again.
     */
    override fun userHasLoggedIn() {
        startLocationDetection(false, false)
        val configHolder = ActivityConfigHolder(this)
        configHolder.o2AppConfig.fetchAppConfig(AppConfigCallback(configHolder))
    }

    override fun updateNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    /**
     * Both accessors return the same lazy viewModel; the JvmName keeps the property getter from
     * clashing with getHomeViewModel on the JVM.
     */
    fun getHomeViewModel(): HomeViewModel = viewModel

    val homeViewModel: HomeViewModel
        @JvmName("homeViewModel") get() = viewModel

    override fun startLoginFlow(onPostLogin: (Context) -> Unit, postLoginFlag: Boolean?) {
        // The callback and flag wait for the login result; onActivityResult handles request code
        // 19993.
        contextCallback = onPostLogin
        cachedFlag = postLoginFlag
        CommonLib.openZomatoActivity(true, this, "HomePage", null)
    }

    override fun refreshCart(data: CartRefreshPageData?) {
    }

    fun handleEvent(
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
        // Only codes 1450 and 1451 have an effect: both reload the side drawer for the current
        // city. Other codes and the remaining arguments are ignored.
        if (code == 1450 || code == 1451) {
            val model = getHomeViewModel()
            model.repo.updateSideDrawerData(
                null,
                LocationHelper.getCityId(),
                model.viewModelScope,
            )
        }
    }


    /*

    * This method handles all the special deeplinks that the app receives
    * if this bool returns true the intent has been fully handled here and the method just exits
    * else continues with the flow
    * */
    /**
     * Opens the app's store listing; without a store app to handle it the failure is only logged.
     */
    fun openAppInPlayStore(activity: Activity) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.application.zomato"))
            )
        } catch (e: ActivityNotFoundException) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * Returns true only for a home intent carrying entity_type and entity_id, or for
     * force_refresh. The extras branches are exclusive and checked in order. A null intent or null
     * extras returns false.
     */
    fun handleIntent(intent: Intent?): Boolean {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                if (extras.getBoolean("should_show_unsupported_deeplink_dialog", false)) {
                    isLocationPermitted = true
                    // Update finishes the activity and opens the store listing; Dismiss only
                    // finishes.
                    DialogHelper.showDialog(
                        this,
                        ResourceUtils.getString(R.string.please_download_the_latest_app_version_from_the_play_store),
                        ResourceUtils.getString(R.string.update),
                        ResourceUtils.getString(R.string.dismiss),
                        { finish(); openAppInPlayStore(this) },
                        { finish() },
                    )
                } else if (extras.getBoolean("home", false)) {
                    if (extras.containsKey(
                            "entity_type",
                        ) && extras.containsKey("entity_id")
                    ) {
                        // The location comes from the entity extras, and the return skips the tab
                        // handling below.
                        val zomatoLocation = ZomatoLocation()
                        zomatoLocation.entityId =
                            extras.getInt("entity_id")
                        zomatoLocation.entityType =
                            extras.getString("entity_type")
                        getHomeViewModel().fetchLocationFromZomatoLocation(zomatoLocation)
                        return true
                    }
                } else if (extras.getBoolean("purchase_success", false)) {
                    // purchase_success starts detection but goes on to the tab handling, and the
                    // method still returns false.
                    startLocationDetection(false, false)
                } else if (extras.getBoolean("force_refresh")) {
                    startLocationDetection(false, false)
                    return true
                } else if (extras.getBoolean("choose_language", false)) {
                    val home = getHomeViewModel().homeData.value
                    // The language sheet opens only when home data allows language options, and
                    // the notification dot is hidden first.
                    if (home?.data?.showLangOptions == true) {
                        findViewById<View?>(R.id.lang_notification_dot)?.visibility =
                            View.GONE
                        with(LanguageBottomSheet) {
                            val fragment = newInstance(null, false, 500L)
                            supportFragmentManager?.let { fm -> fragment.show(fm, "LanguageBottomSheet") }
                        }
                    }
                } else if (extras.getBoolean("nu_referral", false)) {
                    getHomeViewModel()?.apply {
                        repo.run {
                            // Missing extras take defaults: type collect_rewards, game id −1,
                            // requires_login 1. Country and city come from stored preferences.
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
                            for (key in params.keys) {
                                builder.addFormDataPart(key, params[key].toString())
                            }
                            getHomeViewModel().repo.dataFetcher.postMultipart(builder.build(), getHomeViewModel().repo.nuCollector)
                        }
                    }
                    // A new observer with an empty handler is added each time a referral intent
                    // arrives.
                    getHomeViewModel()?.nuCollectorEvent?.observe(
                        this,
                        EventObserver {
                        },
                    )
                }
                /**
                 * This block of code reads the tab, sub tab and query params the screen should open with
                 */
                intent.extras?.let {
                    // Reached for every intent with extras except the two early returns. Absent
                    // keys overwrite earlier values with null.
                    selectedTab = it.getSerializable("initial_tab_enum") as? TabEnum
                    calvizoDeeplink = it.getString("calvizo_deeplink")
                    initialSubTabTrackId = it.getString("initial_sub_tab_track_id")

                    extraParams =
                        it.getSerializable("query_params") as?
                            HashMap<String, String>
                }
                //this passes the query params on to the home repo
                if (extraParams != null && selectedTab == null) {
                    // Query params go to the repo only when no tab was requested. Detection
                    // restarts only when home data has already loaded.
                    getHomeViewModel().updateQueryParams(extraParams!!)
                    if (getHomeViewModel().homeData.value != null) {
                        startLocationDetection(false, false)
                    }
                }
                this.intent?.getParcelableExtra<ZLatLng>("geo_intent_latitude_longitude")?.let {
                    getHomeViewModel().setLastLatLng(it)
                }
                // May replace selectedTab with the tab that owns initialSubTabTrackId.
                updateSelectedTab()
                val initialTab = selectedTab
                // The requested tab is selected by its index in the loaded list and then cleared.
                // If tabs have not loaded, selectedTab stays set.
                initialTab?.let {
                    (getHomeViewModel().tabsData.value as Resource<List<Tab>>?)?.data?.withIndex()
                        ?.forEach { (index, tab) ->
                            val tabEnum1 = tab.id
                            if (tabEnum1 == selectedTab) {
                                getHomeViewModel().selectTab(index, tabEnum1.id)
                                selectedTab = null
                            }
                        }
                }
                // The sub tab is selected only when a tab was resolved; the track id is cleared
                // after that.
                initialSubTabTrackId?.let { trackId ->
                    initialTab?.let { tab ->
                        selectSubTab(tab, trackId)
                        initialSubTabTrackId = null
                    }
                }
            }
        }
        // All other paths return false, so onCreate runs automatic location detection for them.
        return false
    }

    override fun getVisibilityLiveData(): LiveData<Boolean> = getHomeViewModel().visibilityLiveData
}
