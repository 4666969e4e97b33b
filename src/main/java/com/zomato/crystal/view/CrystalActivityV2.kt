/*
 * Hosts the order-tracking screen as a single CrystalFragmentV2 tagged "CrystalFragment" inside
 * R.id.fragment_container. The activity replaces that fragment on create, on tab switch and when a
 * PiP close brings the task forward, and it finds the fragment by the same tag to forward back
 * presses, actions, results and refreshes. Picture-in-picture spans several callbacks: onResume
 * clears pipPending and registers the helper's receiver, onUserLeaveHint reports the app-op state
 * and may enter PiP, and onPictureInPictureModeChanged mirrors the mode into the
 * "current_pip_mode" preference that handlePipClose reads. Navigator builds the launch intents
 * whose extras the activity reads back.
 */
package com.zomato.crystal.view

import com.library.zomato.ordering.init.OrderingActions
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Rational
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.library.zomato.ordering.location.observers.LocationSnappingDelegate
import com.library.zomato.ordering.menucart.gold.views.ViewToggleRunnable
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.baseinterface.LifecycleEventDispatcher
import com.zomato.android.zcommons.baseinterface.LifecycleStateListener
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventKey
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.communicator.EventTracker
import com.zomato.crystal.data.OrderSuccessData
import com.zomato.crystal.data.PipCloseEventData
import com.zomato.crystal.data.StringResources
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.CrystalActionHandler
import com.zomato.crystal.util.PipReceiverHelper
import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetForwarder
import com.zomato.ui.lib.data.bottomsheet.ActionItemForwarder
import java.lang.ref.WeakReference

class CrystalActivityV2 :
    BaseCommonsActivity(),
    CrystalActivityCommunicator,
    CrystalFragmentListener,
    ActionItemForwarder,
    UpdateSnippetForwarder,
    LifecycleEventDispatcher {

    /**
     * Created only when PiP is supported; while it is null, onResume and onPause skip registering
     * and unregistering the receiver.
     */
    private var pipHelper: PipReceiverHelper? = null
    /**
     * Nothing in this class sets it to true; onResume resets it, and onUserLeaveHint consumes it
     * once before deciding whether to enter PiP.
     */
    var pipPending = false
    /**
     * Set once the window enters PiP and never cleared here, so after a PiP session onBackPressed
     * closes PiP and finishes instead of routing back.
     */
    private var inPictureInPicture = false
    /**
     * Wall-clock millis taken near the end of onCreate; onStop subtracts it to report time on
     * screen.
     */
    private var screenStartTime: Long = 0

    /**
     * Registered on the event bus under CrystalScreenEventKey only on PiP-capable devices;
     * unregistered in onStop and again when PiP ends.
     */
    private val eventListener =
        DispatchingObserver(this, 8)

    /**
     * Attached as a lifecycle observer in onCreate and detached in onDestroy; stays null if the
     * client handler returns none.
     */
    private var locationSnappingDelegate: LocationSnappingDelegate? = null

    /**
     * The key is the object's canonical class name, so it cannot collide with keys built the same
     * way from other classes.
     */
    object CrystalScreenEventKey : EventKey {
        override fun getKey(): String {
            return CrystalScreenEventKey::class.java.canonicalName
        }
    }

    /**
     * Key of the event posted when the picture-in-picture window is closed.
     */
    object PipCloseEvent : com.zomato.commons.events.KeyedEvent {
        override fun getKey() = PipCloseEvent::class.java.canonicalName
    }

    /**
     * Only ALLOWED and RESTRICTED are sent from this class, by onUserLeaveHint, after it checks
     * the PiP app-op.
     */
    enum class PIPState {
        VISIBLE,
        CLOSED,
        CANCELLED,
        ALLOWED,
        RESTRICTED
    }

    /**
     * Adapts a lambda to BroadcastReceiver so each receiver's behaviour lives at its declaration
     * site.
     */
    class CallbackReceiver(private val helper: (Intent) -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            helper(intent)
        }
    }

    /**
     * Live only between onStart and onStop, so tab notifications reach the client handler only
     * while the screen is started.
     */
    private val tabNotificationReceiver: CallbackReceiver = CallbackReceiver {
        OrderTrackingSDK.getClientHandler().handleTabNotifications(this@CrystalActivityV2, it)
    }

    // The crystal fragment's host: its subtitle shows as the screen's title; a dismissed or closed
    // sheet leaves the screen as the back path does.
    override fun showSubtitle(text: String) {
        title = text
    }

    override fun onDismissed() = routeToSourceOrFinish()

    override fun onSheetClose() = routeToSourceOrFinish()

    /**
     * Reaches only the activity's top-level fragments that implement LifecycleStateListener; child
     * fragments are not visited.
     */
    override fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        supportFragmentManager.fragments.forEach {
            (it as? LifecycleStateListener)?.onLifecycleEventChanged(event)
        }
    }

    /**
     * Always asks the client handler to refresh the aero bar first, then derives a destination
     * from the "source_tracking" extra. A missing or blank source gives no intent, so the activity
     * finishes. The three search and restaurant sources are remapped, e.g.
     * "key_interaction_source_search" starts tracking with "key_interaction_source_home"; any
     * other value, such as "notification", is passed through unchanged. A null
     * OrderingActions.instance also yields null and ends in finish().
     */
    override fun routeToSourceOrFinish() {
        OrderTrackingSDK.getClientHandler().refreshAeroBar(
            source = "aerobar_api_refresh_source_crystal",
        )
        val deeplinkSourceString =
            intent?.extras?.getString("source_tracking")

        val intent =
            if (deeplinkSourceString.isNullOrBlank()) {
                null
            } else {
                when (deeplinkSourceString) {
                    in
                    listOf(
                        "restaurant_context",
                        "key_interaction_source_auto_suggestion",
                        "key_interaction_source_search",
                    ),
                    -> {
                        OrderingActions.instance?.createOrderTrackingIntent(
                            this,
                            "key_interaction_source_home",
                        )
                    }
                    else -> {
                        OrderingActions.instance?.createOrderTrackingIntent(
                            this,
                            deeplinkSourceString,
                        )
                    }
                }
            }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task,
        // clearing activities above it instead of stacking a new copy.
        intent?.apply {
            setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )
        }
        // Exactly one branch runs: with an intent the activity starts it and is not finished here;
        // without one it finishes.
        intent?.let { startActivity(it) } ?: finish()
    }

    /**
     * Fans the update out to every top-level fragment implementing UpdateSnippetForwarder.
     */
    override fun forwardUpdateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? UpdateSnippetForwarder)?.forwardUpdateSnippet(updateSnippetActionData)
        }
    }

    /**
     * Only the fragment tagged "CrystalFragment" handles the action, with no row data or view
     * holder; parentActionPair is not used, and nothing happens if that fragment is absent.
     */
    override fun forwardActionItem(
        actionItemData: ActionItemData,
        parentActionPair: Any?,
    ) {
        val fragment =
            supportFragmentManager.findFragmentByTag("CrystalFragment")
        (fragment as? CrystalFragmentV2)?.handleAction(
            data = actionItemData,
            universalRvData = null,
            vh = null,
        )
    }

    /**
     * Reuses the "CrystalFragment" tag so later lookups find the new tab's fragment; commit()
     * schedules the replacement rather than running it at once.
     */
    override fun switchTab(tabID: String) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                CrystalFragmentV2.newInstance(
                    tabID = tabID,
                    sourceTracking = "Crystal_Switch_Order",
                    queryParams = null,
                ),
                "CrystalFragment",
            )
            .commit()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to every added top-level fragment, so each can check the request code
        // itself.
        supportFragmentManager.fragments.forEach {
            if (it.isAdded) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // While the system PiP window is showing, back is swallowed entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
            return
        }

        // After a PiP session has started, back closes PiP through the client handler and
        // finishes, bypassing the fragment and source routing.
        if (inPictureInPicture) {
            OrderTrackingSDK.getClientHandler().closePipMode(this)
            finish()
            return
        }

        val fragment =
            supportFragmentManager.findFragmentByTag(
                "CrystalFragment",
            )

        // The fragment gets first refusal; true means it consumed the press.
        if ((fragment as? CrystalFragmentV2)?.onBackPressed() == true) {
            return
        }

        routeToSourceOrFinish()
    }

    /**
     * The perf trace starts before the layout is inflated, and the fragment is shown before PiP
     * wiring, so the trace covers fragment setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OrderTrackingSDK.getClientHandler().startPerfTrace(
            "CRYSTAL_SCREEN_RESPONSIVE",
        )
        setContentView(R.layout.activity_crystal_v2)
        showCrystalFragment()
        // Stable plus fullscreen layout flags let content draw behind the status bar without
        // relayouts when it shows or hides.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // On devices without PiP support, pipHelper stays null and eventListener is never
        // registered.
        if (PipUtils.isPipSupported(this)) {
            // Held weakly so the shared holder does not keep a destroyed activity alive; onDestroy
            // clears it.
            PipUtils.activityRef = WeakReference(this)

            pipHelper =
                PipReceiverHelper(WeakReference(this)).apply {
                    listener = ActivityFlagListener(this@CrystalActivityV2)
                    receiver = SystemDialogReceiver()
                }

            EventBus.register(
                eventKey = CrystalScreenEventKey,
                observer = eventListener,
            )
        }

        screenStartTime = System.currentTimeMillis()

        OrderTrackingSDK.getClientHandler().resetScrollCaptureTracker()

        locationSnappingDelegate =
            OrderTrackingSDK.getClientHandler().createLocationSnappingDelegate(this)
        locationSnappingDelegate?.let { lifecycle.addObserver(it) }
    }

    /**
     * Reads "tabId" (default "") and "deeplink_params" and logs the tab id before replacing the
     * fragment. Called from onCreate and from handlePipClose after it rewrites those extras. The
     * "" fallback for params makes the HashMap cast give null when the extra is absent.
     */
    @Throws(InitializationException::class)
    fun showCrystalFragment() {
        val tabId =
            intent?.getStringExtra("tabId")
                ?: ""
        val queryMap = intent?.getSerializableExtra("deeplink_params") ?: ""

        OrderTrackingSDK.getClientHandler().trackEvent(
            "crystal_funnel",
            "crystal_fragment_tab_id",
            tabId,
        )

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                CrystalFragmentV2.newInstance(
                    tabID = tabId,
                    sourceTracking = "default_source",
                    queryParams = queryMap as? HashMap<String, String>,
                ),
                "CrystalFragment",
            )
            .commit()
    }

    /**
     * The shared activity reference and the location observer are released before super.onDestroy
     * runs.
     */
    override fun onDestroy() {
        PipUtils.activityRef = null
        locationSnappingDelegate?.let { lifecycle.removeObserver(it) }
        super.onDestroy()

        // Detaches the receiver and listener once destroyed; onPause has already unregistered the
        // receiver.
        pipHelper?.apply {
            receiver = null
            listener = null
        }
    }

    /**
     * Unregisters through the helper's weak context, so nothing happens if that context has been
     * collected.
     */
    override fun onPause() {
        super.onPause()
        val receiver = pipHelper?.receiver
        if (receiver != null) {
            pipHelper?.contextRef?.get()?.unregisterReceiver(receiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume so a request left from an earlier visit cannot trigger PiP on the
        // next leave hint.
        pipPending = false
        val receiver = pipHelper?.receiver
        if (receiver != null) {
            pipHelper?.contextRef?.get()?.registerReceiver(receiver, pipHelper?.filter)
        }
    }

    /**
     * Does nothing unless PiP is supported and "current_pip_mode", written by
     * onPictureInPictureModeChanged, is true. The flag is cleared on both paths. Null data or a
     * forceCloseCrystal of null or true finishes the screen; only an explicit false restores it.
     */
    fun handlePipClose(data: PipCloseEventData?) {
        if (!PipUtils.isPipSupported(this) ||
            !BasePreferencesManager.getBoolean(
                "current_pip_mode",
                false,
            )
        ) {
            return
        }

        if (data == null || data.forceCloseCrystal != false) {
            BasePreferencesManager.putBoolean("current_pip_mode", false)
            finish()
        } else {
            BasePreferencesManager.putBoolean("current_pip_mode", false)

            // If the task can be brought forward, this instance is reused: its extras are
            // rewritten and the fragment rebuilt. Otherwise a fresh intent is built, falling back
            // to current extras, e.g. data.tabId null with extra "abc" gives "abc", and both
            // missing gives "".
            if (PipUtils.bringComponentTaskToFront(applicationContext, componentName)) {
                intent.putExtra("tabId", data.tabId)
                intent.putExtra("force_refresh", data.forceRefresh)
                // Params are overwritten only when supplied, so earlier deeplink params survive a
                // close that carries none.
                if (data.queryMap != null) {
                    intent.putExtra("deeplink_params", data.queryMap)
                }
                showCrystalFragment()
            } else {
                OrderTrackingSDK.getClientHandler().let {
                    val tabIdLocal = data.tabId ?: intent.getStringExtra("tabId") ?: ""
                    val isSourceAerobar =
                        intent.getBooleanExtra("isSourceAerobar", false)
                    val forceRefreshLocal =
                        data.forceRefresh ?: intent.getBooleanExtra("force_refresh", false)
                    val queryMapLocal =
                        data.queryMap
                            ?: intent.extras?.getSerializable(
                                "deeplink_params",
                            ) as? HashMap<String, String>

                    val navIntent =
                        Navigator.createIntent(
                            this@CrystalActivityV2,
                            tabIdLocal,
                            isSourceAerobar,
                            forceRefreshLocal,
                            queryMapLocal,
                        )
                    // The client handler decides how the rebuilt intent is opened once PiP is
                    // over.
                    it.openIntentAfterPip(this@CrystalActivityV2, navIntent)
                }
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Report the PiP permission state from AppOpsManager to the view model
        val fragment =
            supportFragmentManager.findFragmentByTag(
                "CrystalFragment",
            )

        (fragment as? CrystalFragmentV2)?.let { crystalFrag ->
            var isPermissionAllowed = false
            // The op is checked with this process's uid and package; any exception is logged and
            // leaves the result false, which reports RESTRICTED.
            val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
            try {
                isPermissionAllowed =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // API 29+ uses unsafeCheckOpNoThrow and API 26–28 the deprecated
                        // checkOpNoThrow; below 26 the state is reported as not allowed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            appOps?.unsafeCheckOpNoThrow(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                Process.myUid(),
                                packageName,
                            ) == AppOpsManager.MODE_ALLOWED
                        } else {
                            @Suppress("DEPRECATION")
                            appOps?.checkOpNoThrow(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                Process.myUid(),
                                packageName,
                            ) == AppOpsManager.MODE_ALLOWED
                        }
                    } else {
                        false
                    }
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
            crystalFrag.viewModel?.onPipStateChanged(
                if (isPermissionAllowed) PIPState.ALLOWED else PIPState.RESTRICTED,
            )
        }

        // Enter PiP only when a request is pending and the screen state allows it
        if (pipPending) {
            // Cleared before the checks, so a refused request is not retried on a later leave
            // hint.
            pipPending = false
            if (PipUtils.isPipSupported(this) && !isInPictureInPictureMode) {
                var canEnterPip = false

                // PiP is allowed only with an active order, the bottom sheet present with no added
                // child, PipUtils.isPipEnabled true, no support page open, and fewer than three
                // top-level fragments. For example, three fragments block it even if every other
                // check passes.
                if (fragment is CrystalFragmentV2) {
                    val bottomSheet =
                        fragment.childFragmentManager.findFragmentByTag(
                            "CrystalBottomSheetFragmentV2",
                        ) as? CrystalBottomSheetFragmentV2
                    val activeChatbot =
                        fragment.childFragmentManager.findFragmentByTag(
                            "CrystalSupportPageFragment",
                        ) as? CrystalSupportPageFragment

                    if (fragment.viewModel?.isOrderActive() == true) {
                        if (bottomSheet != null) {
                            val isInternalSheetVisible =
                                bottomSheet.childFragmentManager.fragments.any { it.isAdded }
                            val isPipEnabledForCity = PipUtils.isPipEnabled

                            if (!isInternalSheetVisible && isPipEnabledForCity) {
                                if (activeChatbot == null) {
                                    // Counts the activity's top-level fragments; a detached
                                    // fragment with no activity counts as 0.
                                    val stackCount = fragment.activity?.supportFragmentManager?.fragments?.size ?: 0
                                    val isStackValid = stackCount < 3
                                    val isCityEnabled = PipUtils.isPipEnabled
                                    canEnterPip = isStackValid && isCityEnabled
                                }
                            }
                        }
                    }
                }

                // Also requires RESUMED so PiP is entered only from the foreground; stored PiP
                // state is cleared and the map hidden before the window shrinks.
                if (canEnterPip && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    PipUtils.clearPipState(this)
                    (fragment as? CrystalFragmentV2)?.viewModel?.setMapVisible(false)
                    try {
                        // The aspect ratio is the two pip_default dimensions as width over height;
                        // an IllegalStateException from the call is only logged.
                        enterPictureInPictureMode(
                            PictureInPictureParams.Builder().setAspectRatio(
                                Rational(
                                    ResourceUtils.getDimensionPixelSize(R.dimen.pip_default_width),
                                    ResourceUtils.getDimensionPixelSize(R.dimen.pip_default_height),
                                ),
                            ).build(),
                        )
                    } catch (e: IllegalStateException) {
                        AtomicLibGlobals.logThrowable(e)
                    }
                }
            }
        }
    }

    /**
     * Everything runs inside one try, so a failure is logged and later steps are skipped. The
     * preference mirrors the current mode for handlePipClose.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
            }
            BasePreferencesManager.putBoolean(
                "current_pip_mode",
                isInPictureInPictureMode,
            )
            val fragment =
                supportFragmentManager.findFragmentByTag(
                    "CrystalFragment",
                )
            (fragment as? CrystalFragmentV2)?.mainHandler?.postDelayed(
                ViewToggleRunnable(fragment, 2, isInPictureInPictureMode),
                200L,
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PipUtils.updatePipActions(this, componentName)
            }
            // Leaving PiP clears stored state and unregisters eventListener, so close events stop
            // arriving; entering marks inPictureInPicture for onBackPressed.
            if (!isInPictureInPictureMode) {
                PipUtils.clearPipState(this)
                EventBus.unregister(
                    eventKey = CrystalScreenEventKey,
                    observer = eventListener,
                )
            } else {
                inPictureInPicture = true
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    /**
     * Handles only request code 5 and checks just the first result. A denial shows the
     * download-permission dialog with that message or "". A grant re-runs the invoice download
     * action through the fragment's interaction provider. An empty result array, as from a
     * cancelled request, does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 5) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val permission = permissions[0]
                val message =
                    OrderTrackingSDK.getClientHandler().getStringResource(
                        StringResources.PERMISSION_MESSAGE_DOWNLOAD,
                    ) ?: ""

                PermissionDialogHelper.showPermissionDialog(
                    request =
                        PermissionRequest(
                            permission,
                            this,
                            message,
                        ),
                    activity = this,
                    requestCode = requestCode,
                    listener = null,
                )
            } else {
                if (grantResults.isNotEmpty()) {
                    val fragment =
                        supportFragmentManager.findFragmentByTag(
                            "CrystalFragment",
                        ) as? CrystalFragmentV2
                    fragment?.snippetInteractionProvider?.let {
                        val actionData = fragment.viewModel?.getInvoiceHelper()?.downloadInvoiceActionItemData
                        val resultListener =
                            fragment.viewModel?.getInvoiceHelper()?.apiCallActionListener
                        CrystalActionHandler.handle(
                            interactionProvider = it,
                            data = actionData,
                            actionData = resultListener,
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                tabNotificationReceiver,
                IntentFilter("gcm-push-tab-notification"),
            )
    }

    /**
     * Only a true "force_refresh" extra in the new intent triggers a refresh, which also refetches
     * the order; other extras are not read here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("force_refresh", false) == true) {
            val fragment =
                supportFragmentManager.findFragmentByTag(
                    "CrystalFragment",
                ) as? CrystalFragmentV2
            fragment?.refreshData(
                definitionTag = "crystal_activity_on_new_intent",
                getOrder = true,
            )
        }
    }

    /**
     * Both registrations are released on every stop. Screen time is logged only when finishing
     * with PipUtils.enabled false, e.g. a start of 1000 and a stop at 46500 report "45500".
     */
    override fun onStop() {
        super.onStop()

        EventBus.unregister(
            eventKey = CrystalScreenEventKey,
            observer = eventListener,
        )

        LocalBroadcastManager.getInstance(this).unregisterReceiver(tabNotificationReceiver)
        try {
            if (isFinishing && !PipUtils.enabled) {
                val timeSpent = System.currentTimeMillis() - screenStartTime
                OrderTrackingSDK.getClientHandler().trackEvent(
                    "crystal_on_screen_time",
                    timeSpent.toString(),
                    PipUtils.isPipSupported(this).toString(),
                )
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    companion object Navigator {
        /**
         * Writes the four extras that showCrystalFragment and handlePipClose read back. A
         * non-HashMap params map becomes null through the cast, and a null map writes no params
         * extra.
         */
        fun createIntent(
            context: Context,
            tabID: String,
            isSourceAerobar: Boolean?,
            forceRefresh: Boolean,
            queryParams: Map<String, String>?,
        ): Intent {
            val intent = Intent(context, CrystalActivityV2::class.java)
            intent.apply {
                putExtra("tabId", tabID)
                putExtra("isSourceAerobar", isSourceAerobar)
                putExtra("force_refresh", forceRefresh)
                if (queryParams != null) {
                    putExtra(
                        "deeplink_params",
                        queryParams as? HashMap<String, String>,
                    )
                }
            }
            return intent
        }

        /**
         * Caller flags are added, not set; "source_tracking" is what routeToSourceOrFinish later
         * reads to pick where back leads.
         */
        fun startWithOrderSuccess(
            context: Context,
            tabID: String,
            deeplinkSourceTracking: String?,
            flags: Int?,
            orderSuccessData: OrderSuccessData?,
        ) {
            val intent = Intent(context, CrystalActivityV2::class.java)
            if (flags != null) {
                intent.addFlags(flags)
            }

            intent.putExtra("tabId", tabID)
            intent.putExtra("source_tracking", deeplinkSourceTracking)
            intent.putExtra("order_success_data", orderSuccessData)
            context.startActivity(intent)
        }
    }
}
