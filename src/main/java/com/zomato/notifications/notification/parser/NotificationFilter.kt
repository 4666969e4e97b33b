package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.data.NotificationPayload

/**
 * A filter that returns false stops the payload from being displayed.
 */
interface NotificationFilter {
    /**
     * @param payload Notification Metadata Holder
     * @return Boolean value if the payload should be displayed
     */
    fun shouldDisplay(payload: NotificationPayload): Boolean
}
