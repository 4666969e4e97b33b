/*
 * Describes a widget's display options as JSON-mapped fields, each bound to its snake_case key and
 * left null when that key is absent. It extends BaseWidgetData so it can be passed wherever other
 * widget payloads go.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition

/**
 * The property roundedCorner is read from the key "rounded_cards", so the Kotlin name can be
 * changed freely while the key string must keep matching the payload.
 */
data class BType0Data(
    // Carousel specific fields start
    @Expose @SerializedName("carousel_speed") val carouselSpeed: Int? = null,
    @Expose @SerializedName("rounded_cards") val roundedCorner: Boolean? = null,
    @Expose @SerializedName("indicator_position") val indicatorPosition: IndicatorPosition? = null,
    @Expose @SerializedName("adjust_layout_with_screen_width") val adjustLayoutWithScreenWidth: Boolean? = null,
    @Expose @SerializedName("full_width") val fullWidth: Boolean? = null,
    @Expose @SerializedName("is_infinite_pager_enabled") val isInfinitePagerEnabled: Boolean? = null
    // Carousel specific fields end
): BaseWidgetData()
