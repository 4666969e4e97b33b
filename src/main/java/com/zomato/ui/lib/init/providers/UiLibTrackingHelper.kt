package com.zomato.ui.lib.init.providers

import com.library.zomato.jumbo2.Jumbo

/**
 * Sends ui-lib tap events built from a tracking entry straight to Jumbo.
 */
object UiLibTrackingHelper {

    /**
     * Logs [payload] under [eventName]; a blank name sends nothing.
     */
    @JvmStatic
    fun trackEvent(eventName: String?, payload: HashMap<String, Any?>) {
        if (eventName.isNullOrBlank()) return
        Jumbo.logEventMap(eventName, null, payload)
    }
}
