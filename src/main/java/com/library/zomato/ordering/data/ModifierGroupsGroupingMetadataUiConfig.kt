/*
 * Carries display settings for a set of grouped modifier groups, which Gson parses into read-only
 * nullable fields.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModifierGroupsGroupingMetadataUiConfig(
    @SerializedName("should_show_as_single_section")
    @Expose
    val shouldShowAsSingleSelection: Boolean? = null,
    @SerializedName("header_template_type")
    @Expose
    val headerTemplateType: String? = null,
    @SerializedName("header_title")
    @Expose
    val headerTitle: String? = null,
) : Serializable
