package com.application.zomato.app

import com.application.zomato.app.notifications.interceptors.NotificationEvent
import com.application.zomato.app.notifications.interceptors.NotificationInterceptor.NotificationInterceptorListener
import com.library.zomato.commonskit.commons.CleverTapAPIWrapper
import com.library.zomato.ordering.utils.TrackerHelper

class NotificationDeliveredInterceptor : NotificationInterceptorListener {
    override fun onNotificationEvent(eventObject: NotificationEvent) {
        // Each payload field is stored under the key written after it, and image is true whenever
        // an image URL is present.
        val currentUser = TrackerHelper.getClevertapEventWithDefaults("Notification_Delivered")
        currentUser.putProperty(eventObject.campaignId,
            "Campaign_ID")
        currentUser.putProperty(eventObject.isChannelActive,
            "Notification_Channel_Active")
        currentUser.putProperty(eventObject.campaignType,
            "Campaign_Type")
        currentUser.putProperty(eventObject.imageUrl != null, "image")
        // The event goes out through the same wrapper used for App_Opened, so it carries the same
        // default fields.
        CleverTapAPIWrapper.setUserDetailsWithDefaults(currentUser)
    }
}
