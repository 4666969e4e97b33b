/*
 * Gson model joining a template's colour config with per-item metadata keyed by string.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing item_config key yields null, not an empty map.
 */
data class BaseTemplateType(
    @SerializedName("color_config")
    @Expose
    val colorConfig: BaseTemplateColorConfig?,
    @SerializedName("item_config")
    @Expose
    val itemConfig: Map<String, BaseTemplateMetaDataConfig>?
) : Serializable
