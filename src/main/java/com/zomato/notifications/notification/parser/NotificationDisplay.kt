package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.data.NotificationPayload

/**
 * An interface which acts as a wrapper for displayers of the notifications
 */
interface NotificationDisplay : PayloadIteratorProvider {
    /** @param notification Notification Metadata Holder
     */
    fun showNotification(notification: NotificationPayload)

    /** @param id Id of the notification if present
     */
    fun cancelNotification(id: Int)

    /** @param notificationPayload Notification Metadata Holder
     */
    fun showNotificationWithImage(notificationPayload: NotificationPayload): Boolean
    /**
     * Called when a notification is received, to report it; forceTrack decides whether the network
     * track request is made at all.
     */
    fun trackNotification(
        trackId: String,
        siteId: String?,
        doForReceive: Boolean,
        displayed: Boolean,
        forceTrack: Boolean
    )

    fun createIterator(): Iterator<NotificationFilter> = getPayloadIterator()
}
