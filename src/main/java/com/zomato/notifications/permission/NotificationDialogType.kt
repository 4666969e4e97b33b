package com.zomato.notifications.permission

/**
 * Which prompt asks for the notification permission: the app's own sheet or the system dialog.
 */
enum class NotificationDialogType {
    CUSTOM,
    SYSTEM
}
