package com.zomato.notifications.utils

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

class JumboUtils {

    companion object {
        /**
         * Records the caller's source in var1 so each token sync request can be traced to where it
         * was scheduled.
         */
        fun fireBaseTokenScheduleEvent(source: String) = Jumbo.trackEvent(
            EventRecord.Builder().apply { eventName = "TokenRefreshEvent"; var1 = source }.build()
        )
    }
}
