/*
 * Pairs a Context with a NotificationConfig, both exposed as plain Java fields through JvmField.
 */
package com.application.zomato.notifications

import android.content.Context
import com.zomato.notifications.init.NotificationConfig

class NotificationKitHolder(
    @JvmField val context: Context,
    @JvmField val notificationKitDependencies: NotificationConfig,
)
