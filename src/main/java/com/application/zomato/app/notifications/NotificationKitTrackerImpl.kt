package com.application.zomato.app.notifications

import com.zomato.notifications.init.NotificationTracker

/**
 * Names of the events the notification permission screens log; the screens send them with a
 * value of "1" for allow and "0" for dismiss.
 */
class NotificationKitTrackerImpl : NotificationTracker {

    val eventName = "notification_permission_sheet_action"

    val allowClickedEvent = "notification_permission_allow_clicked"

    val permissionPromptEvent = "notification_permission_prompt_shown"
}
