/*
 * Creates the app's notification channels and exposes the concrete manager.
 */
package com.zomato.notifications.notification.channels

interface NotificationChannelManager {

    fun ensureChannels()

    fun createNotificationChannels()

    fun getChannelManager(): NotificationChannelManagerImpl
}
