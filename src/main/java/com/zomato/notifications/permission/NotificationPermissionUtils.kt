package com.zomato.notifications.permission

import androidx.core.app.NotificationManagerCompat
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils

/**
 * Whether the user allows notifications, and when the app last asked.
 */
object NotificationPermissionUtils {

    /**
     * True when notifications are turned off for the app.
     */
    @JvmStatic
    fun isPermissionDenied(): Boolean =
        !NotificationManagerCompat.from(ResourceUtils.getContext()).areNotificationsEnabled()

    /**
     * Records that the permission was asked, and when (read back as "push_permission_asked_ts").
     */
    @JvmStatic
    fun markPermissionAsked() {
        BasePreferencesManager.putBoolean("push_permission_asked", true)
        BasePreferencesManager.putLong(System.currentTimeMillis(), "push_permission_asked_ts")
    }

    /**
     * The permission state as request parameters: "is_push_permission_given" is "1" or "0".
     */
    @JvmStatic
    fun getPermissionParams(): HashMap<String, String> =
        hashMapOf("is_push_permission_given" to if (isPermissionDenied()) "0" else "1")
}
