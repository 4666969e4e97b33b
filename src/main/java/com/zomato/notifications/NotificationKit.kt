package com.zomato.notifications

import com.zomato.notifications.init.NotificationConfig

/**
 * Access to the notification kit's setup from outside the kit.
 */
object NotificationKit {

    /**
     * The kit's setup; throws IllegalStateException until the host app has initialised the kit.
     */
    @JvmStatic
    val communicator: NotificationConfig
        get() = NotificationSdk.setup ?: throw IllegalStateException("NotificationKit has not been initialised")
}
