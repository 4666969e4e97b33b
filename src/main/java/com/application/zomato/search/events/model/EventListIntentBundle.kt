/*
 * Holds an optional ctl id, which the Bundle constructor reads from the ctl_id key and leaves null
 * when it is absent.
 */
package com.application.zomato.search.events.model

import android.os.Bundle

class EventListIntentBundle(
    val ctlId: String? = null
) {
    companion object {
        const val CTL_ID = "ctl_id"
    }

    constructor(bundle: Bundle?) : this(ctlId = bundle?.getString(CTL_ID))
}
