/*
 * Serializable Gson model with an optional restaurant id and optional item ids, both null by
 * default.
 */
package com.library.zomato.ordering.instant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InstantContextualParamsData(
    @Expose @SerializedName("res_id") val resId: String? = null,
    @Expose @SerializedName("item_ids") val itemIds: List<String>? = null,
) : Serializable
