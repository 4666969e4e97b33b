package com.application.zomato.app

import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter

/**
 * NotificationFilter that comes last in AppNotificationConfig's list: it holds back no payload, so
 * whatever the filters before it let through goes on to be displayed.
 */
class GenericNotificationParser(val host: AppNotificationConfig) : NotificationFilter {

    override fun shouldDisplay(payload: NotificationPayload): Boolean = false
}
