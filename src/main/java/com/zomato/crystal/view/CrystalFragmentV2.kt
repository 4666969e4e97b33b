/*
 * Hosts the order tracking page. onViewCreated binds every view, builds the view model through its
 * factory, wires two list adapters, subscribes dozens of LiveData streams and adds the top and
 * bottom-sheet child fragments; after that the view model drives the UI through those observers.
 * The remaining methods handle the header, the refresh spinner and alerts, the status bar, map
 * padding, bottom sheet height and the one-time order success animation, and forward activity
 * results, snippet updates and lifecycle events to child fragments. State is shared through public
 * fields that the split-out observer and listener classes read and write, so most fields are
 * nullable and stay null until onViewCreated. onDestroy mirrors the setup by releasing animator
 * listeners, the broadcast receiver, EventBus registrations, posted handler tasks and the
 * coroutine job.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.WindowInsetsApplier
import com.application.zomato.tabbed.home.HomeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.library.zomato.ordering.location.search.ui.LocationSearchObserver
import com.library.zomato.ordering.searchv14.SearchObserver
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.CallbackObserver
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseinterface.LifecycleStateListener
import com.zomato.android.zcommons.dialogs.ClickActionListener
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.cartkit.genericcartV2.MultiSourceObserver
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.communicator.CrystalTrackingHelper
import com.zomato.crystal.data.CrystalPageEventKey
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.InstructionResponse
import com.zomato.crystal.data.OrderStatusEventKey
import com.zomato.crystal.data.OrderSuccessData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalFetcherV2Impl
import com.zomato.crystal.repository.CrystalRepository2
import com.zomato.crystal.util.BlockerVisibilityChecker
import com.zomato.crystal.util.CrystalActionHandler
import com.zomato.crystal.util.CrystalCuratorV2Impl
import com.zomato.crystal.util.CrystalRendererHelper
import com.zomato.crystal.util.CrystalSnippetInteractionProviderV2Impl
import com.zomato.crystal.util.CrystalSpacingConfigurationProviderV2
import com.zomato.crystal.util.PipUtils
import com.zomato.crystal.util.RVType
import com.zomato.crystal.util.RiderMovementTracker
import com.zomato.crystal.util.mqtt.MqttClientProvider
import com.zomato.mqtt.ZMqttClient
import com.zomato.crystal.viewmodel.CrystalFragmentV2VM
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.crystal.viewmodel.CrystalFragmentVM
import com.zomato.crystal.viewmodel.CrystalStateVM
import com.zomato.crystal.viewmodel.MapCrystalVM
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.applySystemBarInsets
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getScreenHeight
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.setViewCornerRadius
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetInterface
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderStyleSource
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements several host interfaces so child fragments and helpers can ask it for the view model
 * (through get), the scratch card and lottie views, blocker state and sheet visibility. It is also
 * its own CoroutineScope, whose job lives until onDestroy.
 */
class CrystalFragmentV2 :
    BaseFragment(),
    BlockerVisibilityChecker,
    InstallStateUpdatedListener,
    CoroutineScope,
    CrystalBottomSheetFragmentV2.CrystalBottomSheetListener,
    RiderSheetHost,
    UpdateSnippetInterface,
    CrystalSupportPageFragment.DismissCallback,
    LifecycleStateListener {

    /**
     * Builds the fragment with its arguments; onViewCreated reads them back under the same keys.
     */
    companion object CrystalFragmentCompanion {
        fun newInstance(tabID: String, sourceTracking: String?, queryParams: HashMap<*, *>?) =
            CrystalFragmentV2().apply {
                val bundle = Bundle().apply {
                    putString("tabId", tabID)
                    putString("source_tracking", sourceTracking)
                    // With no params an empty string is stored instead, so the HashMap cast in
                    // onViewCreated yields null and the view model receives no deeplink params.
                    putSerializable("deeplink_params", queryParams ?: "")
                }
                arguments = bundle
            }
    }

    /**
     * Registered for the local broadcast "action_refresh_crystal" in onActivityCreated and
     * unregistered in onDestroy; each broadcast logs a funnel event and refreshes the page without
     * a loader.
     */
    val refreshReceiver =
        CallbackReceiver { trackFunnelEvent("crystal_fragment_refresh_receiver", false) }
    /**
     * Main-thread handler for alert hides, delayed header refreshes and map padding updates; every
     * pending task on it is removed in onDestroy.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Among the shown code it carries only the delayed refresh posted by scheduleRefresh;
     * onDestroy clears it too.
     */
    val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Set in onViewCreated through ViewModelProvider, so it is null before that and also when no
     * context was available there.
     */
    var crystalViewModel: CrystalFragmentV2VM? = null

    /**
     * Every view field from here on is bound in onViewCreated and stays null until then; an id
     * missing from the layout leaves its field null.
     */
    var baseFragmentContainer: FrameLayout? = null
    var orderSwitcherView: LinearLayout? = null
    var toolbar: Toolbar? = null

    var rootView: ConstraintLayout? = null
    var bgLottieView: ZLottieAnimationView? = null
    var bgImageView: ZRoundedImageView? = null
    var toolbarShimmerView: ShimmerView? = null
    var parentOverlay: BaseNitroOverlay<NitroOverlayData>? = null
    var pipTopLogo: ZRoundedImageView? = null
    var pipBottomView: LinearLayout? = null

    var fragmentContainerView: LinearLayout? = null
    var fragmentAlphaOverlay: View? = null

    var ordersRecyclerView: ZTouchInterceptRecyclerView? = null
    var timelineRecyclerView: ZTouchInterceptRecyclerView? = null
    var toolbarArrowBack: ZIconFontTextView? = null
    var timelineContainer: ConstraintLayout? = null
    var headerTimelineSeparator: ZSeparator? = null
    var orderStatusTitle: ZTextView? = null
    var orderStatusSubtitle: ZTextView? = null
    var timelineDelaySnippet: CrystalSnippetV2Type1? = null

    var headerSubtitle: ZTextView? = null
    var headerSubtitleContainer: ConstraintLayout? = null
    var headerIcon: ZIconFontTextView? = null
    var headerTitle: ZTextView? = null
    var headerSubtitle2: ZTextView? = null
    var rightButton: ZButton? = null
    var headerPillContainer: LinearLayout? = null
    var refreshButton: ZIconFontTextView? = null
    var refreshButtonContainer: FrameLayout? = null
    var refreshPillContainer: LinearLayout? = null
    var refreshAlertTitle: ZTextView? = null
    var infoAlertTitle: ZTextView? = null
    var centreLottieLayout: LinearLayout? = null
    var centreLottieText: ZTextView? = null
    var centreLottieView: ZLottieAnimationView? = null
    var blurTimelineImage: ZRoundedImageView? = null
    var topTrackerTitle: ZTextView? = null
    var topTrackerSubtitle: ZTextView? = null
    var topTrackerRightTag: ZTextView? = null

    var bottomSheetFragmentContainer: FrameLayout? = null

    var shimmerViewBottomSheet: ShimmerView? = null

    var orderSwitcherViewTitle: ZTextView? = null

    var overlay: BaseNitroOverlay<NitroOverlayData>? = null

    var rootConstraintLayout: ConstraintLayout? = null

    var separator: ZSeparator? = null

    var shimmerCrystalLayout: View? = null

    var toolbarLayout: View? = null

    var topTracker: View? = null

    var centerSecondaryTitle: ZTextView? = null
    var centerSecondarySubtitle: ZTextView? = null
    var leftPillImageView: ZRoundedImageView? = null
    var leftPillTextView: ZTextView? = null
    var rightPillImageView: ZRoundedImageView? = null
    var rightPillTextView: ZTextView? = null
    var leftPillView: LinearLayout? = null
    var rightPillView: LinearLayout? = null
    var pillSeparator: View? = null

    var headerSubtitle3: ZTextView? = null
    var fullPageLottie: ZLottieAnimationView? = null
    var bottomLottieView: ZLottieAnimationView? = null

    var cachedTitle: String? = null
    var bottomAnimationUrl: String? = null
    var bgAnimationUrl: String? = null
    var lastPillState: String? = null
    var orderId: String? = null
    var topOffset: Int? = null

    var appUpdateManager: AppUpdateManager? = null

    val pipTopMargin = 10F
    val pipCornerRadius = 15F
    val pipSpacing = 16F
    /**
     * Delay before map padding is recomputed after a header transition, and before a scheduled
     * refresh runs.
     */
    val animationDelayMs = 200L
    /**
     * Duration of the overlay fade built in onViewCreated.
     */
    val shortFadeDurationMs = 100L
    val longFadeDurationMs = 200L

    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    var activityInteraction: CrystalFragmentListener? = null

    /**
     * Adapter for the orders list; timelineAdapter backs the timeline list. Both are built in
     * onViewCreated from the same interaction provider, so neither exists before it.
     */
    var universalAdapter: UniversalAdapter? = null
    var timelineAdapter: UniversalAdapter? = null
    // The split-out observers and providers reach the timeline adapter and the view model by these names.
    val adapter: UniversalAdapter? get() = timelineAdapter
    val viewModel: CrystalFragmentV2VM? get() = crystalViewModel
    val initModel: CrystalFragmentV2VM? get() = crystalViewModel
    // Keeps the response mediator active; the view model handles each response itself.
    val crystalResponseObserver = Observer<com.zomato.crystal.data.CrystalResponseV2> {}

    /**
     * Remembered by setStatusBarColor so onDismissed can restore the color after the support page
     * closes.
     */
    var lastStatusBarColor: Int? = null
    /**
     * Assigned in onViewCreated and again on each animateBottomSheet call; both read the behavior
     * attached to the same container's layout params, so they refer to the same object.
     */
    var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null

    /**
     * Keeps the order status LiveData observed with an empty handler.
     */
    val orderStatusObserver = Observer<Any?> {}

    /**
     * Built anew each time the order success lottie starts with an address visibility duration;
     * onStop cancels it.
     */
    var orderSuccessAnimatorSet: AnimatorSet? = null
    val toastDurationMs = 500L
    val longDelayMs = 2000L
    /**
     * Duration of the lottie scale in the order success animation.
     */
    val mediumDelayMs = 1500L
    var snippetInteractionProvider: CrystalSnippetInteractionProviderV2Impl? = null
    /**
     * While true, startRotation restarts the refresh spin each time it ends.
     */
    var isAnimationRunning: Boolean = false
    /**
     * Blocks re-entry into animateBottomSheet while a height animation runs; set when the
     * animation starts and cleared when it ends.
     */
    var isBottomSheetAnimating = false
    // True while the bottom sheet fragment reports the keyboard as shown.
    val keyboardVisible: Boolean
        get() = (childFragmentManager.findFragmentByTag("CrystalBottomSheetFragmentV2") as? CrystalBottomSheetFragmentV2)?.liveData?.value == true
    /**
     * Stamped when a forward refresh spin stops.
     */
    var lastRefreshTime: Long = 0L
    // Refresh taps since the last full fetch; CrystalClickListener escalates on repeats.
    var clickCount = 0
    /**
     * Screen height minus toolbar height, set in onViewCreated.
     */
    var bottomSheetHeight = 0
    var peekHeight = 0
    // Height of the view holding this fragment; 0 before layout.
    val parentHeight: Int get() = (view?.parent as? View)?.height ?: 0
    var trackingEnabled = false

    /**
     * Created in onViewCreated on the refresh button; startRotation reuses this one instance.
     */
    var rotationAnimator: ObjectAnimator? = null
    var statusBarColorOverride: Int? = null
    var fadeAnimator: ObjectAnimator? = null

    var emptyView: View? = null
    var bottomSheetBackground: View? = null
    var imageView: ZRoundedImageView? = null
    var tooltipAnchorView: View? = null
    var listHeaderView: View? = null
    var listFooterView: View? = null
    var topContainer: View? = null
    var titleTextView: ZTextView? = null
    var subtitleTextView: ZTextView? = null
    var tertiaryTextView: ZTextView? = null
    var errorView: View? = null
    var loaderView: View? = null
    var collapsedView: View? = null
    var expandedView: View? = null
    var pipTitleView: ZTextView? = null
    var pipSubtitleView: ZTextView? = null
    var statusBarHeight: Int = 0
    var headerContainer: View? = null
    var overlayContainer: View? = null
    var actionButtonsLayout: View? = null
    var toolbarView: View? = null
    var contentContainer: View? = null
    var bgColorView1: View? = null
    var bgColorView2: View? = null
    var refreshButtonLayout: View? = null
    var pipView: View? = null
    // Shown/hidden by the PiP toggle (ViewToggleRunnable kind 2).
    var headerView: View? = null
    var footerView: View? = null
    var pipCloseView: View? = null
    var playerView: View? = null
    var actionView: View? = null
    /** True when PiP was left by cancelling rather than closing it. */
    var cancelledFlag: Boolean = false
    var hiddenView: View? = null
    var headerEndView: View? = null
    var headerTitleLayout: View? = null
    var snippetLoaderView: View? = null
    var shimmerLayout: ShimmerView? = null
    var snippetTitle: ZTextView? = null
    var snippetSubtitle: ZTextView? = null
    var snippetTag: ZTextView? = null
    var snippetContainer: View? = null
    var snippetSeparator: ZSeparator? = null

    // Set once the snippet loader has been shown
    var isSnippetLoaderShown = false

    // Header text sizes in sp, reapplied after text data is set
    val titleTextSize = 14F
    val subtitleTextSize = 12F
    val tertiaryTextSize = 12F
    val leftIconTextSize = 20F
    val actionButtonTextSize = 12F
    val tooltipDelay = 500L
    val animationDuration = 200L

    // Set when the next header should skip its animation; cleared once consumed
    var skipHeaderAnimation = false
    /**
     * Captured in onStop and consumed in onStart so the header is refreshed once after leaving
     * PiP.
     */
    var wasInPipMode = false
    var isFirstLoad = true
    var mediaPlayer: MediaPlayer? = null
    var tabId: String? = null

    /**
     * Last status bar style set by this fragment; onDismissed reapplies it.
     */
    var currentStatusBar: CurrentStatusBar = CurrentStatusBar.DARK

    /**
     * Registered under both CrystalPageEventKey and OrderStatusEventKey in onViewCreated and
     * unregistered from both in onDestroy.
     */
    val eventListener = CrystalFragmentDataObserver(this, 3)
    /**
     * A fresh Job on the main dispatcher. Cancelling it in onDestroy stops every coroutine started
     * through this fragment's own scope, such as the delayed second haptic.
     */
    val crystalCoroutineContext: CoroutineContext = Job() + Dispatchers.Main

    /**
     * Sends one analytics event per call. The presence flags are "1" or "0", and a null duration
     * becomes the string "null", so an animation with a URL but no image name or duration is
     * tracked as ("1", "0", "null", source, ...). The last field carries the cart preference as
     * "true" or "false".
     */
    fun trackOrderSuccessAnimation(data: OrderSuccessData?, source: String) {
        val handler = OrderTrackingSDK.getHandler()
        val hasUrl = if (data?.animation?.url.isNullOrEmpty()) "0" else "1"
        val hasImageName = if (data?.animation?.imageName.isNullOrEmpty()) "0" else "1"
        val visibilityDuration = data?.addressVisibilityDuration.toString()
        CrystalTrackingHelper.run {
            handler.trackEvent(
                "OrderSuccessAnimationShown",
                hasUrl,
                hasImageName,
                visibilityDuration,
                source,
                data?.animation?.url,
                data?.animation?.imageName,
                BasePreferencesManager.getBoolean("is_from_cart_make_order", false).toString()
            )
        }
    }

    /**
     * Does nothing while the PiP preference is set. delayed posts the transition 100 ms later on
     * mainHandler, so onDestroy drops it if the fragment is destroyed first.
     */
    fun refreshHeader(delayed: Boolean = false, data: HeaderData? = null) {
        if (BasePreferencesManager.getBoolean("current_pip_mode", false)) return
        if (delayed) {
            mainHandler.postDelayed({ animateHeaderTransition(data) }, 100L)
        } else {
            animateHeaderTransition(data)
        }
    }

    /**
     * Same as refreshHeader with no delay.
     */
    fun updateHeader(data: HeaderData?) = refreshHeader(data = data)

    /**
     * Handles lifecycle state change event on parent and call it for all the child fragments
     *
     * @param event
     */
    override fun onLifecycleEventChanged(event: Lifecycle.Event) {
        childFragmentManager.fragments.forEach {
            if (it is LifecycleStateListener) {
                it.onLifecycleEventChanged(event)
            }
        }
    }

    /**
     * Spins the refresh button through the keyframes set in onViewCreated, three full turns in
     * 2000 ms. A call while it already runs is ignored. With reverse false the spin restarts at
     * each end while isAnimationRunning stays true; once that flag drops, the refresh alert may
     * show and lastRefreshTime is stamped. With reverse true only the alert check runs.
     */
    fun startRotation(reverse: Boolean, checkRefresh: Boolean) {
        if (rotationAnimator?.isRunning == true) return
        // Clears the end listener of an earlier call, so only this call's reverse and checkRefresh
        // decide what happens when the spin ends.
        rotationAnimator?.removeAllListeners()
        rotationAnimator?.addUpdateListener { animator ->
            refreshButton?.rotation = animator.animatedValue as Float
        }
        rotationAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // No implementation needed
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!reverse) {
                    if (isAnimationRunning) {
                        rotationAnimator?.start()
                    } else {
                        if (checkRefresh) {
                            val currentActivity = activity
                            // The alert shows only when it is not already visible and both
                            // fragment and activity are still alive, because the end callback can
                            // arrive during teardown.
                            if (refreshAlertTitle?.visibility != View.VISIBLE && isAdded &&
                                currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed
                            ) {
                                showRefreshAlert(true)
                            }
                        }
                        // Stamped even when checkRefresh is false, so every completed forward spin
                        // updates the refresh time.
                        lastRefreshTime = System.currentTimeMillis()
                    }
                } else if (checkRefresh) {
                    val currentActivity = activity
                    if (refreshAlertTitle?.visibility != View.VISIBLE && isAdded &&
                        currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed
                    ) {
                        showRefreshAlert(true)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // No implementation needed
            }

            override fun onAnimationRepeat(animation: Animator) {
                // No implementation needed
            }

        })
        rotationAnimator?.duration = 2000
        rotationAnimator?.start()
    }

    /**
     * Nothing happens without a live activity or below API 23. LIGHT sets the
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit of systemUiVisibility. Any other value clears that same
     * bit. All other flags are left untouched.
     */
    fun setStatusBarStyle(currentStatusBar: CurrentStatusBar) {
        val activity: Activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return // Activity is either finishing or destroyed
        }

        if (currentStatusBar == CurrentStatusBar.LIGHT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * Visible here means only that a CrystalSupportPageFragment is found under its tag in the
     * child fragment manager.
     */
    override fun isSheetVisible(): Boolean {
        return childFragmentManager.findFragmentByTag("CrystalSupportPageFragment") as? CrystalSupportPageFragment != null
    }

    /**
     * Hands the heights of the overlaying views to the view model as map padding. In PiP the top
     * logo and bottom view heights are used, falling back to 40 and 75 while a view measures 0; a
     * view that is not bound gives null instead of the fallback. Outside PiP the top is toolbar
     * plus timeline height and the bottom stays null: a 168 px toolbar and a 300 px timeline give
     * a top of 468. Values come from the last measure pass, so animateHeaderTransition posts this
     * 200 ms after its transition ends.
     */
    fun updateMapPadding() {
        val isPipActive = BasePreferencesManager.getBoolean("current_pip_mode", false)
        val topPadding: Int?
        var bottomPadding: Int? = null

        if (isPipActive) {
            topPadding = if (pipTopLogo?.measuredHeight == 0) {
                40
            } else {
                pipTopLogo?.measuredHeight
            }
            bottomPadding = if (pipBottomView?.measuredHeight == 0) {
                75
            } else {
                pipBottomView?.measuredHeight
            }
            crystalViewModel?.updateGoogleMapPadding(topPadding, bottomPadding)
        } else {
            topPadding = (toolbar?.measuredHeight ?: 0) + (timelineContainer?.measuredHeight ?: 0)
        }
        crystalViewModel?.updateGoogleMapPadding(topPadding, bottomPadding)
    }

    /**
     * Stores the color for a later restore before applying it; without an activity only the stored
     * value changes.
     */
    fun setStatusBarColor(color: Int) {
        lastStatusBarColor = color
        activity?.window?.statusBarColor = color
    }

    /**
     * A snippet's scratch card blocker counts as shown while the bottom sheet's blocker queue is
     * showing it.
     */
    override fun isBlockerShown(scratchCardSnippetID: String): Boolean {
        val blockerManager = (childFragmentManager.findFragmentByTag("CrystalBottomSheetFragmentV2") as? CrystalBottomSheetFragmentV2)?.blockerItemsHelper ?: return false
        return blockerManager.isBlockerShowing.get() && blockerManager.blockerItemHelper.scratchCardData?.snippetId == scratchCardSnippetID
    }

    /**
     * Creates a new transparent ScratchCardIntroAnimView on every call and adds it to the root
     * layout, centred horizontally between the toolbar bottom and the parent bottom. Returns null
     * when detached, when the activity is finishing or destroyed, or before the root layout is
     * bound.
     */
    override fun getScratchCardView(): ScratchCardIntroAnimView? {
        val currentActivity = activity
        if (!isAdded || currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) return null

        // Add scratch card view to the parent layout
        val parentLayout = rootConstraintLayout ?: return null
        val context = parentLayout.context
        val scratchCard = ScratchCardIntroAnimView(context).apply {
            val scratchCardId = View.generateViewId()
            id = scratchCardId
            // Width and height both come from dimen_0; the constraints below then position the
            // view.
            val size = parentLayout.resources.getDimensionPixelOffset(R.dimen.dimen_0)
            layoutParams = ConstraintLayout.LayoutParams(size, size)
            alpha = 0f
        }
        parentLayout.addView(scratchCard)
        // The set is cloned after addView so the new child is included when the constraints are
        // applied.
        ConstraintSet().apply {
            clone(parentLayout)
            // Center horizontally
            connect(scratchCard.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(scratchCard.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(scratchCard.id, ConstraintSet.TOP, R.id.toolbar_background, ConstraintSet.BOTTOM)
            connect(scratchCard.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(parentLayout)
        }
        return scratchCard
    }

    /**
     * Without an icon code the back arrow keeps its glyph and only its color changes: the data
     * color when it resolves, otherwise defaultColor, which is also used before attach when
     * context is null. With a code the whole icon data is applied.
     */
    fun updateHeaderIcon(data: IconData?, defaultColor: Int) {
        val code = data?.code
        if (code.isNullOrEmpty()) {
            toolbarArrowBack?.let { arrowBack ->
                val context = context
                val finalColor =
                    if (context != null) {
                        context.getColorFromData(data?.color) ?: defaultColor
                    } else {
                        defaultColor
                    }
                arrowBack.setTextColor(finalColor)
            }
        } else {
            toolbarArrowBack?.setIconData(data)
        }
    }

    /**
     * Returns one shared full-screen lottie. The first call creates it with id
     * lottieAnimationView, raises it by sushi_spacing_extra elevation above lower-elevation
     * siblings and pins all four sides to the root layout; later calls find it by that id. Before
     * attach it returns null. If the root layout is not bound, the new view is returned without a
     * parent, and the next call creates another.
     */
    override fun getLottieView(): ZLottieAnimationView? {
        // Reuse existing lottie if already added
        val existing = rootConstraintLayout?.findViewById<ZLottieAnimationView>(R.id.lottieAnimationView)
        if (existing != null) return existing

        val context = context ?: return null
        val lottie = ZLottieAnimationView(context).apply {
            id = R.id.lottieAnimationView
            scaleType = ImageView.ScaleType.CENTER_CROP
            elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
        }

        rootConstraintLayout?.let { parent ->
            parent.addView(lottie)

            val set = ConstraintSet()
            set.clone(parent)

            // Link 4 sides of lottie to parent
            set.connect(lottie.id, ConstraintSet.START, parent.id, ConstraintSet.START, 0)
            set.connect(lottie.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, 0)
            set.connect(lottie.id, ConstraintSet.END, parent.id, ConstraintSet.END, 0)
            set.connect(lottie.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)

            set.applyTo(parent)
        }
        return lottie
    }

    /**
     * Runs when the support page closes and restores the status bar: the last color set through
     * setStatusBarColor, or the default color, plus the saved style.
     */
    override fun onDismissed() {
        setStatusBarColor(lastStatusBarColor ?: ResourceUtils.getColor(R.color.status_bar_color))
        setStatusBarStyle(currentStatusBar)
    }

    /**
     * Forwards the update to every child fragment that implements UpdateSnippetInterface; this
     * fragment's own views are not touched.
     */
    override fun updateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        childFragmentManager.fragments.forEach {
            if (it is UpdateSnippetInterface) {
                it.updateSnippet(updateSnippetActionData)
            }
        }
    }

    /**
     * Only the DOWNLOADED status acts. It tracks success with the view model's ids, which are
     * empty strings without a view model, asks Play Core to complete the update, and unregisters
     * so this runs once. Every other status is ignored.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            OrderTrackingSDK.getHandler().trackAppUpdateSuccess(
                crystalViewModel?.getResId() ?: "",
                crystalViewModel?.getTabId() ?: ""
            )
            appUpdateManager?.completeUpdate()
            appUpdateManager?.unregisterListener(this)
        }
    }

    /**
     * A new WeakReference on each call; it holds null when the fragment is detached.
     */
    override fun getActivityReference(): WeakReference<Activity> = WeakReference<Activity>(activity)

    /**
     * The argument is passed to getApplicationInfo as a package name, and the result is that
     * package's enabled flag. Null or blank input, no activity, or any exception, for example an
     * unknown package, gives false.
     */
    fun isAppInstalled(deeplinkUri: String?): Boolean {
        var isPackageInstalled = false
        if (deeplinkUri.isNullOrBlank()) {
            return false
        }

        try {
            val context = activity
            val packageManager = context?.applicationContext?.packageManager
            val applicationInfo = packageManager?.getApplicationInfo(deeplinkUri, 0)
            if (applicationInfo != null) {
                isPackageInstalled = applicationInfo.enabled
            }
        } catch (e: Exception) {
        }

        return isPackageInstalled
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? {
        return when {
            clazz.isAssignableFrom(CrystalFragmentV2VM::class.java) ->
                crystalViewModel as T?

            clazz.isAssignableFrom(CrystalFragmentVM::class.java) ->
                crystalViewModel as T?

            clazz.isAssignableFrom(MapCrystalVM::class.java) ->
                crystalViewModel as T?

            clazz.isAssignableFrom(CrystalStateVM::class.java) ->
                crystalViewModel as T?

            else -> super.get(clazz)
        }
    }

    /**
     * Launches through this fragment's own scope use crystalCoroutineContext, not lifecycleScope.
     */
    override val coroutineContext: CoroutineContext
        get() = crystalCoroutineContext

    /**
     * Delegates to the view model's builder; a missing view model or a null result yields an empty
     * list.
     */
    override fun getRvDataList(data: SnippetResponseData?): List<UniversalRvData> {
        return (crystalViewModel?.buildRvItems(data) as List<UniversalRvData>?) ?: emptyList()
    }

    /**
     * Builds an alpha animator without starting it; onViewCreated uses it for the overlay fade
     * from 0.75 to 0 over 100 ms.
     */
    fun createFadeAnimator(
        target: View,
        start: Float,
        end: Float,
        duration: Long,
        interpolator: AccelerateInterpolator
    ): ObjectAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, start, end).apply {
        this.duration = duration
        this.interpolator = interpolator
    }

    /**
     * Moves the bottom sheet to finalHeight, and refuses re-entry while isBottomSheetAnimating is
     * set. For EXPANDED the peek height and state are set at once. The view model always receives
     * finalHeight. When asked to collapse while the sheet is already collapsed, the container
     * height animates from the current peek to finalHeight over 700 ms, for example from 300 to
     * 600, and the view model handles the drag and expands only when that ends. Every other case
     * calls expandBottomSheet straight away.
     */
    fun animateBottomSheet(finalState: Int, finalHeight: Int) {
        if (isBottomSheetAnimating) {
            return
        }

        // Set up bottom sheet behavior
        bottomSheetBehavior = bottomSheetFragmentContainer?.let {
            BottomSheetBehavior.from<ViewGroup>(it)
        }

        bottomSheetBehavior?.apply {
            if (finalState == BottomSheetBehavior.STATE_EXPANDED) {
                setPeekHeight(finalHeight)
                setState(finalState)
            }
        }

        // Update view model with final height
        crystalViewModel?.setBottomSheetHeight(finalHeight)

        // In the collapsed path this is the peek height the sheet currently shows, which is the
        // animation's start value.
        val currentHeight = bottomSheetBehavior?.peekHeight ?: finalHeight

        bottomSheetFragmentContainer?.let { container ->
            if (finalState == BottomSheetBehavior.STATE_COLLAPSED &&
                bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
            ) {

                val animator = ValueAnimator.ofInt(currentHeight, finalHeight).apply {
                    duration = 700

                    addUpdateListener { animation ->
                        val animatedHeight = animation.animatedValue as Int

                        // The layout params are reassigned rather than only mutated, so the
                        // container lays itself out again on every frame.
                        container.layoutParams = container.layoutParams.apply {
                            height = animatedHeight
                        }
                    }

                    interpolator = AccelerateDecelerateInterpolator()

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            isBottomSheetAnimating = true
                        }

                        // Drag handling and expansion wait until the height settles; the flag is
                        // cleared last so a new call can start.
                        override fun onAnimationEnd(animation: Animator) {
                            crystalViewModel?.handleBottomSheetDrag()
                            crystalViewModel?.expandBottomSheet()
                            isBottomSheetAnimating = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // No implementation needed
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // No implementation needed
                        }
                    })
                }

                animator.start()
                return // Don't proceed with other logic while animating
            }
        }
        crystalViewModel?.expandBottomSheet()
    }

    /**
     * Hides the order success overlay and re-attaches the response observer that
     * showOrderSuccessAnimation removed while it played. The re-attach is skipped once the
     * fragment or activity is going away, since viewLifecycleOwner cannot be used then.
     */
    fun hideOrderSuccessLayout() {
        centreLottieLayout?.visibility = View.GONE
        val currentActivity = activity
        if (isAdded && currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            crystalViewModel?.crystalResponseLiveData?.observe(viewLifecycleOwner, crystalResponseObserver)
        }
    }

    /**
     * Logs a crystal_funnel event with the tab id and action, then refreshes the page, passing
     * showLoader on to refreshPage. A null action still logs and refreshes, as for request code
     * 103.
     */
    fun trackFunnelEvent(action: String?, showLoader: Boolean) {
        val handler = OrderTrackingSDK.getHandler()
        CrystalTrackingHelper.run {
            handler.trackEvent("crystal_funnel", "crystal_vm_tab_id", crystalViewModel?.getTabId(), action)
        }
        crystalViewModel?.refreshPage(showLoader, null)
    }

    /**
     * The parameter shadows Fragment.isAdded and picks the alert: true fills the refresh alert and
     * hides it after 3 s, false fills the info alert and hides it after 5 s. Nothing happens
     * without refresh button data in the current response, or while the other alert is visible.
     * Each hide runs inside a ChangeBounds transition on the toolbar, so the layout change
     * animates.
     */
    fun showRefreshAlert(isAdded: Boolean) {
        val buttonData =
            crystalViewModel?.crystalResponseLiveData?.value?.headerData?.refreshButtonData
        buttonData ?: return
        val transition = TransitionSet().apply {
            addTransition(ChangeBounds())
            duration = 400
            interpolator = DecelerateInterpolator()
        }

        if (isAdded) {
            if (infoAlertTitle?.visibility == View.VISIBLE) return
            refreshAlertTitle?.setTextData(ZTextData.create(23, buttonData.refreshAlertTitle))
        } else {
            if (refreshAlertTitle?.visibility == View.VISIBLE) return
            infoAlertTitle?.setTextData(ZTextData.create(23, buttonData.infoAlertTitle))
        }

        // Starts a 400 ms ChangeBounds transition so the toolbar animates the size change from the
        // new text.
        TransitionManager.beginDelayedTransition(toolbar, transition)

        if (isAdded) {
            // The hide is posted on mainHandler, so onDestroy drops it if the fragment goes first.
            mainHandler.postDelayed(
                {
                    TransitionManager.beginDelayedTransition(toolbar, transition)
                    refreshAlertTitle?.visibility = View.GONE
                },
                3000L
            )
        } else {
            mainHandler.postDelayed(
                {
                    TransitionManager.beginDelayedTransition(toolbar, transition)
                    infoAlertTitle?.visibility = View.GONE
                },
                5000L
            )
        }
    }

    /**
     * Ignored once the fragment is detached or the activity is finishing. The "trigger_animation"
     * action is handled here and the match is case-sensitive. Missing action data hides the
     * full-page lottie. A missing repeatCount becomes INFINITE.
     */
    fun handleAction(data: ActionItemData?, universalRvData: UniversalRvData?, vh: ActionCallback?) {
        val currentActivity = activity
        if (!isAdded || currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) return
        if (data?.actionType.equals("trigger_animation", false)) {
            val triggerAnimationData = data?.actionData as? TriggerAnimationActionData

            if (triggerAnimationData == null) {
                fullPageLottie?.clearAnimation()
                fullPageLottie?.visibility = View.GONE
            } else {
                fullPageLottie?.setAnimationFromUrl(triggerAnimationData.lottie?.url)
                fullPageLottie?.visibility = View.VISIBLE
                fullPageLottie?.repeatCount = triggerAnimationData.lottie?.repeatCount ?: LottieDrawable.INFINITE
                fullPageLottie?.addAnimatorListener(FullPageLottieListener(this))
                fullPageLottie?.playAnimation()
            }
            return
        }

        // Every other action goes to the interaction provider; before onViewCreated sets the
        // provider, the action is dropped.
        snippetInteractionProvider?.let { provider ->
            CrystalActionHandler.run {
                provider.resolveActionItem(data, universalRvData, null, vh)
            }
        }
    }

    /**
     * Registers refreshReceiver with the local broadcast manager for the whole fragment lifetime;
     * the matching unregister is in onDestroy, not onDestroyView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                refreshReceiver,
                IntentFilter("action_refresh_crystal")
            )
        }
    }

    /**
     * Each result is first forwarded to every added child fragment, whatever its request code, and
     * then this fragment reacts to the codes it handles. Only codes without a branch reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        when (requestCode) {
            // Restarts polling.
            102 -> {
                crystalViewModel?.startPolling()
            }

            // Refreshes this page without a loader, and the support page too when it is present.
            4444 -> {
                crystalViewModel?.refreshPage(false, null)
                val bottomSheetFragment =
                    childFragmentManager.findFragmentByTag("CrystalSupportPageFragment")
                (bottomSheetFragment as? CrystalSupportPageFragment)?.refreshPage(false)
            }

            // A funnel event with a null action, followed by a refresh without a loader.
            103 -> {
                trackFunnelEvent(null, false)
            }

            104 -> {
                crystalViewModel?.releaseResources()
            }

            // A returned contact id is saved into the arguments so it survives recreation. Each
            // success action of the returned instruction response is then run through the
            // interaction provider, if one exists.
            301 -> {
                val contactId = data?.extras?.getString("contact_id")
                if (contactId != null) {
                    arguments?.putString("contact_id", contactId)
                }
                val instructionResponse =
                    (data?.getSerializableExtra("instruction_response") as? InstructionResponse)
                instructionResponse?.successActionList?.forEach { actionItem ->
                    snippetInteractionProvider?.let {
                        CrystalActionHandler.run {
                            it.handleActionItem(actionItem)
                        }
                    }
                }
            }

            // Maps the result code to a tracking label: RESULT_OK, RESULT_CANCELED, or
            // RESULT_IN_APP_UPDATE_FAILED for result code 1. Any other result code is not tracked.
            17362 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        OrderTrackingSDK.getHandler().trackAppUpdateResult(
                            "RESULT_OK",
                            crystalViewModel?.getResId() ?: "",
                            crystalViewModel?.getTabId() ?: ""
                        )
                    }

                    Activity.RESULT_CANCELED -> {
                        OrderTrackingSDK.getHandler().trackAppUpdateResult(
                            "RESULT_CANCELED",
                            crystalViewModel?.getResId() ?: "",
                            crystalViewModel?.getTabId() ?: ""
                        )
                    }

                    1 -> {
                        OrderTrackingSDK.getHandler().trackAppUpdateResult(
                            "RESULT_IN_APP_UPDATE_FAILED",
                            crystalViewModel?.getResId() ?: "",
                            crystalViewModel?.getTabId() ?: ""
                        )
                    }
                }
            }

            // Starts location updates only on RESULT_OK and only with an attached activity.
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    activity?.let {
                        OrderTrackingSDK.getHandler().startLocationUpdates(it)
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The host must implement CrystalFragmentListener; attaching to any other context throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CrystalFragmentListener) {
            activityInteraction = context
        } else {
            throw RuntimeException("$context must implement CrystalActivityInteraction")
        }
    }

    /**
     * Only inflates; all binding and setup happen in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_crystal_v2, container, false)
        return rootView
    }

    /**
     * Removes the animator listeners first so a late end callback cannot restart the spin. It then
     * cleans up the view model, unregisters from EventBus and the broadcast manager, drops posted
     * handler tasks and cancels the coroutine job, all before super.
     */
    override fun onDestroy() {
        rotationAnimator?.removeAllListeners()
        rotationAnimator?.removeAllUpdateListeners()
        crystalViewModel?.onFragmentDestroyed()
        crystalViewModel?.clearResources()
        EventBus.unregister(CrystalPageEventKey, eventListener)
        EventBus.unregister(OrderStatusEventKey, eventListener)
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver)
        }
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        crystalCoroutineContext.cancel(null)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        activityInteraction = null
    }

    /**
     * Releases the media player on every pause; the release itself runs on a background coroutine.
     */
    override fun onPause() {
        super.onPause()
        releaseMediaPlayer()
    }

    /**
     * Logs the resume. On devices with PiP support it also refreshes the header 100 ms later when
     * the last stop happened in PiP and the preference now says PiP is over. wasInPipMode is then
     * cleared so this happens only once.
     */
    override fun onStart() {
        super.onStart()
        crystalViewModel?.trackViewEvent("CRYSTAL_FRAGMENT_RESUMED")
        context?.let {
            if (
                PipUtils.isPipSupported(it)
                && !BasePreferencesManager.getBoolean("current_pip_mode", false)
                && wasInPipMode
            ) {
                refreshHeader(true)
                wasInPipMode = false
            }
        }
    }

    /**
     * Records whether the stop happened in PiP for onStart, stops listening for app update states,
     * cancels the order success animator set and calls the view model's onRetry.
     */
    override fun onStop() {
        crystalViewModel?.trackViewEvent("CRYSTAL_FRAGMENT_STOPPED")
        super.onStop()
        context?.let {
            wasInPipMode = PipUtils.isPipSupported(it) && BasePreferencesManager.getBoolean("current_pip_mode", false)
        }
        appUpdateManager?.unregisterListener(this)
        orderSuccessAnimatorSet?.cancel()
        crystalViewModel?.onRetry()
    }

    /**
     * The rest of the page depends on this setup: it binds the views, creates the view model,
     * adapters and decorations, subscribes the observers, adds the child fragments and then starts
     * the first fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseFragmentContainer = view.findViewById(R.id.base_fragment_container)
        orderSwitcherView = view.findViewById(R.id.order_switcher_view)
        toolbar = view.findViewById(R.id.toolbar_background)
        rootView = view.findViewById(R.id.root_view)
        bgLottieView = view.findViewById(R.id.bg_lottie_view)
        bgImageView = view.findViewById(R.id.bg_image_view)
        toolbarShimmerView = view.findViewById(R.id.toolbar_shimmer_view)
        parentOverlay = view.findViewById(R.id.parent_overlay)
        pipTopLogo = view.findViewById(R.id.pip_top_z_logo)
        pipBottomView = view.findViewById(R.id.pip_bottom_view)
        fragmentContainerView = view.findViewById(R.id.fragment_container_view)
        fragmentAlphaOverlay = view.findViewById(R.id.fragment_alpha_overlay)
        ordersRecyclerView = view.findViewById(R.id.orders_recycler_view)
        timelineRecyclerView = view.findViewById(R.id.timeline_recycler_view)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        timelineContainer = view.findViewById(R.id.timeline_container)
        headerTimelineSeparator = view.findViewById(R.id.header_timeline_separator)
        orderStatusTitle = view.findViewById(R.id.order_status_title)
        orderStatusSubtitle = view.findViewById(R.id.order_status_subtitle)
        timelineDelaySnippet = view.findViewById(R.id.timeline_delay_snippet_title)
        headerSubtitle = view.findViewById(R.id.header_subtitle)
        headerSubtitleContainer = view.findViewById(R.id.header_subtitle_container)
        headerIcon = view.findViewById(R.id.header_icon)
        headerTitle = view.findViewById(R.id.header_title)
        headerSubtitle2 = view.findViewById(R.id.header_subtitle_2)
        rightButton = view.findViewById(R.id.right_button)
        headerPillContainer = view.findViewById(R.id.header_pill_container)
        refreshButton = view.findViewById(R.id.refresh_button)
        refreshButtonContainer = view.findViewById(R.id.refresh_button_container)
        refreshPillContainer = view.findViewById(R.id.refresh_pill_container)
        refreshAlertTitle = view.findViewById(R.id.refresh_alert_title)
        infoAlertTitle = view.findViewById(R.id.info_alert_title)
        centreLottieLayout = view.findViewById(R.id.centre_lottie_layout)
        centreLottieText = view.findViewById(R.id.centre_lottie_text)
        centreLottieView = view.findViewById(R.id.centre_lottie_view)
        blurTimelineImage = view.findViewById(R.id.blur_timeline_image)
        topTrackerTitle = view.findViewById(R.id.top_tracker_title)
        topTrackerSubtitle = view.findViewById(R.id.top_tracker_subtitle)
        topTrackerRightTag = view.findViewById(R.id.top_tracker_right_tag)
        bottomSheetFragmentContainer = view.findViewById(R.id.bottom_sheet_fragment_container)
        shimmerViewBottomSheet = view.findViewById(R.id.shimmer_view_bottom_sheet)
        orderSwitcherViewTitle = view.findViewById(R.id.order_switcher_view_title)
        overlay = view.findViewById(R.id.overlay)
        rootConstraintLayout = view.findViewById(R.id.rootConstraintLayout)
        separator = view.findViewById(R.id.separator)
        shimmerCrystalLayout = view.findViewById(R.id.shimmer_crystal_layout)
        toolbarLayout = view.findViewById(R.id.toolbar_layout)
        topTracker = view.findViewById(R.id.top_tracker)
        centerSecondaryTitle = view.findViewById(R.id.center_secondary_title)
        centerSecondarySubtitle = view.findViewById(R.id.center_secondary_subtitle)
        leftPillImageView = view.findViewById(R.id.left_pill_image_view)
        leftPillTextView = view.findViewById(R.id.left_pill_text_view)
        rightPillImageView = view.findViewById(R.id.right_pill_image_view)
        rightPillTextView = view.findViewById(R.id.right_pill_text_view)
        leftPillView = view.findViewById(R.id.left_pill_view)
        rightPillView = view.findViewById(R.id.right_pill_view)
        pillSeparator = view.findViewById(R.id.pill_separator)
        headerSubtitle3 = view.findViewById(R.id.header_subtitle_3)
        fullPageLottie = view.findViewById(R.id.full_page_lottie)
        bottomLottieView = view.findViewById(R.id.bottom_lottie_view)
        emptyView = view.findViewById(R.id.empty_view)
        bottomSheetBackground = view.findViewById(R.id.bottom_sheet_background)
        imageView = view.findViewById(R.id.image_view)
        tooltipAnchorView = view.findViewById(R.id.tooltip_anchor_view)
        listHeaderView = view.findViewById(R.id.list_header_view)
        listFooterView = view.findViewById(R.id.list_footer_view)
        topContainer = view.findViewById(R.id.top_container)
        titleTextView = view.findViewById(R.id.title_text_view)
        subtitleTextView = view.findViewById(R.id.subtitle_text_view)
        tertiaryTextView = view.findViewById(R.id.tertiary_text_view)
        errorView = view.findViewById(R.id.error_view)
        loaderView = view.findViewById(R.id.loader_view)
        collapsedView = view.findViewById(R.id.collapsed_view)
        expandedView = view.findViewById(R.id.expanded_view)
        pipTitleView = view.findViewById(R.id.pip_title_view)
        pipSubtitleView = view.findViewById(R.id.pip_subtitle_view)
        headerContainer = view.findViewById(R.id.header_container)
        overlayContainer = view.findViewById(R.id.overlay_container)
        actionButtonsLayout = view.findViewById(R.id.action_buttons_layout)
        toolbarView = view.findViewById(R.id.toolbar_view)
        contentContainer = view.findViewById(R.id.content_container)
        bgColorView1 = view.findViewById(R.id.bg_color_view_1)
        bgColorView2 = view.findViewById(R.id.bg_color_view_2)
        refreshButtonLayout = view.findViewById(R.id.refresh_button_layout)
        pipView = view.findViewById(R.id.pip_view)
        headerView = view.findViewById(R.id.header_view)
        footerView = view.findViewById(R.id.footer_view)
        pipCloseView = view.findViewById(R.id.pip_close_view)
        playerView = view.findViewById(R.id.player_view)
        actionView = view.findViewById(R.id.action_view)
        hiddenView = view.findViewById(R.id.hidden_view)
        headerEndView = view.findViewById(R.id.header_end_view)
        headerTitleLayout = view.findViewById(R.id.header_title_layout)
        snippetLoaderView = view.findViewById(R.id.snippet_loader_view)
        shimmerLayout = view.findViewById(R.id.shimmer_layout)
        snippetTitle = view.findViewById(R.id.snippet_title)
        snippetSubtitle = view.findViewById(R.id.snippet_subtitle)
        snippetTag = view.findViewById(R.id.snippet_tag)
        snippetContainer = view.findViewById(R.id.snippet_container)
        snippetSeparator = view.findViewById(R.id.snippet_separator)

        rootView?.applySystemBarInsets()

        // Seven keyframes in 180° steps from 0 to 1080°, three full turns per run, so the button
        // ends where it started.
        rotationAnimator = ObjectAnimator.ofFloat(
            refreshButton,
            View.ROTATION,
            0f,
            180f, 360f,
            540f, 720f,
            900f, 1080f
        )

        timelineContainer?.setViewCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.size_12), null)

        // The tab id defaults to "0". An isSourceAerobar flag overrides source_tracking with
        // "aerobar", and without either argument the source is "Crystal Screen".
        val tabId = arguments?.getString("tabId") ?: "0"
        val queryParams = arguments?.getSerializable("deeplink_params") as? HashMap<*, *>
        val sourceTracking = if (arguments?.getBoolean("isSourceAerobar") == true) {
            "aerobar"
        } else {
            arguments?.getString("source_tracking") ?: "Crystal Screen"
        }
        // Initialize view model

        context?.let {
            // The view model is created only when there is a context. ViewModelProvider returns
            // the instance already stored for this fragment when one exists, so these factory
            // arguments apply only on first creation.
            val fetcher = CrystalFetcherV2Impl()
            val repository = CrystalRepository2(fetcher)
            val curator = CrystalCuratorV2Impl()
            val zMqttClient = MqttClientProvider.getClient(it)
            // Order success blocker data from the launching intent goes to the view model;
            // showOrderSuccessAnimation reads the same extra and later removes it.
            val orderSuccessData =
                activity?.intent?.extras?.getSerializable("order_success_data") as? OrderSuccessData

            val viewModelFactory = CrystalFragmentV2VMImpl.CrystalViewModelFactory(
                tabId,
                repository,
                curator,
                zMqttClient,
                sourceTracking,
                this,
                queryParams,
                orderSuccessData?.blockerData,
                this
            )

            crystalViewModel = ViewModelProvider(
                this,
                viewModelFactory
            ).get(CrystalFragmentV2VMImpl::class.java)
        }

        val vm = crystalViewModel
        val activity = activity
        // The cast needs the view model created above; the interaction provider and both adapters
        // are built on it.
        val actionVM = vm as CrystalFragmentV2VMImpl
        snippetInteractionProvider = CrystalSnippetInteractionProviderV2Impl(activity, actionVM)
        OrderTrackingSDK.getHandler().setActivityReference(WeakReference(activity))
        snippetInteractionProvider?.let { p ->
            universalAdapter =
                CrystalRendererHelper.getRendererList(p, viewLifecycleOwner, null, null).let(::UniversalAdapter)
            // Same renderer list built with the timeline RV type, backing the timeline list.
            timelineAdapter =
                CrystalRendererHelper.getRendererList(p, viewLifecycleOwner, null, RVType.CRYSTAL_TIMELINE_RV)
                    .let(::UniversalAdapter)
        }

        toolbar?.findViewById<ShimmerView>(R.id.shimmer_view_toolbar)?.visibility = View.GONE
        ordersRecyclerView?.layoutManager = LinearLayoutManager(context)
        ordersRecyclerView?.adapter = universalAdapter
        // Decorations are added only when the timeline adapter exists, in this order: background,
        // border with a transparent color, then spacing built from sushi_spacing_base.
        timelineAdapter?.let {
            timelineRecyclerView?.addItemDecoration(
                BackgroundDecoration(
                    dataProvider = CrystalFragmentV2SnippetDataProvider(this),
                    context = context
                )
            )
            timelineRecyclerView?.addItemDecoration(
                BorderItemDecoration(
                    BorderStyleSource(
                        it,
                        WeakReference(requireContext()),
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_transparent
                        )
                    )
                )
            )
            timelineRecyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    CrystalSpacingConfigurationProviderV2(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base), it,
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    )
                )
            )
        }
        timelineRecyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                context = requireContext(),
                itemAtPositionProvider = CrystalFragmentV2ItemProvider(
                    this
                )
            )
        timelineRecyclerView?.adapter = timelineAdapter
        fragmentAlphaOverlay?.setOnClickListener(
            ClickActionListener(
                this,
                19
            )
        )
        toolbarArrowBack?.setOnClickListener(CrystalClickListener(this, 1))

        // The toolbar height starts as the ordersdk dimension and is replaced by the theme's
        // actionBarSize when the theme resolves it.
        val typedValue = TypedValue()
        var toolbarHeight =
            resources.getDimensionPixelSize(R.dimen.ordersdk_toolbar_height)
        if (activity?.theme
                ?.resolveAttribute(android.R.attr.actionBarSize, typedValue, true) == true
        ) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                resources.displayMetrics
            )
        }
        // The area below the toolbar is sent as the top container height and saved as
        // bottomSheetHeight; for example, a 2400 px screen minus a 168 px toolbar gives 2232 px.
        crystalViewModel?.updateBaseFragmentContainerheight(getScreenHeight() - toolbarHeight)
        bottomSheetHeight = getScreenHeight() - toolbarHeight

        orderSwitcherView?.outlineProvider = RoundedOutlineProvider()
        orderSwitcherView?.clipToOutline = true
        // When the overlay fade ends, ViewHideOnAnimationEnd hides the overlay view.
        fragmentAlphaOverlay?.let { overlayView ->
            fadeAnimator =
                createFadeAnimator(
                    overlayView,
                    0.75f,
                    0f,
                    shortFadeDurationMs,
                    AccelerateInterpolator()
                ).apply {
                    addListener(ViewHideOnAnimationEnd(overlayView))
                }
        }
        // The initial status bar uses the default color with the LIGHT flag, which gives dark
        // icons, and is recorded in currentStatusBar so onDismissed can restore it.
        setStatusBarColor(ResourceUtils.getColor(R.color.status_bar_color))
        setStatusBarStyle(CurrentStatusBar.LIGHT)
        currentStatusBar = CurrentStatusBar.LIGHT
        // Every LiveData below is observed with viewLifecycleOwner, so it stops delivering when
        // the view is destroyed. Several observer classes are reused with different numeric
        // arguments.
        crystalViewModel?.crystalResponseLiveData
            ?.observe(viewLifecycleOwner, crystalResponseObserver)
        crystalViewModel?.getHeaderDataLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData1(this)))
        crystalViewModel?.getOrderStatusLiveData()?.observe(viewLifecycleOwner, orderStatusObserver)
        crystalViewModel?.getBackgroundDataLiveData()
            ?.observe(viewLifecycleOwner, SnippetVisibilityObserver(this, 1))
        crystalViewModel?.orderStatusTimelineRvLiveData
            ?.observe(viewLifecycleOwner, CrystalFragmentObserver(this, 2))
        crystalViewModel?.topTrackerLiveData
            ?.observe(viewLifecycleOwner, CrystalFragmentV2Observer(this, 1))
        crystalViewModel?.getHeaderPillLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData5(this)))
        crystalViewModel?.getRefreshButtonLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData6(this)))
        crystalViewModel?.getToastEvent()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData7(this)))
        crystalViewModel?.getOverlayLiveData()
            ?.observe(viewLifecycleOwner, CrystalFragmentDataObserver(this, 2))
        crystalViewModel?.getOrderSwitcherLiveData()
            ?.observe(viewLifecycleOwner, CrystalFragmentObserver(this, 3))
        crystalViewModel?.getBottomSheetStateLiveData()
            ?.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        crystalViewModel?.getPrefetchLiveData()
            ?.observe(viewLifecycleOwner, HomeObserver(2))
        crystalViewModel?.showToolbarShimmerLiveData?.observe(
            viewLifecycleOwner,
            ShimmerStateObserver(this, 0)
        )
        crystalViewModel?.showShimmerLiveData
            ?.observe(viewLifecycleOwner, SnippetVisibilityObserver(this, 0))
        crystalViewModel?.getSeparatorLiveData()
            ?.observe(viewLifecycleOwner, CrystalFragmentUpdateObserver(this, 1))
        crystalViewModel?.orderStatusContainerLiveData?.observe(
            viewLifecycleOwner,
            Observer(CrystalFragmentV2ObserveLiveData15(this))
        )
        crystalViewModel?.getOrderListLiveData()
            ?.observe(viewLifecycleOwner, CrystalFragmentObserver(this, 0))
        crystalViewModel?.getRightButtonLiveData()
            ?.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        crystalViewModel?.getActionEventLiveData()
            ?.observe(viewLifecycleOwner, DispatchingObserver(this, 9))
        crystalViewModel?.getPipDataLiveData()
            ?.observe(viewLifecycleOwner, Observer<Any?> { PipDataObserver(this)(it as com.zomato.crystal.data.PIPData?) })
        crystalViewModel?.getBottomShimmerLiveData()
            ?.observe(viewLifecycleOwner, ShimmerStateObserver(this, 1))
        crystalViewModel?.getHeaderTitleLiveData()
            ?.observe(viewLifecycleOwner, CrystalFragmentUpdateObserver(this, 2))
        crystalViewModel?.getHeaderSubtitleLiveData()
            ?.observe(viewLifecycleOwner, CrystalFragmentDataObserver(this, 1))
        crystalViewModel?.closeCrystalEventLiveData?.observe(
            viewLifecycleOwner,
            EventObserver(CrystalFragmentV2ObserveLiveData23(this))
        )
        crystalViewModel?.getOpenPageEvent()
            ?.observe(viewLifecycleOwner, EventObserver(CrystalActionObserver(this)))
        crystalViewModel?.nonMapAndImageStateEvent?.observe(
            viewLifecycleOwner,
            EventObserver(PeekHeightObserver(this))
        )
        crystalViewModel?.getMapStateLiveData()
            ?.observe(viewLifecycleOwner, CrystalFragmentObserver(this, 1))
        crystalViewModel?.getBackgroundLottieLiveData()?.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        crystalViewModel?.getFullPageLottieEvent()
            ?.observe(viewLifecycleOwner, EventObserver(LottieAnimationObserver(this)))
        // These EventBus registrations are not tied to the view lifecycle and stay until
        // onDestroy.
        EventBus.register(CrystalPageEventKey, eventListener)
        EventBus.register(OrderStatusEventKey, eventListener)
        crystalViewModel?.getScratchCardEvent()?.observe(viewLifecycleOwner, EventObserver(CrystalFragmentV2ObserveLiveData29(this)))
        // Only non-null Boolean values reach BottomSheetAnimator.
        crystalViewModel?.getModifyBottomSheetHeight()?.observe(
            viewLifecycleOwner,
            Observer<Boolean?> { it?.let(BottomSheetAnimator(this)) }
        )
        crystalViewModel?.getSupportPageEvent()
            ?.observe(viewLifecycleOwner, EventObserver(CrystalFragmentV2ObserveLiveData37(this)))
        crystalViewModel?.getTimelineDelaySnippetLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData32(this)))
        crystalViewModel?.getBottomSheetPeekLiveData()
            ?.observe(viewLifecycleOwner, ShimmerStateObserver(this, 2))
        crystalViewModel?.getActionItemEvent()
            ?.observe(viewLifecycleOwner, EventObserver(CrystalFragmentV2ObserveLiveData34(this)))
        crystalViewModel?.shouldEnablePollingLD?.observe(
            viewLifecycleOwner,
            SnippetVisibilityObserver(this, 2)
        )
        crystalViewModel?.blurImageLiveData
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData36(this)))
        crystalViewModel?.getBottomSheetExpandLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData37(this)))
        crystalViewModel?.getCentreLottieLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData38(this)))
        crystalViewModel?.getLeftPillLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData39(this)))
        crystalViewModel?.getRightPillLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData40(this)))
        crystalViewModel?.getBottomLottieLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData41(this)))
        crystalViewModel?.getStatusBarLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData42(this)))
        crystalViewModel?.getHeaderIconLiveData()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData43(this)))
        // The timeline LiveData carries TimelineDataV2 while observer 44 takes a Boolean: a guess,
        // a non-null timeline counts as true (the communicator is posted once timeline data arrives).
        crystalViewModel?.getTimelineLiveData()
            ?.observe(viewLifecycleOwner, CrystalFunctionEventObserver<com.zomato.crystal.data.TimelineDataV2?>({ CrystalFragmentV2ObserveLiveData44(this)(it != null) }, 5))
        // The app-update LiveData is untyped (MutableLiveData<*>): only a Pair<Boolean, Boolean>
        // value reaches observer 45; any other value is ignored.
        @Suppress("UNCHECKED_CAST")
        val appUpdateLiveData = crystalViewModel?.getAppUpdateLiveData() as? LiveData<Any?>
        appUpdateLiveData
            ?.observe(viewLifecycleOwner, CrystalFunctionEventObserver<Any?>({ value ->
                val flags = value as? kotlin.Pair<*, *>
                if (flags != null) CrystalFragmentV2ObserveLiveData45(this)(kotlin.Pair(flags.first == true, flags.second == true))
            }, 28))
        crystalViewModel?.getSoundEvent()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData46(this)))
        crystalViewModel?.getHapticEvent()
            ?.observe(viewLifecycleOwner, Observer(CrystalFragmentV2ObserveLiveData47(this)))
        // Initialize bottom sheet
        val sheetContainer = bottomSheetFragmentContainer as ViewGroup
        val behavior = BottomSheetBehavior.from(sheetContainer)
        bottomSheetBehavior = behavior
        behavior?.apply {
            // The sheet starts with zero peek and hidden while the child fragments are added, and
            // is set to collapsed after their commits are scheduled.
            setPeekHeight(0)
            addBottomSheetCallback(BottomSheetStateCallback(this@CrystalFragmentV2, sheetContainer as FrameLayout, this))
        }
        bottomSheetBehavior?.setState(
            BottomSheetBehavior.STATE_HIDDEN
        )

        val crystalTopFragment =
            childFragmentManager.findFragmentByTag("CrystalTopFragment")
        // The top fragment is added only when no CrystalTopFragmentV2 is found under the tag, so a
        // fragment restored with the activity is kept instead of duplicated.
        if (crystalTopFragment !is CrystalTopFragmentV2) {
            val newFragment = CrystalTopFragmentV2()
            childFragmentManager.beginTransaction().apply {
                this.replace(
                    R.id.base_fragment_container,
                    newFragment,
                    "CrystalTopFragment"
                )
                // commitAllowingStateLoss lets the commit run even after state has been saved, in
                // which case the change is not part of the saved state.
                commitAllowingStateLoss()
            }
        }

        val crystalBottomSheetFragment =
            childFragmentManager.findFragmentByTag("CrystalBottomSheetFragmentV2")
        if (crystalBottomSheetFragment !is CrystalBottomSheetFragmentV2) {
            val newFragment = CrystalBottomSheetFragmentV2()
            childFragmentManager.beginTransaction().apply {
                this.replace(
                    R.id.bottom_sheet_fragment_container,
                    newFragment,
                    "CrystalBottomSheetFragmentV2"
                )
                commitAllowingStateLoss()
            }
        }
        bottomSheetBehavior?.setState(
            BottomSheetBehavior.STATE_COLLAPSED
        )
        // Created with the view model and the view lifecycle; no reference to it is kept here.
        RiderMovementTracker(
            crystalViewModel,
            viewLifecycleOwner
        )
        // If the success animation plays, the response observer attached above is removed;
        // trackFunnelEvent then starts the first fetch with a loader.
        showOrderSuccessAnimation()
        trackFunnelEvent("crystal_fragment_view_created", true)
        this.view?.setOnApplyWindowInsetsListener(WindowInsetsApplier(this, 3))

        // The AOD service starts only when a tab id argument really exists; the "0" default used
        // above does not count.
        val tabIdFromArgument = arguments?.getString("tabId")
        if (tabIdFromArgument != null && context != null) {
            val context = requireContext()
            OrderTrackingSDK.getHandler().startAodService(context, tabIdFromArgument)
        }
    }

    /**
     * Returns the bottom sheet's current state constant, or null before the behavior exists.
     */
    override val bottomSheetColor: Int?
        get() {
            return bottomSheetBehavior?.state
        }

    /**
     * Changes no view itself. It starts delayed ChangeBounds transitions so the next layout
     * changes to the header animate over 300 ms. The toolbar always animates. The fragment
     * container also animates when the subtitle texts changed (null data counts as changed), the
     * sheet is expanded and the response has map data. Map padding is recomputed 200 ms after the
     * transition ends, from the new sizes.
     */
    fun animateHeaderTransition(data: HeaderData?) {
        val isTextChanged = data == null ||
            headerSubtitle2?.text != data.subtitle2?.text ||
            headerSubtitle3?.text != data.subtitle3?.text
        val transition =
            TransitionSet().apply {
                addTransition(ChangeBounds())
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        // Do nothing
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        mainHandler.postDelayed({ updateMapPadding() }, animationDelayMs)
                    }

                    override fun onTransitionCancel(transition: Transition) {
                        // Do nothing
                    }

                    override fun onTransitionPause(transition: Transition) {
                        // Do nothing
                    }

                    override fun onTransitionResume(transition: Transition) {
                        // Do nothing
                    }
                })
            }

        TransitionManager.beginDelayedTransition(toolbar, transition)

        if (isTextChanged && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (crystalViewModel?.crystalResponseLiveData?.value?.mapData != null) {
                TransitionManager.beginDelayedTransition(fragmentContainerView, transition)
            }
        }
    }

    /**
     * Logs the switcher click with var6 naming the state it moves to, "closed_switcher" when the
     * switcher is currently expanded, and then toggles it in the view model.
     */
    fun animateHeaderChange(response: HeaderData) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(
            response.switchOrderData,
            mapOf(
                "var6" to if (crystalViewModel?.isOrderSwitcherExpanded() == true) {
                    "closed_switcher"
                } else {
                    "opened_switcher"
                }
            )
        )
        crystalViewModel?.toggleOrderSwitcher()
    }

    /**
     * The refresh pill stays visible while either the header pill or the refresh button container
     * is visible.
     */
    fun updateRefreshPillVisibility() {
        if (headerPillContainer?.visibility == View.VISIBLE) {
            refreshPillContainer?.visibility = View.VISIBLE
        } else if (refreshButtonContainer?.visibility == View.VISIBLE) {
            refreshPillContainer?.visibility = View.VISIBLE
        } else {
            refreshPillContainer?.visibility = View.GONE
        }
    }

    /**
     * The delay snippet shows only when snippet data is present and the sheet is not expanded. The
     * 300 ms fade-in starts in the same frame the view becomes visible, so it appears from zero
     * alpha.
     */
    fun showTimelineDelaySnippet() {
        val vm = crystalViewModel
        if (vm?.getTimelineDelaySnippetLiveData()?.value != null) {
            if (!vm.isBottomSheetExpanded) {
                // Animate snippet appearance
                val fadeInAnimator = ObjectAnimator.ofFloat(timelineDelaySnippet, View.ALPHA, 0f, 1f)
                fadeInAnimator.duration = 300
                fadeInAnimator.interpolator = AccelerateInterpolator()
                fadeInAnimator.start()

                timelineDelaySnippet?.visibility = View.VISIBLE
            } else {
                timelineDelaySnippet?.visibility = View.GONE
            }
        } else {
            timelineDelaySnippet?.visibility = View.GONE
        }
    }

    /**
     * Plays the post-order success lottie at most once per launching intent. It needs an attached
     * fragment, order_success_data with an animation URL or image name, and the
     * is_from_cart_make_order preference; otherwise the layout is hidden and the response observer
     * attached. The intent extra and the preference are removed at the end in every case, so any
     * later call shows nothing.
     */
    fun showOrderSuccessAnimation() {
        val currentActivity = activity
        if (isAdded && currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            val orderSuccessData = activity?.intent?.extras?.getSerializable(
                "order_success_data"
            ) as? OrderSuccessData

            context?.let {
                it.getColorFromData(orderSuccessData?.bgColorData)?.let { color ->
                    centreLottieLayout?.setBackgroundColor(
                        color
                    )
                }
            }
            // The lottie is square and sized as a fraction of the screen width: anchorWidth, or
            // 0.6 by default, so a 1080 px screen gives 648 px.
            val dynamicSize = (getScreenWidth() * (orderSuccessData?.anchorWidth ?: 0.6)).toInt()
            centreLottieView?.layoutParams?.height = dynamicSize
            centreLottieView?.layoutParams?.width = dynamicSize

            var isListenerAttached = false
            val animationData = orderSuccessData?.animation
            if (orderSuccessData != null && animationData != null &&
                (!animationData.url.isNullOrEmpty() || !animationData.imageName.isNullOrEmpty()) &&
                BasePreferencesManager.getBoolean("is_from_cart_make_order", false)
            ) {
                // Responses are not observed while the animation plays. hideOrderSuccessLayout,
                // the cancel callback or the fallback below attach the observer again.
                crystalViewModel?.crystalResponseLiveData?.removeObserver(
                    crystalResponseObserver
                )
                centreLottieLayout?.visibility = View.VISIBLE
                centreLottieText.setTextData(
                    ZTextData.create(25, orderSuccessData.title, textColorRes = R.color.sushi_black)
                )
                centreLottieText?.visibility = View.GONE
                // A null repeat count plays the animation once.
                centreLottieView?.repeatCount = animationData.repeatCount ?: 0
                val url = animationData.url
                // A URL is used in preference to the bundled image name.
                if (!url.isNullOrEmpty()) {
                    centreLottieView?.setAnimationFromUrl(url)
                    trackOrderSuccessAnimation(orderSuccessData, "url is not empty")
                } else {
                    centreLottieView?.setAnimation(animationData.imageName)
                    trackOrderSuccessAnimation(orderSuccessData, "url is empty, imageName is not empty")
                }
                centreLottieView?.playAnimation()
                centreLottieView?.let { lottieView ->
                    lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            trackOrderSuccessAnimation(orderSuccessData, "inside onAnimationStart")
                            // With an address visibility duration, the secondary title and
                            // subtitle fade in over 300 ms together with a 1.5 s scale of the
                            // lottie to 1, and the scale animator carries
                            // AddressVisibilityAnimatorListener.
                            if (orderSuccessData.addressVisibilityDuration != null) {
                                orderSuccessAnimatorSet = AnimatorSet()
                                centerSecondaryTitle?.alpha = 0f
                                centerSecondarySubtitle?.alpha = 0f
                                centerSecondaryTitle?.compoundDrawablePadding =
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                                centerSecondaryTitle.setTextData(
                                    ZTextData.create(
                                        47,
                                        orderSuccessData.secondaryTitle,
                                        textColorRes = R.color.sushi_grey_900
                                    )
                                )
                                centerSecondarySubtitle.setTextData(
                                    ZTextData.create(
                                        25,
                                        orderSuccessData.secondarySubtitle,
                                        textColorRes = R.color.sushi_grey_600
                                    )
                                )

                                // The subtitle is made visible only when one was sent.
                                if (orderSuccessData.secondarySubtitle != null) {
                                    centerSecondarySubtitle?.visibility = View.VISIBLE
                                }

                                val orderSuccessAnimator: Animator? = centreLottieView?.let {
                                    AnimatorUtil.animateScaleXY(it, mediumDelayMs, 1f).apply {
                                        addListener(
                                            AddressVisibilityAnimatorListener(this@CrystalFragmentV2, orderSuccessData)
                                        )
                                        interpolator = AccelerateDecelerateInterpolator()
                                    }
                                }

                                val textAnimator: Animator? = centerSecondaryTitle?.let {
                                    AnimatorUtil.fadeIn(it, 300L)
                                }

                                val subTextAnimator: Animator? = centerSecondarySubtitle?.let {
                                    AnimatorUtil.fadeIn(it, 300L)
                                }

                                // Without the lottie view no scale animator exists, so the success
                                // layout is hidden at once.
                                if (orderSuccessAnimator != null) {
                                    val handler = OrderTrackingSDK.getHandler()
                                    val hasTitle =
                                        if (orderSuccessData.secondaryTitle?.text.isNullOrEmpty()) "0" else "1"
                                    val hasSubtitle =
                                        if (orderSuccessData.secondarySubtitle?.text.isNullOrEmpty()) "0" else "1"
                                    CrystalTrackingHelper.run {
                                        handler.trackEvent(
                                            "OrderSuccessAnimationShown",
                                            hasTitle,
                                            hasSubtitle,
                                            orderSuccessData.addressVisibilityDuration.toString()
                                        )
                                    }
                                    centreLottieText?.visibility = View.GONE
                                    orderSuccessAnimatorSet?.playTogether(
                                        orderSuccessAnimator,
                                        textAnimator,
                                        subTextAnimator
                                    )
                                    if (orderSuccessAnimatorSet?.isRunning == false) {
                                        orderSuccessAnimatorSet?.start()
                                    } else {
                                        orderSuccessAnimatorSet?.cancel()
                                        orderSuccessAnimatorSet?.start()
                                    }
                                } else {
                                    hideOrderSuccessLayout()
                                }
                            }

                            // Haptics fire unless the data explicitly disables them: once at
                            // start, and once more 3 s later if the fragment is still attached.
                            // The delayed one runs in this fragment's scope, so onDestroy cancels
                            // it.
                            val hapticFeedback = orderSuccessData.hapticFeedback
                            if (hapticFeedback == null || hapticFeedback == true) {
                                centreLottieView?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

                                this@CrystalFragmentV2.launch(
                                    Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                                        AtomicLibGlobals.logException(throwable)
                                    }
                                ) {
                                    delay(3000L)
                                    if (isAdded) {
                                        centreLottieView?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                                    }
                                }
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            trackOrderSuccessAnimation(orderSuccessData, "inside onAnimationEnd")
                            // With a duration the layout stays up after the lottie ends; without
                            // one it is hidden now.
                            if (orderSuccessData.addressVisibilityDuration == null) {
                                hideOrderSuccessLayout()
                            }
                        }

                        // A cancelled lottie hides the layout and resumes response observation
                        // directly, without hideOrderSuccessLayout's lifecycle check.
                        override fun onAnimationCancel(animation: Animator) {
                            trackOrderSuccessAnimation(orderSuccessData, "inside onAnimationCancel")
                            centreLottieLayout?.visibility = View.GONE
                            if (viewLifecycleOwner != null) {
                                crystalViewModel?.crystalResponseLiveData?.observe(
                                    viewLifecycleOwner,
                                    crystalResponseObserver
                                )
                            }
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            trackOrderSuccessAnimation(orderSuccessData, "inside onAnimationRepeat")
                        }
                    })
                    isListenerAttached = true
                }
            }
            // Fallback when nothing was played: the missing-asset case is tracked only when the
            // cart preference was set, then the layout is hidden and responses are observed again.
            if (!isListenerAttached) {
                if (BasePreferencesManager.getBoolean("is_from_cart_make_order", false)) {
                    trackOrderSuccessAnimation(orderSuccessData, "url and imageName both are null")
                }
                centreLottieLayout?.visibility = View.GONE
                crystalViewModel?.crystalResponseLiveData?.observe(
                    viewLifecycleOwner,
                    crystalResponseObserver
                )
            }
        }
        activity?.intent?.removeExtra("order_success_data")
        BasePreferencesManager.remove("is_from_cart_make_order")
    }

    /**
     * Releases MediaPlayer instance
     */
    fun releaseMediaPlayer() {
        // Stops a playing player and releases it on Dispatchers.Default inside lifecycleScope,
        // clearing mediaPlayer from that background thread. Any failure is logged instead of
        // thrown.
        lifecycleScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                AtomicLibGlobals.logException(throwable)
            }
        ) {
            try {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                mediaPlayer = null
            } catch (exception: Exception) {
                AtomicLibGlobals.logException(exception)
            }
        }
    }

    /**
     * Runs once the timeline list has been laid out with new items.
     */
    fun createRecyclerViewCallback(): Runnable = Runnable {
        // Does nothing before the timeline list is bound.
        timelineRecyclerView?.let { CrystalFragmentV2ObserveLiveData4Inner1(this).invoke(it) }
    }

    // The list height changed, so the map padding is measured again
    fun onRecyclerViewLaidOut() = updateMapPadding()

    // The list can show itself, so the bottom sheet shimmer goes
    fun onRecyclerViewReady() {
        shimmerViewBottomSheet?.visibility = View.GONE
    }

    /**
     * Reconnects MQTT when asked and refreshes the page now; refreshSnippets also shows the
     * child page's shimmer.
     */
    fun forceRefresh(forceMQTTReconnect: Boolean, refreshSnippets: Boolean) {
        if (forceMQTTReconnect) context?.let { ZMqttClient.onLifecycleCheck(MqttClientProvider.getClient(it)) }
        crystalViewModel?.refreshPage(refreshSnippets, null)
    }

    /** Refreshes the page now without reconnecting MQTT; posted tasks call it while attached. */
    fun refreshView() = forceRefresh(false, false)

    /** Shows or hides the player and action controls (hidden while in PiP). */
    fun updateControlsVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        playerView?.visibility = visibility
        actionView?.visibility = visibility
    }

    /** Lays the page out again after the PiP visibility changes. */
    fun refreshViews() {
        view?.requestLayout()
    }

    /**
     * Posts a refresh 200 ms later on delayHandler; onDestroy drops it if it has not run yet.
     */
    fun scheduleRefresh(forceMQTTReconnect: Boolean) {
        delayHandler.postDelayed({ forceRefresh(forceMQTTReconnect, false) }, animationDelayMs)
    }

    /**
     * getOrder reloads the whole order; otherwise only its status is refreshed.
     */
    fun refreshData(definitionTag: String, getOrder: Boolean) {
        if (getOrder) crystalViewModel?.loadOrder() else crystalViewModel?.refreshOrderStatus()
    }

    /**
     * An open bottom sheet consumes back by collapsing; otherwise back is left to the activity.
     */
    fun onBackPressed(): Boolean {
        if (crystalViewModel?.isBottomSheetCollapsed() == false) {
            crystalViewModel?.closeBottomSheet()
            return true
        }
        return false
    }

    fun updateHeaderLayout() {
        toolbarLayout?.requestLayout()
    }

    // The timeline item at index gets the progress as a payload for a partial rebind
    fun updateProgress(index: Int, progress: Int) {
        timelineAdapter?.notifyItemChanged(index, progress)
    }

    // With no view given the centre lottie layout is toggled
    fun updateToggleState(view: View?, isVisible: Boolean) {
        (view ?: centreLottieLayout)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the refresh pill container and the info alert directly, without the transition
     * showRefreshAlert uses.
     */
    fun applyVisibilityFlags(showRefresh: Boolean, showInfo: Boolean) {
        refreshPillContainer?.visibility = if (showRefresh) View.VISIBLE else View.GONE
        infoAlertTitle?.visibility = if (showInfo) View.VISIBLE else View.GONE
    }

    /**
     * Adapts a lambda to BroadcastReceiver. Any exception thrown by the callback is caught and
     * discarded, so onReceive never passes it on.
     */
    inner class CallbackReceiver(val callback: (Intent) -> Unit) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            try {
                callback(intent)
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
