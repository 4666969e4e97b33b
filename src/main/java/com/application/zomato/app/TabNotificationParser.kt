/*
 * Filters notifications for order updates. A non-silent payload whose data carries both a tab_id
 * and a status makes OrderSDK refresh the orders for that tab. It answers false for every payload.
 */
package com.application.zomato.app

import android.text.TextUtils
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter

/**
 * NotificationFilter implementation for tab_id based broadcasts.
 */
class TabNotificationParser(val host: AppNotificationConfig) : NotificationFilter {

    override fun shouldDisplay(notificationPayload: NotificationPayload): Boolean {
        val silent = notificationPayload.isSilent
        if (!silent) {
            val payloadData = notificationPayload.data
            val tabId = payloadData?.get("tab_id")
            val status = payloadData?.get("status")

            // TextUtils.isEmpty treats null as empty, so a missing data map or a missing key skips
            // the refresh. status is only checked and is not passed on.
            val isNotEmpty = !(TextUtils.isEmpty(tabId) || TextUtils.isEmpty(status))

            if (isNotEmpty) {
                val helper = OrderSDK.getInstance()
                helper.updateOrdersFromNotification(host.context, tabId)
            }

        }
        return false
    }
}
