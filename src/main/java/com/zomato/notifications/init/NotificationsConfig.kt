/*
 * Host-app contract for the notification kit. Most members are defaults that route a kit-facing
 * call to one of the abstract hooks, so an implementer supplies only those hooks plus the sound
 * and vibration lookups. Several kit-facing names reach the same hook, so overriding a hook
 * changes every path through it. It also serves as the PayloadIteratorProvider by returning the
 * host's parsers.
 */
package com.zomato.notifications.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter
import com.zomato.notifications.notification.parser.PayloadIteratorProvider

import java.lang.reflect.Type

interface NotificationsConfig : PayloadIteratorProvider {

    /**
     * Shares the onPayloadReceived hook with onNotificationBuilding.
     */
    fun onNotificationReceived(payload: NotificationPayload) = onPayloadReceived(payload)

    fun onNotificationShown(payload: NotificationPayload) = onPayloadDisplayed(payload)

    /**
     * The payload is dropped because onDismissed takes no arguments.
     */
    fun onNotificationCancelled(payload: NotificationPayload) = onDismissed()

    fun clearNotifications() = onReset()

    fun onActionClicked(context: Context, rawItem: NotificationAction) = handleAction(context, rawItem)

    fun getContentIntent(payload: NotificationPayload): Intent = createIntent(payload)

    /**
     * Empty unless overridden. NotificationChannelManagerImpl takes its default id from the
     * channel provider, not from here.
     */
    fun getDefaultChannelId(): String = ""

    fun onConfigChanged() {}

    fun getPayloadType(payloadKey: String): Type? = getActionType(payloadKey)

    /**
     * Looked up by channel id while channels are created. A null result skips setSound, so the
     * channel keeps the system default. getVibrationPattern behaves the same way for vibration.
     */
    fun getSoundUri(payloadKey: String): Uri?

    fun getVibrationPattern(payloadKey: String): LongArray?

    fun createIntent(context: Bundle?, payloadKey: String?): Intent = buildDeepLinkIntent(context, payloadKey)

    /**
     * Does nothing unless overridden.
     */
    fun trackEvent(category: String, eventName: String?, isRealTime: Boolean, isImmediate: Boolean) {}

    fun onTokenSynced(fcmToken: String) = updatePushToken(fcmToken)

    // The host app's hooks.

    fun trackPayload(notification: NotificationPayload)

    fun onPayloadReceived(notificationPayload: NotificationPayload)

    fun onPayloadDisplayed(notificationPayload: NotificationPayload)

    fun onDismissed()

    fun onReset()

    fun handleAction(context: Context, action: NotificationAction)

    fun getAppName(): String

    /**
     * Source for both getNotificationFilters and getPayloadIterator.
     */
    fun getParsers(): Iterator<NotificationFilter>

    /**
     * The type that an action's JSON (under the given key) parses into; null for unknown keys.
     */
    fun getActionType(action: String): Type?

    fun buildDeepLinkIntent(bundle: Bundle?, uri: String?): Intent

    /**
     * Reached through onTrackNotification, which passes its four arguments unchanged.
     */
    fun trackDisplayAndSync(trackId: String, imageUrl: String?, isDisplayed: Boolean, isImageDisplayed: Boolean)

    /**
     * Shared by getContentIntent and getLaunchIntent.
     */
    fun createIntent(notificationPayload: NotificationPayload): Intent

    /**
     * Target of both onTokenSynced and setFcmToken.
     */
    fun updatePushToken(token: String)

    // What the displayer and the token sync call, in terms of the hooks above.

    fun displayNotification(payload: NotificationPayload) = trackPayload(payload)

    /**
     * Returns 0 unless overridden.
     */
    fun getAppIconRes(): Int = 0

    fun getDefaultTitle(): String = getAppName()

    fun onNotificationBuilding(payload: NotificationPayload) = onPayloadReceived(payload)

    fun onNotificationPrepared(payload: NotificationPayload) = onPayloadDisplayed(payload)

    fun getLaunchIntent(payload: NotificationPayload): Intent = createIntent(payload)

    /**
     * Ignores notificationType and passes a null extras bundle.
     */
    fun getClickIntent(deeplink: String, notificationType: String?): Intent = buildDeepLinkIntent(null, deeplink)

    fun onTrackNotification(trackId: String, imageUrl: String?, isDisplayed: Boolean, isImageDisplayed: Boolean) =
        trackDisplayAndSync(trackId, imageUrl, isDisplayed, isImageDisplayed)

    fun getNotificationFilters(): Iterator<NotificationFilter> = getParsers()

    fun setFcmToken(token: String) = updatePushToken(token)

    /**
     * Gives the same iterator source as getNotificationFilters.
     */
    override fun getPayloadIterator(): Iterator<NotificationFilter> = getParsers()

    class Constant {
        companion object
    }
}
