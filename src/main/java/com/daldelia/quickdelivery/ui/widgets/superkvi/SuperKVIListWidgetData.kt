/*
 * Gson model for the settings of a list widget. Each property maps one snake_case JSON key through
 * SerializedName and is marked with Expose, so a Gson instance that excludes fields without Expose
 * still reads and writes all twelve. Every property is nullable and defaults to null, so a missing
 * key leaves null.
 */
package com.daldelia.quickdelivery.ui.widgets.superkvi

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Extends BaseWidgetData, so instances can be used wherever that base type is expected.
 */
data class SuperKVIListWidgetData(
    @Expose
    @SerializedName("animation_delay")
    val animationDelay: Int? = null,
    @Expose
    @SerializedName("deeplink_action")
    val deeplinkAction: String? = null,
    @Expose
    @SerializedName("header_text_color")
    val headerTextColor: String? = null,
    @Expose
    @SerializedName("is_animated")
    val isAnimated: Boolean? = null,
    @Expose
    @SerializedName("is_for_gifting")
    val isForGifting: Boolean? = null,
    @Expose
    @SerializedName("product_name_no_of_lines")
    val productNameNoOfLines: Int? = null,
    @Expose
    @SerializedName("show_header")
    val showHeader: Boolean? = null,
    @Expose
    @SerializedName("show_view_all")
    val showViewAll: Boolean? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @Expose
    @SerializedName("theme")
    val theme: String? = null,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("title_action")
    val titleAction: String? = null
) : BaseWidgetData()
