/*
 * Carries modifier-group metadata. The JSON keys group_item_listing_config and group_categories
 * fill two nullable lists, and each list is null when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModifierGroupsMetaDataInfo(

        @SerializedName("group_item_listing_config")
        @Expose
        val groupItemListingConfig: List<ModifierGroupMetadata>? = null,

        @SerializedName("group_categories")
        @Expose
        val groupCategories: List<ModifierGroupsGroupingMetadata>? = null) : Serializable
