package com.daldelia.blinkitanalytics.networking

import android.content.Context
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.quickdelivery.base.config.ConfigRepo

object AnalyticsConfigGetter {

    /**
     * Fetches the routing config and hands it to the manager, which then replays the queued
     * events. A failed fetch passes null, so events stay queued.
     */
    suspend fun retrieveAnalyticsConfig(context: Context) {
        val config = ConfigRepo().fetchAnalyticsConfig()
        AnalyticsManager.initialize(config)
    }
}
