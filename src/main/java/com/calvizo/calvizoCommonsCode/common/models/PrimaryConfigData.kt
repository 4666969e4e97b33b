package com.calvizo.calvizoCommonsCode.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app update config: whether the call succeeded and the features enabled for the user's
 * segment.
 */
data class PrimaryConfigData(
    @SerializedName("is_success") @Expose val isSuccess: Boolean? = null,
    @SerializedName("enabled_features") @Expose val enabledFeatures: List<String> = emptyList()
) : Serializable
