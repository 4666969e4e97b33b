/*
 * Turns support chat pushes into stacked Android notifications and clears them per conversation.
 * showNotification derives a conversation id from the deeplink and records a
 * "conversationId~groupType" key in a preference string set. It appends the message to a per-key
 * JSON list capped at six lines and posts an inbox-style notification whose id is that key's hash
 * code. dismissNotification walks the same key set, cancels each notification whose first "~"
 * segment equals the given id, and deletes its key and saved lines. Both methods depend on this
 * shared key format, so changing it on one side orphans entries written by the other.
 */
package com.zomato.chatsdk.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.application.zomato.R
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.zimageloader.ZImageLoader

object SupportNotifications {
    fun showNotification(data: Map<String?, String?>, clientDeeplinkRouter: Intent) {
        val color1 = ChatUiKitInitHelper.getColor(R.color.sushi_zred)
        val title = data["title"]
        val message = data["message"]
        val imageUrl = data["image_url"]
        val deeplink = data["deeplink"]
        val groupType = data["group_type"] ?: ""
        // Stays null without a deeplink; string templating then turns it into "null", so the key
        // at 37 becomes "null~<group>".
        val conversationId =
            if (deeplink != null) ChatSDKDeepLinkRouter.getIdFromUri(deeplink) else null

        // Don't show notification if the conversation screen is open
        if (ChatSdk.sourceTag == conversationId) {
            return
        }

        // One slot per conversation and group pair: id "42" with group "chat" gives "42~chat", so
        // a later message for the same pair hashes to the same id and replaces the shown
        // notification.
        val uniqueNotificationId = "$conversationId~$groupType"
        val id = uniqueNotificationId.hashCode()

        // Persist the notification Id in SharedPreference
        val loadedNotificationIds = loadNotificationIds()
        // Adding a key that is already stored leaves the set unchanged.
        loadedNotificationIds.add(uniqueNotificationId)
        BasePreferencesManager.putStringSet(NOTIFICATION_IDS, loadedNotificationIds)

        // Persist the last few messages in SharedPreference
        if (conversationId != null && message != null) {
            // Lines accumulate across calls. takeLast(MAX_LINE_CAP) stores only the newest six, so
            // a seventh message drops the oldest.
            val savedMsgList = loadMessages(conversationId, groupType) ?: arrayListOf()
            savedMsgList.add(ViewUtils.truncateText(100, message, "", ""))
            val key = String.format(MESSAGES, conversationId, groupType)
            BasePreferencesManager.putString(
                key,
                ChatCoreHelpers.toJsonString(savedMsgList.takeLast(MAX_LINE_CAP))
            )
        }

        // Start building the notification

        val notificationManager =
            ChatSdk.getApplication().getSystemService("notification") as? NotificationManager
        // Apps with a plain string label have labelRes 0, so nonLocalizedLabel is read instead of
        // a resource.
        val applicationName: String? =
            ChatSdk.getApplication().applicationInfo.let { appInfo ->
                if (appInfo.labelRes == 0) appInfo.nonLocalizedLabel.toString()
                else ChatSdk.getApplication().getString(appInfo.labelRes)
            }
        val channelName = "Unified-Support: $applicationName"
        // Tied to the package name so every notification from this app shares one channel.
        val CHANNEL_ID =
            "Unified-Support:" + ChatSdk.getApplication().packageName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = "Unified-Support Alerts"
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // Passing the notification id as the request code keeps a separate PendingIntent per
        // conversation and group. FLAG_UPDATE_CURRENT refreshes the extras of an existing one with
        // that code.
        val contentIntent =
            PendingIntent.getActivity(
                ChatSdk.getApplicationContext(),
                id,
                clientDeeplinkRouter,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )


        val style = NotificationCompat.InboxStyle()

        // Read back from preferences so the inbox lines include the message just saved. With a
        // null conversation id nothing was saved and no lines are added.
        val loadedMessages = loadMessages(conversationId, groupType)
        loadedMessages?.forEach { text ->
            if (text != null) {
                style.addLine(text)
            }
        }

        val builder1 = NotificationCompat.Builder(
            ChatSdk.getApplication(),
            CHANNEL_ID
        )
        builder1.setSmallIcon(R.drawable.notification_icon)
        builder1.setLargeIcon(
            BitmapFactory.decodeResource(
                ChatSdk.getApplication().getResources(),
                R.mipmap.ic_launcher
            )
        )
        builder1.setColor(color1)
        builder1.setContentTitle(title)
        builder1.setAutoCancel(true)
        builder1.setContentText(message)
        builder1.setStyle(style)
        builder1.setContentIntent(contentIntent)

        // Loaded synchronously, so the calling thread waits for the download. A non-null bitmap
        // replaces the launcher icon set above.
        val largeIcon = if (imageUrl != null && imageUrl.isNotEmpty()) {
            ZImageLoader.loadBitmapSync(imageUrl)
        } else null
        if (largeIcon != null) {
            builder1.setLargeIcon(largeIcon)
        }
        notificationManager?.notify(id, builder1.build())
    }

    fun dismissNotification(mConversationId: String) {
        val notificationManager =
            ChatSdk.getApplication().getSystemService("notification") as? NotificationManager
        // Iterates its own copy of the set, so removals inside the loop don't disturb it. Each
        // removal reloads and rewrites the stored set.
        loadNotificationIds().forEach {
            val splits = it.split("~")
            val id = ListUtils.getItemOrNull(0, splits)
            if (id == mConversationId) {
                // Same hashCode of the full key that showNotification used as the notification id.
                notificationManager?.cancel(it.hashCode())
                val loadedNotificationIds = loadNotificationIds()
                loadedNotificationIds.remove(it)
                BasePreferencesManager.putStringSet(NOTIFICATION_IDS, loadedNotificationIds)
                // Rebuilds the message key from both key parts; a missing group part becomes ""
                // here.
                val key = String.format(MESSAGES, id, ListUtils.getItemOrNull(1, splits) ?: "")
                BasePreferencesManager.remove(key)
            }
        }
    }

    /**
     * Copies the stored set into a new mutable set so callers can add or remove entries; a missing
     * key yields an empty set.
     */
    private fun loadNotificationIds(): LinkedHashSet<String> {
        return LinkedHashSet(
            BasePreferencesManager.getStringSet(
                NOTIFICATION_IDS,
                setOf<String>()
            )
        )
    }

    /**
     * Returns null for a null conversation or a null parse result. A missing key parses the "[]"
     * default, giving an empty list.
     */
    private fun loadMessages(conversationId: String?, groupType: String?): ArrayList<String>? {
        conversationId ?: return null
        val key = String.format(MESSAGES, conversationId, groupType)
        return ChatCoreHelpers.fromJsonString<Array<String>>(
            Array<String>::class.java,
            BasePreferencesManager.getString(key, "[]")
        )?.toList()?.let { ArrayList(it) }
    }

    private const val NOTIFICATION_IDS = "support_notification_ids"
    /**
     * Filled as conversation id then group, e.g. "support_notify-42-chat".
     */
    private const val MESSAGES = "support_notify-%s-%s"
    private const val MAX_LINE_CAP = 6

}
