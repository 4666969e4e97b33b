/*
 * Gson model of one order-history page: paging hints (has_more_orders, start, end, pagination),
 * layout flags and the widgets to render.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

import java.io.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves it null.
 * pagination is a var, so it can be replaced after parsing.
 */
data class OrderHistoryResponse(
    @Expose @SerializedName("has_more_orders") val hasMoreOrders: Boolean? = null,
    @Expose @SerializedName("end") val end: Int? = null,
    @Expose @SerializedName("is-presentation-layer") val isPresentationLayer: Boolean? = null,
    @Expose @SerializedName("layout_name") val layoutName: String? = null,
    @Expose @SerializedName("start") val start: Int? = null,
    @Expose @SerializedName("widgets") val widgets: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("pagination") var pagination: Pagination? = null
) : Serializable
