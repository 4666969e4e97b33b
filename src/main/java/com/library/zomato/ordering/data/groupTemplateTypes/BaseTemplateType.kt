/*
 * Describes a whole template by joining one shared color configuration with a map of per-item
 * configurations.
 */
package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * itemConfig maps a string key to its BaseTemplateMetaDataConfig, so a key absent from the map, or
 * a null map, leaves that item without a config.
 */
data class BaseTemplateType(
    @SerializedName("color_config")
    @Expose
    val colorConfig: BaseTemplateColorConfig?,

    @SerializedName("item_config")
    @Expose val itemConfig: Map<String, BaseTemplateMetaDataConfig>?
) : Serializable
