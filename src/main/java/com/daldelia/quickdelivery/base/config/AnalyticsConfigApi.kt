/*
 * Retrofit interface that fetches the analytics event properties config with a suspending GET
 * request.
 */
package com.daldelia.quickdelivery.base.config

import com.daldelia.blinkitanalytics.networking.AnalyticsConfig
import retrofit2.http.GET

interface AnalyticsConfigApi {
    @GET("v1/analytics_events_properties/")
    suspend fun fetchAnalyticsEventsProperties(): AnalyticsConfig?
}
