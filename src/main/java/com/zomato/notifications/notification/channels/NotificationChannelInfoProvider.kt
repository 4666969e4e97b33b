/*
 * Channel status queries. channelId and checkChannelRegistered are defaults that delegate to
 * getDefaultChannelId and isChannelEnabled.
 */
package com.zomato.notifications.notification.channels

interface NotificationChannelInfoProvider {
    @Throws(ChannelNotRegisteredException::class)
    fun isChannelEnabled(id: String): Boolean
    fun getDefaultChannelId(): String

    val channelId: String
        get() = getDefaultChannelId()

    @Throws(ChannelNotRegisteredException::class)
    fun checkChannelRegistered(id: String): Boolean = isChannelEnabled(id)
}
