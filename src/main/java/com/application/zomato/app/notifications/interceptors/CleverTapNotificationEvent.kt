/*
 * Value object holding the campaign fields that CleverTapNotificationInterceptor passes to its
 * listener's track.
 */
package com.application.zomato.app.notifications.interceptors

data class CleverTapNotificationEvent(val campaignId: String?, val campaignType: String, val campaignImageKey: String?, val isNotificationChannelActive :Boolean)
