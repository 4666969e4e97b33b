/*
 * Holds a plan's enabled flag and an optional map of IntegrationConfig keyed by string, mapped by
 * Gson and Java-serializable.
 */
package com.daldelia.blinkitanalytics.networking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlanConfig(@Expose @SerializedName("enabled") val enabled: Boolean,
                      @Expose @SerializedName("integrations") val integrations: Map<String, IntegrationConfig>?) : Serializable
