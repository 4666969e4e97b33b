/*
 * Carries one modifier group's settings as Gson parses them: id, item configuration, item order, a
 * link to another group, a collapse flag and a view type, each read-only and null if absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModifierGroupMetadata(
    @SerializedName("modifier_group_id")
    @Expose
    val modifierGroupId: String? = null,
    @SerializedName("items_config")
    @Expose
    val itemModifiers: List<MenuItemModifiers>? = null,
    @SerializedName("items_ordering")
    @Expose
    val itemsOrdering: List<String>? = null,
    @SerializedName("linked_to_modifier_group_id")
    @Expose
    val linkedToModifierGroupId: String? = null,
    @SerializedName("is_collapsed")
    @Expose
    val isCollapsed: Boolean? = null,
    @SerializedName("view_type")
    @Expose
    val viewType: String? = null,
) : Serializable
