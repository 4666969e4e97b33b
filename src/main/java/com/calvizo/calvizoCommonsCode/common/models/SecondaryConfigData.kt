package com.calvizo.calvizoCommonsCode.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The secondary config: the analytics attributes the backend wants sent with every event.
 */
data class SecondaryConfigData(
    @SerializedName("backend_analytics_attributes") @Expose val backendAnalyticsAttributes: HashMap<String, Any>? = null
) : Serializable
