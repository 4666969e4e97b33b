/*
 * Carries one menu item's tracking fields, mapped to snake_case JSON keys for Gson and
 * Java-serializable.
 */
package com.library.zomato.ordering.menucart.models.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON keep these defaults rather than null.
 */
data class MenuItemMiniModel(
    @Expose @SerializedName("item_id")
    val itemId: String? = "",
    @Expose @SerializedName("rank")
    val rank: Int = 0,
    @Expose @SerializedName("is_valid_for_filter")
    val isValidForFilter: Boolean = true,
    @Expose @SerializedName("match_type")
    val matchType: String? = null,
    @Expose @SerializedName("match_word")
    val wordName: String? = null
) : Serializable {
    override fun toString(): String {
        return "MenuItemMiniModel(itemId=$itemId, rank=$rank, isValidForFilter=$isValidForFilter, matchType=$matchType, wordName=$wordName)"
    }
}
