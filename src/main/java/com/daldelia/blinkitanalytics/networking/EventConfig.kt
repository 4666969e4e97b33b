package com.daldelia.blinkitanalytics.networking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Per-event switch and the integrations the event may go to.
 */
data class EventConfig(
    @Expose @SerializedName("enabled") val enabled: Boolean?,
    @Expose @SerializedName("integrations") val integrations: Map<String, IntegrationConfig>?
) : Serializable
