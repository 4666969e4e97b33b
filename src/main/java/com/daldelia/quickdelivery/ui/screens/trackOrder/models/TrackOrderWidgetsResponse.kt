/*
 * Describes one order-tracking page as Gson decodes it: the widgets to render, a refresh interval,
 * the order's internal and external ids and any attached actions. Every field defaults to null, so
 * a key missing from the payload leaves that field null, and the class extends the shared
 * page-response base.
 */
package com.daldelia.quickdelivery.ui.screens.trackOrder.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class TrackOrderWidgetsResponse(
    @SerializedName("objects")
    @Expose
    val objects: List<WidgetModel<BaseWidgetData>>? = null,

    @SerializedName("refresh_interval")
    @Expose
    val refresh_interval: Long? = null,

    @SerializedName("order_id")
    @Expose
    val orderId: Int? = null,

    @SerializedName("external_order_id")
    @Expose
    val externalOrderId: String? = null,

    @SerializedName("actions")
    @Expose
    val actions: List<ActionItemData>? = null
) : BasePageResponse()
