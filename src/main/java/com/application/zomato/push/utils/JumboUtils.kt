/*
 * Thin static wrapper that passes an event record straight to Jumbo.sendEvent.
 */
package com.application.zomato.push.utils

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

class JumboUtils {

    companion object {
        fun addEvent(event: EventRecord) {
            Jumbo.sendEvent(event)
        }

    }

}
