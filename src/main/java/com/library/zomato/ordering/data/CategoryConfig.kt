/*
 * Bundles per-category display options parsed by Gson: highlight data, a list of expand configs
 * and a flag for showing the item count.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryConfig(
        @Expose @SerializedName("highlight") val highlight: HighlightData? = null,
        @Expose @SerializedName("expand_config") val expandConfigs: List<ExpandConfig>? = null,
        @Expose @SerializedName("should_show_item_count") val shouldShowItemCount: Boolean? = null
) : Serializable
