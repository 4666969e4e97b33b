/*
 * Releases both video players held by the activity, nulls them and the floating view, then logs a
 * pip_buffer_not_completed event.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

class PipBufferTimeoutTask(@JvmField val activity: HomeActivity) : Runnable {

    override fun run() {
        // Release comes before the references are nulled, since afterwards the players can no
        // longer be reached.
        activity.nonContainerVideoVM?.releasePlayer()
        activity.alternateVideoVM?.releasePlayer()
        activity.nonContainerVideoVM = null
        activity.alternateVideoVM = null
        activity.floatingView = null
        val builder = EventRecord.builder()
        builder.eventName = "pip_buffer_not_completed"
        Jumbo.logEvent(builder.build())
    }
}
