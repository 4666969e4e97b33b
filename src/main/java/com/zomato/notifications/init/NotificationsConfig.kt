package com.zomato.notifications.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.PayloadIteratorProvider

import java.lang.reflect.Type

/**
 * Host callbacks for the notification layer; this also supplies payload iterators through
 * PayloadIteratorProvider.
 */
interface NotificationsConfig : PayloadIteratorProvider {

    fun onNotificationReceived(payload: NotificationPayload)

    fun onNotificationShown(payload: NotificationPayload)

    fun onNotificationCancelled(payload: NotificationPayload)

    fun clearNotifications()

    fun onActionClicked(context: Context, rawItem: NotificationAction)

    fun getContentIntent(payload: NotificationPayload): Intent

    fun getDefaultChannelId(): String

    fun onConfigChanged()

    /**
     * getPayloadType, getSoundUri and getVibrationPattern may return null. Channel creation then
     * leaves that channel's sound or vibration unset.
     */
    fun getPayloadType(payloadKey: String): Type?

    fun getSoundUri(payloadKey: String): Uri?

    fun getVibrationPattern(payloadKey: String): LongArray?

    fun createIntent(context: Bundle?, payloadKey: String?): Intent

    fun trackEvent(category: String, eventName: String?, isRealTime: Boolean, isImmediate: Boolean)

    fun onTokenSynced(fcmToken: String)

    /**
     * An empty companion object allows extension members to be declared on Constant.
     */
    class Constant {
        companion object
    }
}
