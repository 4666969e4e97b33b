/*
 * Creates the app's notification channels on Android O and later and reports whether a channel is
 * enabled. Channel definitions come from the channel provider, and per-channel sound and vibration
 * from the host's NotificationsConfig. ensureChannels and createNotificationChannels both build
 * the whole list and register it in one system call. Below O nothing is created, and the enabled
 * check falls back to the app-wide notification setting.
 */
package com.zomato.notifications.notification.channels

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.zomato.notifications.init.NotificationsConfig
import com.zomato.notifications.notification.channels.AppNotificationChannel.Importance

class NotificationChannelManagerImpl(
    val appContext: Context,
    val notificationChannelProvider: NotificationChannelProvider,
    val notificationsConfig: NotificationsConfig): NotificationChannelManager, NotificationChannelInfoProvider {

    override fun getDefaultChannelId(): String {
        // For isChannelEnabled to accept this id, a channel with it must already have been
        // created.
        return notificationChannelProvider.othersChannel.id
    }

    override fun ensureChannels() {
        createNotificationChannels()
    }

    @Throws(ChannelNotRegisteredException::class)
    override fun isChannelEnabled(id: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = appContext.getSystemService(NotificationManager::class.java)
            // A missing channel throws instead of returning false, so callers must create the
            // channels first or catch ChannelNotRegisteredException.
            val channel = manager!!.getNotificationChannel(id)
                ?: throw ChannelNotRegisteredException(id)

            // Only IMPORTANCE_NONE, a blocked channel, counts as disabled. For example, a channel
            // lowered to MIN still reports true.
            channel.importance != NotificationManager.IMPORTANCE_NONE
        } else NotificationManagerCompat.from(appContext).areNotificationsEnabled()
    }

    /**
     * NewApi lint is suppressed because the body runs only behind the SDK check below.
     */
    @SuppressLint("NewApi")
    override fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationList = ArrayList<NotificationChannel>()

            // One attribute set, notification usage with sonification content, is shared by every
            // channel that has a custom sound.
            val soundAttr = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            notificationChannelProvider.channels.forEach {
                // Because when is used as an expression, adding an Importance value without a
                // branch fails to compile.
                val channelImportance: Int = when(it.importance) {
                    Importance.IMPORTANCE_MIN -> NotificationManager.IMPORTANCE_MIN
                    Importance.IMPORTANCE_LOW-> NotificationManager.IMPORTANCE_LOW
                    Importance.IMPORTANCE_DEFAULT -> NotificationManager.IMPORTANCE_DEFAULT
                    Importance.IMPORTANCE_HIGH -> NotificationManager.IMPORTANCE_HIGH
                }
                val channel = NotificationChannel(it.id, it.name, channelImportance).apply {
                    description = it.description
                }
                // Both lookups use the channel id. A null result leaves that setting at the system
                // default.
                notificationsConfig.getSoundUri(it.id)?.let { uri -> channel.setSound(uri, soundAttr) }
                notificationsConfig.getVibrationPattern(it.id)?.let { list -> channel.vibrationPattern = list }

                notificationList.add(channel)
            }

            // On the platform, re-registering an existing id updates its name and description but
            // not its sound or vibration, so changes made here may not reach channels that already
            // exist.
            appContext.getSystemService(NotificationManager::class.java)!!.createNotificationChannels(notificationList)
        }
    }

    /**
     * Returns itself, so getChannelManager hands out this same instance.
     */
    override fun getChannelManager(): NotificationChannelManagerImpl = this
}
