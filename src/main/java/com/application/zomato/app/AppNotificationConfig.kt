/*
 * Supplies the app-specific settings and callbacks that the push notification library asks for:
 * the notification parsers, channel sounds and vibration, the types of action fields, and the
 * intents that route taps through DeepLinkRouter. Tapped actions go to the click-action handler.
 * Display results are recorded as an event, and then a data sync runs with a delay taken from
 * remote config. The lifecycle callbacks are left empty.
 */
package com.application.zomato.app

import com.library.zomato.jumbo2.tables.EventRecord
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.app.NotificationDeliveredInterceptor
import com.application.zomato.app.notifications.interceptors.CleverTapNotificationInterceptor
import com.application.zomato.routers.DeepLinkRouter
import com.appsflyer.AppsFlyerLib
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.notifications.init.NotificationsConfig
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter
import com.zomato.notifications.utils.PayloadUtils
import com.zomato.ui.android.utils.IntelligentSyncingFailedException
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.restaurantModals.KeyValue
import java.lang.reflect.Type
import kotlin.random.Random

class AppNotificationConfig(val context: Context) : NotificationsConfig {

    /**
     * Android vibration pattern: wait 0 ms, vibrate 2000 ms, pause 1000 ms; it is returned only
     * for the extended-sound channel.
     */
    var vibrationPattern: LongArray = longArrayOf(0, 2000, 1000)

    /**
     * getParsers hands these out in list order; each one is built once and shares this config
     * instance.
     */
    val parsers: List<NotificationFilter> = listOf(
        CleverTapNotificationInterceptor(context, NotificationDeliveredInterceptor()),
        TabNotificationParser(this),
        LocalBroadcastPushParser(this),
        UnifiedChatNotificationHandler(this),
        GenericNotificationParser(this)
    )
    override fun trackPayload(notification: NotificationPayload) {
        // Every data entry except the "source" key becomes a KeyValue, so an empty data map sends
        // an empty list to the impression tracker.
        val metaData: ArrayList<KeyValue> = ArrayList()
        for (key in notification.data.keys) {
            if (key != "source") {
                val kv = KeyValue()
                kv.key = key
                kv.value = notification.data[key]
                metaData.add(kv)
            }
        }
        ZTracker.trackImpression(metaData)
    }

    override fun getVibrationPattern(channel: String): LongArray? {
        return when (channel) {
            "alerts_extended_sound" -> vibrationPattern
            else -> null
        }
    }

    override fun onPayloadReceived(notificationPayload: NotificationPayload) {
        //do nothing
    }

    override fun onPayloadDisplayed(notificationPayload: NotificationPayload) {
        // do nothing
    }

    override fun onDismissed() {
        //do nothing
    }

    override fun onReset() {
        //do nothing
    }

    override fun handleAction(context: Context, action: NotificationAction) {
        val primaryAction = action.primaryAction
        // Primary and secondary actions are dispatched independently, primary first; any action
        // that is not an ActionItemData, including null, is skipped.
        if (primaryAction is ActionItemData) {
            ZomatoClickActionHandler.dispatchClickAction(primaryAction,
                context = context, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        }
        val secondaryAction = action.secondaryAction
        if (secondaryAction is ActionItemData) {
            ZomatoClickActionHandler.dispatchClickAction(secondaryAction,
                context = context, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        }
        // The close-system-dialogs broadcast is sent only below Android 12; a SecurityException
        // from it is logged so that action handling still completes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            } catch (e: SecurityException) {
                ExceptionLogger.logException(e)
            }
        }
    }

    override fun getAppName(): String {
        return ResourceUtils.getString(R.string.app_name)
    }

    override fun getParsers(): Iterator<NotificationFilter> {
        return parsers.iterator()
    }

    /**
     * Both click-action keys deserialize to ActionItemData through the TypeToken subclass below;
     * any other key gets null.
     */
    override fun getActionType(action: String): Type? {
        return when (action) {
            "click_action", "secondary_click_action" -> ActionItemTypeToken().type
            else -> null
        }
    }

    override fun getSoundUri(channel: String): Uri? {
        return when (channel) {
            "alerts_sound" -> Uri.Builder().scheme("android.resource")
                .authority(context.resources.getResourcePackageName(R.raw.zum_notification_sound))
                .appendPath(context.resources.getResourceTypeName(R.raw.zum_notification_sound))
                .appendPath(context.resources.getResourceEntryName(R.raw.zum_notification_sound))
                .build()
            "alerts_extended_sound" -> Uri.Builder().scheme("android.resource")
                .authority(context.resources.getResourcePackageName(R.raw.zum_notification_sound_extended))
                .appendPath(context.resources.getResourceTypeName(R.raw.zum_notification_sound_extended))
                .appendPath(context.resources.getResourceEntryName(R.raw.zum_notification_sound_extended))
                .build()
            else -> null
        }
    }

    override fun buildDeepLinkIntent(bundle: Bundle?, uri: String?): Intent {
        val intentBundle = Bundle()
        intentBundle.putString("uri", uri?: "zomato://")
        intentBundle.putBoolean("zpush", true)
        intentBundle.putBundle("ads_metadata", bundle)
        val intent = Intent(context, DeepLinkRouter::class.java)
        intent.putExtras(intentBundle)
        return intent
    }

    override fun trackDisplayAndSync(
        trackId: String,
        imageUrl: String?,
        isDisplayed: Boolean,
        isImageDisplayed: Boolean
    ) {
        // var3 and var4 turn the two display flags into text, so a shown notification whose image
        // failed records NotificationDisplayed with NotificationImageNotDisplayed.
        EventRecord.EventRecordBuilder().apply {
            eventName = "ConsumerPushNotification"
            var1 = "PushNotificationReceived"
            var2 = trackId
            var3 =
                if (isDisplayed) "NotificationDisplayed" else "NotificationNotDisplayed"
            var4 =
                if (isImageDisplayed) "NotificationImageDisplayed" else "NotificationImageNotDisplayed"
            url = imageUrl
        }.send()
        // Any failure reading the kill flag leaves it false, so the randomized sync below still
        // runs.
        var shouldForceStopSync = false
        try {
            shouldForceStopSync = FirebaseRemoteConfig.getInstance()
                .getValue("should_kill_intelligent_j_syncing").asBoolean()
        } catch (e: Throwable) {
            // keep syncing if the flag can't be read
        }
        if (shouldForceStopSync) {
            Jumbo.syncWithDelay(0)
        } else {
            var seedValue = 600
            var configuredSeed = 600L
            try {
                configuredSeed = FirebaseRemoteConfig.getInstance()
                    .getLong("intelligent_syncing_seed_value")
            } catch (e: Throwable) {
                // fall back to the default seed
            }
            // A configured seed of 0 keeps the default of 600; any other value is read again and
            // used as the bound for the random delay.
            if (configuredSeed.toInt() != 0) {
                var fetchedSeed = 600L
                try {
                    fetchedSeed =
                        FirebaseRemoteConfig.getInstance().getLong("intelligent_syncing_seed_value")
                } catch (e: Throwable) {
                    // fall back to the default seed
                }
                seedValue = fetchedSeed.toInt()
            }
            try {
                // The delay is drawn in two steps. With seed 600, the inner call gives 1..599,
                // adding one gives 2..600, and the outer call yields 1 up to one less than that.
                // Delays therefore lean toward small values and never exceed 599. A seed of 1 or
                // less makes the inner call throw, so the catch syncs at once and logs the
                // failure.
                val randomTime: Int = Random.nextInt(1, Random.nextInt(1, seedValue) + 1)
                Jumbo.syncWithDelay(randomTime)
            } catch (e: Throwable) {
                Jumbo.syncWithDelay(0)
                ExceptionLogger.logException(
                    IntelligentSyncingFailedException(
                        "Falling back to original sync",
                        e
                    )
                )
            }
        }
    }

    override fun createIntent(notificationPayload: NotificationPayload): Intent {
        val intentBundle = Bundle()
        // Carries the same extras as buildDeepLinkIntent plus tracking fields; a null trackId
        // becomes an empty string, and track_extras is added only when it is non-empty.
        intentBundle.putString("uri", notificationPayload.deeplink?: "zomato://")
        intentBundle.putBoolean("zpush", true)
        intentBundle.putBundle("ads_metadata", ListUtils2.toBundle(notificationPayload.data))
        intentBundle.putString("track_id", notificationPayload.trackId ?: "")
        val trackExtras = notificationPayload.trackExtras
        if (!trackExtras.isNullOrEmpty()) {
            intentBundle.putString(
                "track_extras",
                PayloadUtils.toJson2(trackExtras)
            )
        }
        val intent = Intent(context, DeepLinkRouter::class.java)
        // The NEW_TASK flag lets this intent start an activity from a context that is not itself
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(intentBundle)
        return intent
    }

    /**
     * The refreshed token is forwarded to both CleverTap and AppsFlyer's uninstall tracking.
     */
    override fun updatePushToken(token: String) {
        CleverTapHelper.pushFcmRegistrationId(token, true)
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }

    /**
     * Subclassing TypeToken keeps the ActionItemData type available at runtime, so Gson can
     * deserialize action fields into it.
     */
    class ActionItemTypeToken : TypeToken<ActionItemData>()
}
