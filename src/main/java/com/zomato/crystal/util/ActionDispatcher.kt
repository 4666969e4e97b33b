package com.zomato.crystal.util

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.ref.WeakReference

/**
 * Hands crystal actions and tooltips on from screens that hold their activity only weakly.
 * Nothing happens once the activity is gone, finishing or destroyed.
 */
object ActionDispatcher {

    private fun liveActivity(activityRef: WeakReference<out Activity?>?): Activity? =
        activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    @JvmStatic
    @JvmOverloads
    fun handleActionItem(
        activityRef: WeakReference<out Activity?>?,
        actionItemData: ActionItemData?,
        localAutomationFeedbackConsumer: ((Any?, Any?, Any?) -> Unit)? = null,
        defaultResolver: ActionCallback? = null
    ) {
        val activity = liveActivity(activityRef) ?: return
        ActionItemResolver.resolveActionItemWithDefaults(
            clickAction = actionItemData,
            fragmentActivity = activity,
            defaultResolver = defaultResolver,
            localAutomationFeedbackConsumer = localAutomationFeedbackConsumer
        )
    }

    @JvmStatic
    fun handleAction(activityRef: WeakReference<out Activity?>?, actionItemData: ActionItemData?) =
        handleActionItem(activityRef, actionItemData)

    @JvmStatic
    fun dispatch(activityRef: WeakReference<out Activity?>?, actionItemData: ActionItemData?) =
        handleActionItem(activityRef, actionItemData)

    /**
     * Shows the tooltip on the anchor through the app's order tracking handler.
     */
    @JvmStatic
    fun showTooltip(
        tooltipActionData: TooltipActionData,
        anchorView: View,
        activityRef: WeakReference<out Activity?>?,
        lifecycleOwner: LifecycleOwner,
        listener: Any?
    ) {
        val activity = liveActivity(activityRef) ?: return
        OrderTrackingSDK.getHandler().showTooltip(activity, tooltipActionData, anchorView, lifecycleOwner, listener)
    }

    @JvmStatic
    fun show(
        tooltipActionData: TooltipActionData,
        anchorView: View,
        activityRef: WeakReference<out Activity?>?,
        lifecycleOwner: LifecycleOwner,
        listener: Any?
    ) = showTooltip(tooltipActionData, anchorView, activityRef, lifecycleOwner, listener)

    /**
     * Reads a JSON object into a map. A null, blank or malformed string gives an empty map, and
     * null values are left out.
     */
    @JvmStatic
    fun jsonToMap(json: String?): Map<String, Any> {
        if (json.isNullOrBlank()) return emptyMap()
        return try {
            val map: Map<String, Any?>? = OrderTrackingSDK.getGsonInstance()
                .fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
            LinkedHashMap<String, Any>().apply {
                map?.forEach { (key, value) -> if (value != null) put(key, value) }
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            emptyMap()
        }
    }

    /**
     * True when the ringer is silent or on vibrate; false without a context.
     */
    @JvmStatic
    fun isSilentMode(context: Context?): Boolean {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
    }
}
