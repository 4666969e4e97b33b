/*
 * Drives the AOD live order view from a system alarm. handleAlarm checks device settings through
 * isAodEnabled and calls startAod, which cancels the pending alarm and any running job before
 * relaunching a background fetch for the first stored order ID. The object shares the running job,
 * the flashback views manager, a retry counter and the aod_order_id preference across calls. Each
 * step logs an analytics event through trackEvent.
 */
package com.library.zomato.ordering.aod

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder
import com.oplus.flashbacksdk.FlashViewsManager
import com.zomato.commons.helpers.BasePreferencesManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object AODManager {

    /**
     * startAod cancels this before launching a replacement, and cancelAod cancels it on every
     * call, so at most one fetch started here runs at a time.
     */
    var liveOrderJob: Job? = null

    var flashViewsManager: FlashViewsManager? = null

    /**
     * Reset to 0 only when startAod receives a non-null order ID, not on alarm-driven restarts.
     */
    var retryCount: Int = 0

    /**
     * Attached to each launched job so that uncaught failures are logged instead of reaching the
     * default handler.
     */
    val exceptionHandler = AODExceptionHandler()

    fun trackEvent(
        name: String,
        var1: String? = "",
        var2: String? = "",
        var3: String? = "",
        var4: String? = "",
        var5: String? = ""
    ) {
        val builder = EventRecordBuilder()
        builder.eventName = name
        builder.var1 = var1
        builder.var2 = var2
        builder.var3 = var3
        builder.var4 = var4
        builder.var5 = var5
        Jumbo.logEvent(builder.build())
    }

    fun cancelAod(context: Context, cancelReason: String, forceCancel: Boolean) {
        val isRemoteEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_aod")
        trackEvent(
            name = "AODTaskCancelled",
            var1 = cancelReason,
            var2 = forceCancel.toString(),
            var3 = isRemoteEnabled.toString()
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val triggerIntent = Intent(context, AODAlarmReceiver::class.java)
        triggerIntent.action = "SYNC_AOD"
        // AlarmManager.cancel only finds alarms whose PendingIntent matches this receiver, the
        // SYNC_AOD action and request code 1211.
        val requestCode = 1211
        val flags = 0

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            triggerIntent,
            if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE or flags else flags
        )
        alarmManager.cancel(pendingIntent)

        // A non-forced cancel keeps the stored order ID and the view session, unless enable_aod is
        // off.
        if (forceCancel || !isRemoteEnabled) {
            BasePreferencesManager.remove("aod_order_id")
            // Tear down the flashback views manager's service session
            val viewsManager = flashViewsManager
            if (viewsManager != null && viewsManager.serviceBound) {
                viewsManager.service?.releaseSession(viewsManager.viewsCallback)
                viewsManager.unbindService(viewsManager.context, false)
            }
            flashViewsManager = null
        }

        liveOrderJob?.cancel()
    }

    private fun isAodEnabled(context: Context): Boolean {
        // Missing FEATURE, AOD_FEATURE and AOD_SCENE_FEATURE keys count as off, while a missing
        // SETTINGS_FLASH_VIEWS_ENABLE or package-name key counts as on.
        val isFlashBackEnabled = Settings.Secure.getInt(
            context.contentResolver,
            FlashViewsManager.FEATURE,
            0
        ) == 1
        val isFlashBackSettingsEnabled = Settings.Secure.getInt(
            context.contentResolver,
            FlashViewsManager.SETTINGS_FLASH_VIEWS_ENABLE,
            1
        ) == 1
        val isFlashBackEnabledCumulative = isFlashBackEnabled && isFlashBackSettingsEnabled
        val isAODEnabled = Settings.Secure.getInt(
            context.contentResolver,
            FlashViewsManager.AOD_FEATURE,
            0
        ) == 1
        val isAODSceneEnabled = Settings.Secure.getInt(
            context.contentResolver,
            FlashViewsManager.AOD_SCENE_FEATURE,
            0
        ) == 1
        val isAODEnabledCumulative = isAODEnabled && isAODSceneEnabled
        val isFlashBackEnabledCustom = Settings.Secure.getInt(context.contentResolver, context.packageName, 1) == 1
        val isFlashViewsEnabledCumulative = isFlashBackEnabled && isFlashBackSettingsEnabled && isFlashBackEnabledCustom

        trackEvent(
            name = "AODTaskTriggered",
            var1 = isFlashBackEnabledCumulative.toString(),
            var2 = isAODEnabledCumulative.toString(),
            var3 = isFlashViewsEnabledCumulative.toString()
        )

        // True only when all five settings read 1. The event is logged on each call, so an alarm
        // that passes through startAod reports AODTaskTriggered twice.
        return isFlashBackEnabledCumulative && isAODEnabledCumulative && isFlashViewsEnabledCumulative
    }

    fun handleAlarm(context: Context?, intent: Intent?, source: String) {
        if (context == null) return

        if (!isAodEnabled(context)) {
            return
        }

        if (intent?.action == "SYNC_AOD") {
            trackEvent(name = "AODAlarmReceived", var1 = source)
            startAod(context, null)
        }
    }

    fun startAod(context: Context, orderId: String?) {
        if (!isAodEnabled(context)) return

        // With enable_aod off this also clears aod_order_id, so the lookup below stores the new
        // ID.
        cancelAod(context, "new_trigger", false)

        // cache newly received order ID. This keeps track of 1st AOD order.
        var orderIdCached = BasePreferencesManager.getString("aod_order_id", null)
        // Example: with nothing stored, orderId A stores A; a later call with B keeps A; an alarm
        // call with null reuses A.
        if (orderIdCached == null) {
            BasePreferencesManager.putString("aod_order_id", orderId)
            orderIdCached = orderId
        }

        orderIdCached?.let {
            liveOrderJob?.cancel()
            // The job is not tied to any lifecycle, so only cancelAod or the next startAod stops
            // it.
            liveOrderJob = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                fetchLiveOrder(it, context)
            }
        } ?: run {
            // Nothing is stored and null was passed, so a forced cancel drops the stored ID and
            // the view session.
            cancelAod(context, "order_id_null", true)
        }

        if (orderId != null) {
            retryCount = 0
        }
    }

}
