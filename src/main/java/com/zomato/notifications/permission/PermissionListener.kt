package com.zomato.notifications.permission

/**
 * The user's answer to a notification permission prompt.
 */
interface PermissionListener {

    fun onPositiveClick()

    fun onNegativeClick()

    /**
     * The prompt was closed without an answer.
     */
    fun onDismissed() {}
}
