/*
 * Holds modifier group details serialized under modifier_group_items; CustomizationTracker maps
 * each item id to its tag-text JSON.
 */
package com.library.zomato.ordering.menucart.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuItemModifierGroupDetails(
    @Expose
    @SerializedName("modifier_group_items")
    val modifierGroupItems: Map<String, String>? = null
) : Serializable
