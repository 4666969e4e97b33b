/*
 * Gson-mapped page response carrying a layout configuration, a layout name and an optional list of
 * widget models whose data is typed as BaseWidgetData.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * The property layoutSubtitle is filled from the JSON key "layout_name", not from a subtitle key.
 */
data class AlternativesResponse(
    @SerializedName("layout_config")
    @Expose
    val layoutConfig: LayoutConfig,
    @SerializedName("layout_name")
    @Expose
    val layoutSubtitle: String,

    @SerializedName("objects")
    @Expose
    val objects: List<WidgetModel<BaseWidgetData>>?,
) : BasePageResponse()
