/*
 * Fetches the analytics config through the inherited api and returns null on any failure.
 */
package com.daldelia.quickdelivery.base.config

import com.daldelia.blinkitanalytics.networking.AnalyticsConfig
import com.daldelia.quickdelivery.base.ApiRepository

class ConfigRepo: ApiRepository<AnalyticsConfigApi>(AnalyticsConfigApi::class.java) {
    suspend fun fetchAnalyticsConfig(): AnalyticsConfig? {
        return try {
            api.fetchAnalyticsEventsProperties()
        } catch (e: Exception) {
            null
        }
    }

}
