/*
 * Connects the order tracking SDK to app services, and most methods forward to a single app helper
 * with little logic of their own. Tracking calls end in the ten-argument trackEvent; the nullable
 * overload turns nulls into empty strings before CrystalJumboTracker receives them. Order state
 * goes in through OrderSender to OrderTrackingActionImpl and comes back out through
 * OfflineDataStore. Besides the lazy tooltip helper, the only mutable state is a weak reference to
 * the current crystal activity, set by setActivityReference and used by handleActionItem when a
 * caller passes no activity.
 */
package com.application.zomato.ordertracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.library.zomato.ordering.aod.AODManager
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.observers.LocationSnappingDelegate
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.utils.LegacyUtils
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.crystal.communicator.EventTracker
import com.zomato.crystal.data.OfflineData
import com.zomato.crystal.data.StringResources
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.PipUtils
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference

/**
 * The app's side of the order tracking SDK (set as OrderTrackingSDK.orderTrackingHandler): tracking,
 * logging, offline order storage, navigation and the snippet callbacks the app handles itself.
 */
class OrderTrackingClientHandler(val application: Application) : EventTracker {

    /**
     * Created on the first showTooltip and reused for later tooltips.
     */
    private val tooltipHelper by lazy { NitroTooltipHelper() }

    /** The crystal activity currently shown; used when an action comes without an activity. */
    private var activityReference: WeakReference<out Activity?>? = null

    /**
     * Each read returns the shared ExceptionLogger object.
     */
    val logger: ExceptionLogger
        get() = ExceptionLogger

    /** Stores the latest state of each order for the aerobar and offline use. */
    val orderSender = OrderSender

    /** Reads back what orderSender stored, keyed by the order (tab) id. */
    val snackbarDataStore = OfflineDataStore

    /**
     * pingTracker, pingStatusTracker and tracker all refer to the same PingStatusTracker object,
     * so any of them reaches RiderPingTracker.
     */
    val pingTracker = PingStatusTracker
    val pingStatusTracker = PingStatusTracker
    val tracker = PingStatusTracker

    object OrderSender {
        /**
         * Arguments go unchanged to OrderTrackingActionImpl.addOrder.
         */
        fun sendOrderUpdate(title: String?, orderId: String, offlineData: String?, imageUrl: String?) {
            OrderTrackingActionImpl.addOrder(title, orderId, offlineData, imageUrl)
        }
    }

    object OfflineDataStore {
        /**
         * A null tab id is passed to OrderTrackingActionImpl as it is.
         */
        fun getOfflineData(tabId: String?): String? = OrderTrackingActionImpl.getOrderWithOrderID(tabId)
    }

    object PingStatusTracker {
        fun updatePingStatus(pingId: String, status: String, latitude: Double?, longitude: Double?, rejectionReason: String?) {
            RiderPingTracker.trackRiderPing(pingId, status, latitude, longitude, rejectionReason)
        }

        /**
         * Has the same effect as updatePingStatus; both end in RiderPingTracker.trackRiderPing.
         */
        fun reportPingStatus(pingId: String, status: String, latitude: Double?, longitude: Double?, rejectionReason: String?) {
            updatePingStatus(pingId, status, latitude, longitude, rejectionReason)
        }
    }

    /**
     * Every trackEvent overload and helper below ends here, and the values reach
     * CrystalJumboTracker in the same positional order.
     */
    override fun trackEvent(category: String, action: String, label: String, valueString: String, productId: String, productName: String, affiliation: String, ruleId: String, requestId: String, dataId: String) {
        CrystalJumboTracker.trackEvent(category, action, label, valueString, productId, productName, affiliation, ruleId, requestId, dataId)
    }

    /** Missing or null values are sent as empty strings. */
    @JvmName("trackEventWithNulls")
    fun trackEvent(category: String, action: String? = null, label: String? = null, valueString: String? = null, productId: String? = null, productName: String? = null, affiliation: String? = null, ruleId: String? = null, requestId: String? = null, dataId: String? = null) {
        // Every argument is now a non-null String, so this call resolves to the override above
        // rather than back to this overload.
        trackEvent(category, action ?: "", label ?: "", valueString ?: "", productId ?: "", productName ?: "", affiliation ?: "", ruleId ?: "", requestId ?: "", dataId ?: "")
    }

    fun trackInfoEvent(category: String, action: String? = null, label: String? = null, valueString: String? = null, productId: String? = null, productName: String? = null, affiliation: String? = null, ruleId: String? = null, requestId: String? = null, dataId: String? = null) {
        // Sent exactly like trackEvent; nothing marks it as an info event.
        trackEvent(category, action, label, valueString, productId, productName, affiliation, ruleId, requestId, dataId)
    }

    /** A map ping: its values fill the event's columns in the order they are given. */
    fun sendPingEvent(eventName: String, tabId: String?, orderStatus: String?, pingId: String?, latitude: String?, longitude: String?, checkpoint: String?, jsonData: String?, timestamp: String?) {
        // For example, eventName becomes the category, tabId the action, orderStatus the label,
        // pingId valueString, latitude productId, longitude productName, checkpoint affiliation,
        // jsonData ruleId and timestamp requestId; dataId is left null and so is sent as an empty
        // string.
        trackEvent(eventName, tabId, orderStatus, pingId, latitude, longitude, checkpoint, jsonData, timestamp)
    }

    fun trackAppUpdateSuccess(resId: String, tabId: String) {
        // resId goes in the action column and tabId in the label, and the other seven columns are
        // sent empty.
        trackEvent("O2CrystalAppUpdateSuccess", resId, tabId)
    }

    fun trackAppUpdateResult(result: String, resId: String, tabId: String) {
        // result, resId and tabId fill action, label and valueString, and the remaining six
        // columns are sent empty.
        trackEvent("O2CrystalAppUpdateResult", result, resId, tabId)
    }

    /**
     * Uses the SDK's own Gson instance, so objects serialize with its settings; a null object
     * gives the JSON literal null.
     */
    fun toJson(obj: Any?): String = OrderTrackingSDK.getGsonInstance().toJson(obj)

    fun serializeOfflineData(offlineData: OfflineData): String = toJson(offlineData)

    fun logMessage(message: String?) {
        ExceptionLogger.logMessage(message)
    }

    fun logEvent(eventName: String, data: Any?) {
        // For example, logEvent("open", null) logs just "open", while a data object logs "open", a
        // space and the object's JSON.
        logMessage(if (data == null) eventName else eventName + " " + toJson(data))
    }

    fun startPerfTrace(traceName: String) {
        // Only marks the start; nothing in this class ends the trace.
        JumboPerfTrace.markStart(traceName)
    }

    /**
     * The when is an expression with no else branch, so a new StringResources entry stops this
     * from compiling until it gets its own branch.
     */
    fun getStringResource(resource: StringResources): String? = when (resource) {
        StringResources.PERMISSION_MESSAGE_DOWNLOAD -> application.getString(R.string.permission_storage_message_download)
    }

    /**
     * Read from LocationHelper at each call; nothing is cached here.
     */
    fun getCurrentLatitude(): Double = LocationHelper.getLatitude()

    fun getCurrentLongitude(): Double = LocationHelper.getLongitude()

    fun startLocationUpdates(activity: Activity) {
        LocationManager2.startLocationUpdates()
    }

    fun createLocationSnappingDelegate(activity: Activity): LocationSnappingDelegate? =
        LocationSnappingDelegate.create(activity, LocationSnappingDelegate.LocationSnappingSource.CRYSTAL, null)

    fun startAodService(context: Context, tabId: String) {
        AODManager.startAod(context, tabId)
    }

    fun refreshAeroBar(source: String) {
        AeroBarHelper.refreshAeroBar(source)
    }

    /**
     * Replaces any earlier reference. Because it is weak, it does not keep a finished activity in
     * memory, and get() then returns null.
     */
    fun setActivityReference(reference: WeakReference<out Activity?>) {
        activityReference = reference
    }

    /** Called on each crystal screen start; no scroll-capture state is kept on this side to clear. */
    fun resetScrollCaptureTracker() {}

    /** A tab's order changed: the crystal page showing that tab refreshes without a loader. */
    fun handleTabNotifications(activity: Activity, intent: Intent) {
        // Intents without a tab_id extra are ignored.
        val tabId = intent.getStringExtra("tab_id") ?: return
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
            // A page matches when its tabId argument equals the intent's tab_id. For example, tab
            // "42" reaches only the pages opened with tabId "42", and several matching pages are
            // each notified.
            if (it is CrystalFragmentV2 && it.arguments?.getString("tabId") == tabId) {
                it.trackFunnelEvent("tab_notification_received", false)
            }
        }
    }

    fun closePipMode(activity: Activity) {
        // PipUtils.activityRef is cleared only when it points at this very activity (identity, not
        // equality), so a reference held by another activity is kept.
        if (PipUtils.activityRef?.get() === activity) PipUtils.activityRef = null
    }

    /**
     * The picture-in-picture reference is dropped before the new screen starts, and the activity
     * finishes last, after startActivity has used it.
     */
    fun openIntentAfterPip(activity: Activity, intent: Intent) {
        closePipMode(activity)
        activity.startActivity(intent)
        activity.finish()
    }

    fun handleClickAction(activity: Activity, actionItemData: ActionItemData?) {
        // Runs with no callback or result handler, so the action's outcome is not reported back to
        // the caller.
        OrderTrackingActionImpl.executeAction(actionItemData, activity, null, null)
    }

    fun handleActionItem(
        actionItemData: ActionItemData?,
        activity: Activity?,
        actionCallback: ActionCallback?,
        onResult: (ActionItemData?, UniversalRvData?, RVType?) -> Unit
    ) {
        // A null activity falls back to the remembered crystal activity. If that activity was
        // never set or has been collected, the action runs with no activity.
        OrderTrackingActionImpl.executeAction(actionItemData, activity ?: activityReference?.get(), actionCallback, onResult)
    }

    fun executeApiCallAction(
        data: ApiCallActionData?,
        resourceCallback: ResourceCallback<Any>?,
        showLoader: Boolean,
        sourceActivity: WeakReference<Activity>?,
        context: Context?,
        actionCallback: ActionCallback?,
        trackEvents: Boolean?
    ) {
        OrderTrackingActionImpl.executeApiAction(data, resourceCallback, showLoader, sourceActivity, context, actionCallback, trackEvents)
    }

    fun showTooltip(activity: Activity, tooltipActionData: TooltipActionData, anchorView: View, lifecycleOwner: LifecycleOwner, listener: Any?) {
        // Only the title text and button text reach the helper, and a missing title or button
        // gives it null. lifecycleOwner and listener are not passed on.
        tooltipHelper.showNitroTooltip(activity, anchorView, tooltipActionData.title?.text, tooltipActionData.btn?.text)
    }

    fun openDeeplink(context: Context, deeplink: String?) {
        LegacyUtils.openDeeplink(context, deeplink, null)
    }

    fun copyToClipboard(activity: Activity, text: String) {
        // The confirmation text is the activity's copied_to_clipboard string.
        Utils.copyToClipboard(activity, text, activity.getString(R.string.copied_to_clipboard))
    }

    /**
     * This callback and every one below it passes its arguments unchanged to
     * OrderTrackingSnippetInteractionImpl and returns what that returns.
     */
    fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?) = OrderTrackingSnippetInteractionImpl.onImageTextSnippetType11Click(data)

    fun onType29ItemClicked(data: ImageTextSnippetDataType29?) = OrderTrackingSnippetInteractionImpl.onType29ItemClicked(data)

    fun onSnippetClicked(data: ImageTextSnippetDataType15?) = OrderTrackingSnippetInteractionImpl.onSnippetClicked(data)

    fun onImageTextType18Click(data: ImageTextSnippetDataType18?) = OrderTrackingSnippetInteractionImpl.onImageTextType18Click(data)

    fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?) = OrderTrackingSnippetInteractionImpl.onImageTextType18OverlayImageClick(data)

    fun onImageTextType18Impression(data: ImageTextSnippetDataType18?) = OrderTrackingSnippetInteractionImpl.onImageTextType18Impression(data)

    fun onImageTextType21Click(data: ImageTextSnippetDataType21?) = OrderTrackingSnippetInteractionImpl.onImageTextType21Click(data)

    fun onImageTextType21Impression(data: ImageTextSnippetDataType21?) = OrderTrackingSnippetInteractionImpl.onImageTextType21Impression(data)

    fun onImageTextType22Impression(data: ImageTextSnippetDataType22?) = OrderTrackingSnippetInteractionImpl.onImageTextType22Impression(data)

    fun onShareButtonTapped(data: ZShareSnippetDataType1?) = OrderTrackingSnippetInteractionImpl.onShareButtonTapped(data)

    fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) = OrderTrackingSnippetInteractionImpl.onFullScreenClicked(data, playbackInfo)

    fun trackAudioSaved(data: TrackingData?, amount: Double?) = OrderTrackingSnippetInteractionImpl.trackAudioSaved(data, amount)

    fun trackAudioDeleted(data: TrackingData?) = OrderTrackingSnippetInteractionImpl.trackAudioDeleted(data)

    fun trackVideoShowcaseClicked(trackables: List<TrackingData>?, selectedIndex: Long) =
        OrderTrackingSnippetInteractionImpl.trackVideoShowcaseClicked(trackables, selectedIndex)
}
