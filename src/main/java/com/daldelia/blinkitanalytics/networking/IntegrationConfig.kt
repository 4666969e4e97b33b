package com.daldelia.blinkitanalytics.networking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether one integration may receive events; a missing flag is read by the manager per layer.
 */
data class IntegrationConfig(@Expose @SerializedName("enabled") val enabled: Boolean?) : Serializable
