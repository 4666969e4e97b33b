/*
 * Supplies the app's notification channel list to the notifications library. The channels getter
 * builds a fresh list on each read, taking display names from string resources at that moment, and
 * appends othersChannel last. The companion object holds the channel ids, two of them public for
 * use outside this class.
 */
package com.application.zomato.app

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils.getString
import com.zomato.notifications.notification.channels.AppNotificationChannel
import com.zomato.notifications.notification.channels.NotificationChannelProvider

class ZomatoNotificationChannelProvider : NotificationChannelProvider {

    override val channels: ArrayList<AppNotificationChannel>
        get() {
            // Order is social, offers, chat, alerts, extended alerts, subscription, media upload,
            // then others: eight channels in all. Chat and both alerts channels are created with
            // high importance; the rest use the constructor's default.
            val channels = ArrayList<AppNotificationChannel>()
            val socialChannelName = getString(R.string.notification_channel_social)
            channels.add(AppNotificationChannel(SOCIAL_CHANNEL_ID, socialChannelName))
            val offersChannelName = getString(R.string.notification_channel_offers)
            channels.add(AppNotificationChannel(OFFERS_CHANNEL_ID, offersChannelName))
            val chatChannelName = getString(R.string.notification_channel_chat)
            channels.add(AppNotificationChannel(CHAT_CHANNEL_ID, chatChannelName, AppNotificationChannel.Importance.IMPORTANCE_HIGH))
            val alertsChannelName = getString(R.string.notification_channel_alerts)
            channels.add(AppNotificationChannel(ALERTS_CHANNEL_ID, alertsChannelName, AppNotificationChannel.Importance.IMPORTANCE_HIGH))
            val alertsChannelNameExtended = getString(R.string.notification_channel_alerts_extended)
            channels.add(AppNotificationChannel(ALERTS_EXT_CHANNEL_ID, alertsChannelNameExtended, AppNotificationChannel.Importance.IMPORTANCE_HIGH))
            val subscriptionsChannelName = getString(R.string.subscriptions)
            channels.add(AppNotificationChannel(SUBSCRIPTION_CHANNEL_ID, subscriptionsChannelName))
            val mediaUploadChannelName = getString(R.string.notification_channel_media_uploads)
            channels.add(AppNotificationChannel(MEDIA_UPLOAD_CHANNEL_ID, mediaUploadChannelName))
            channels.add(othersChannel)
            return channels
        }

    /**
     * Built anew on each access with the fixed id "z_others", so the entry added to channels and a
     * direct read are separate objects with the same id and name.
     */
    override val othersChannel: AppNotificationChannel
        get() = AppNotificationChannel("z_others", getString(R.string.notification_channel_others))

    companion object {
        const val SOCIAL_CHANNEL_ID = "social"
        private const val OFFERS_CHANNEL_ID = "offers"
        private const val ALERTS_CHANNEL_ID = "alerts_sound"
        private const val ALERTS_EXT_CHANNEL_ID = "alerts_extended_sound"
        const val CHAT_CHANNEL_ID = "chat"
        private const val SUBSCRIPTION_CHANNEL_ID = "subscription"
        private const val MEDIA_UPLOAD_CHANNEL_ID = "media_upload"
    }

}
