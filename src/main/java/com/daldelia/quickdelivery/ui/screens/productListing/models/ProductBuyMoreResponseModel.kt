/*
 * Models a buy-more page response as parsed from JSON: layout name, subtitle and config, meta, a
 * paged list of generic widgets and a primary button.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import com.daldelia.quickdelivery.ui.widgets.common.models.PageLayoutConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Every field is nullable and has no default, so callers must null-check each one; objects is a
 * var so the widget list can be replaced after parsing, and primaryButton is typed Any, so Gson
 * fills it with generic maps, lists or primitives.
 */
data class ProductBuyMoreResponseModel(
        @Expose
        @SerializedName("layout_config")
        val layoutConfig: PageLayoutConfig?,
        @Expose
        @SerializedName("layout_name")
        val layoutName: String?,
        @Expose
        @SerializedName("layout_subtitle")
        val layoutSubtitle: String?,
        @Expose
        @SerializedName("meta")
        val meta: WidgetizedLayoutResponse.Meta?,
        @Expose
        @SerializedName("objects")
        var objects: List<WidgetModel<BaseWidgetData>>?,
        @Expose
        @SerializedName("pagination")
        val pagination: Pagination?,
        @Expose
        @SerializedName("primary_button")
        val primaryButton: Any?
) : BasePageResponse()
