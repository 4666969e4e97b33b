package com.application.zomato.tracking

import com.application.zomato.app.ZomatoApp
import java.util.UUID

/**
 * baseValue is always 0; the init block has no effect on it beyond forcing those calls at class
 * load.
 */
object TrackingIdGenerator {

    @JvmField
    val baseValue = 0

    init {
        // Evaluated when the class loads; the results are not kept.
        ZomatoApp.instance
        UUID.randomUUID().toString().replace("-", "")
        System.currentTimeMillis()
    }
}
