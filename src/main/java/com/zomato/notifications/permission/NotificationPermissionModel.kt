package com.zomato.notifications.permission

import java.io.Serializable

/**
 * A request to ask for the notification permission: the prompt to use, who hears the answer, and
 * the data the prompt shows (null for its defaults).
 */
class NotificationPermissionModel(
    val type: NotificationDialogType = NotificationDialogType.CUSTOM,
    val listener: PermissionListener? = null,
    val data: Serializable? = null
)
