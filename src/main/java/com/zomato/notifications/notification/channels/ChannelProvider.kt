/*
 * Supplies the list of app channels and the default channel.
 */
package com.zomato.notifications.notification.channels

interface ChannelProvider {
    fun getChannels(): ArrayList<AppNotificationChannel>
    fun getDefaultChannel(): AppNotificationChannel
}
