/*
 * Groups three color configurations, one per state under the selected, available and unavailable
 * keys, each a BaseTemplateColorConfigData parsed by Gson.
 */
package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields are nullable and have no defaults, so a state absent from the JSON is read as null.
 */
data class BaseTemplateColorConfig(
    @SerializedName("selected")
    @Expose
    val selected: BaseTemplateColorConfigData?,

    @SerializedName("available")
    @Expose
    val available: BaseTemplateColorConfigData?,

    @SerializedName("unavailable")
    @Expose
    val unavailable: BaseTemplateColorConfigData?
) : Serializable
