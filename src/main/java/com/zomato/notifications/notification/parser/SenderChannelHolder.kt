/*
 * Holds a nullable NotificationDisplay sender alongside a non-null
 * NotificationChannelInfoProvider, both read-only.
 */
package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.channels.NotificationChannelInfoProvider

class SenderChannelHolder(
    val sender: NotificationDisplay?,
    val channelInfoProvider: NotificationChannelInfoProvider
)
