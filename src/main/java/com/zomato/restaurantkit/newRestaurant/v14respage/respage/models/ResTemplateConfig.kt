/*
 * Holds a group template's type string and untyped data; Gson parses it through the named adapter
 * rather than by reflection.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(ResGroupTemplateJsonDeserializer::class)
data class ResTemplateConfig(
    @SerializedName(GROUP_TEMPLATE_TYPE_KEY) @Expose val groupTemplateType: String? = null,
    @SerializedName(GROUP_TEMPLATE_DATA_KEY) @Expose val groupTemplateData: Any? = null
) : Serializable {
    /**
     * These are compile-time constants, so the annotations above can use them as key names.
     */
    companion object {
        const val GROUP_TEMPLATE_TYPE_KEY = "group_template_type"
        const val GROUP_TEMPLATE_DATA_KEY = "data"
    }
}
