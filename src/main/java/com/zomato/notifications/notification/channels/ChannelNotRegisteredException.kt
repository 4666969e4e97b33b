/*
 * Thrown when the system has no channel with the given id.
 */
package com.zomato.notifications.notification.channels

class ChannelNotRegisteredException(id: String) : IllegalStateException("Channel with $id not found.")
