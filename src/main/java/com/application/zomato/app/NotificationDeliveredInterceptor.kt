/*
 * Reports a delivered notification to CleverTap as a Notification_Delivered event built on the
 * tracker's default properties. The campaign id, channel state and campaign type are copied from
 * the event.
 */
package com.application.zomato.app

import com.application.zomato.app.notifications.interceptors.CleverTapNotificationEvent
import com.application.zomato.app.notifications.interceptors.CleverTapNotificationInterceptor.NotificationInterceptorListener
import com.library.zomato.commonskit.commons.CleverTapAPIWrapper
import com.library.zomato.ordering.utils.TrackerHelper

class NotificationDeliveredInterceptor : NotificationInterceptorListener {
    override fun track(eventObject: CleverTapNotificationEvent) {
        val currentUser = TrackerHelper.getClevertapEventWithDefaults("Notification_Delivered")
        currentUser.putProperty(eventObject.campaignId,
            "Campaign_ID")
        currentUser.putProperty(eventObject.isNotificationChannelActive,
            "Notification_Channel_Active")
        currentUser.putProperty(eventObject.campaignType,
            "Campaign_Type")
        // image is true when a campaign image key is present and false when it is null.
        currentUser.putProperty(eventObject.campaignImageKey != null, "image")
        CleverTapAPIWrapper.setUserDetailsWithDefaults(currentUser)
    }
}
