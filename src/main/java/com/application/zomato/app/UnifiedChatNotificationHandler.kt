/*
 * Claims push notifications whose raw "deeplink" entry has the host "unified-support". For those
 * it builds an intent to DeepLinkRouter carrying the payload's deeplink under "uri" and passes
 * that intent, with the raw data, to SupportNotifications for display. For support or empty flow
 * types it also sends a local broadcast with an incremented unread chat count. Every other
 * payload, including one with no "deeplink" entry, gets false and nothing is shown.
 */
package com.application.zomato.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.application.zomato.routers.DeepLinkRouter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.notification.SupportNotifications
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter

class UnifiedChatNotificationHandler(private val contextHolder: AppNotificationConfig) :
    NotificationFilter {
    override fun shouldDisplay(notificationPayload: NotificationPayload): Boolean {
        val url = notificationPayload.rawData["deeplink"]?.let { Uri.parse(it) }
        // A missing "deeplink" entry makes url null, so url?.host is null and the method returns
        // false; only this exact host passes.
        if (url?.host != "unified-support") {
            return false
        }
        val intent = Intent(contextHolder.context, DeepLinkRouter::class.java)
        val bundle = Bundle()
        bundle.putString(
            "uri",
            notificationPayload.deeplink
        )
        intent.putExtras(bundle)
        // The host check reads rawData, while the router intent and the flowType lookup below use
        // the payload's deeplink property.
        SupportNotifications.showNotification(notificationPayload.rawData as Map<String?, String?>, intent)

        // The unread count is only bumped for support chat flows
        Uri.parse(notificationPayload.deeplink).getQueryParameter("flowType").let {
            // A missing flowType parameter yields null, which is passed to isSupportOrEmpty as is.
            if (ChatCoreHelpers.isSupportOrEmpty(it)) {
                val unreadCount =
                    BasePreferencesManager.d("unread_chat_count", 0)
                // The broadcast carries the value returned for "unread_chat_count" (default 0)
                // plus one, so 3 is sent as chat_count 4; nothing here writes the new count back.
                LocalBroadcastManager.getInstance(contextHolder.context).sendBroadcast(
                    Intent("zomato_chat_broadcast_count")
                        .putExtra("chat_count", unreadCount + 1)
                )
            }
        }
        return true
    }
}
