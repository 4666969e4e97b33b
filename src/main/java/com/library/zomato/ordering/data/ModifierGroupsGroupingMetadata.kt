/*
 * Joins several modifier groups, listed by id, under one UI configuration; Gson fills both
 * read-only fields from JSON and leaves them null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModifierGroupsGroupingMetadata(
    @SerializedName("modifier_group_ids")
    @Expose
    val modifierGroupsIds: List<String>? = null,
    @SerializedName("ui_config")
    @Expose
    val uiConfig: ModifierGroupsGroupingMetadataUiConfig? = null
) : Serializable
