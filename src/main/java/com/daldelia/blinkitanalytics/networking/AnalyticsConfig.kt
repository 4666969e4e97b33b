package com.daldelia.blinkitanalytics.networking

import com.daldelia.blinkitanalytics.base.EventType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Routing config from the server: per-event, per-event-type and global integration switches.
 */
data class AnalyticsConfig(
    @Expose @SerializedName("events") val events: Map<String, EventConfig>? = null,
    @Expose @SerializedName("plan_integrations") val planIntegrations: Map<EventType, PlanConfig>? = null,
    @Expose @SerializedName("integrations") val integrations: Map<String, IntegrationConfig>? = null
) : Serializable
