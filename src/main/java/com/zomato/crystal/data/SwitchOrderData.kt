/*
 * Holds the parsed server payload for switching between active orders: a title, the list of orders
 * and an optional tooltip, each nullable when its key is absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class SwitchOrderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("active_orders") val activeOrders: ArrayList<ActiveOrder>? = null,
    @Expose @SerializedName("tooltip_data") val tooltipData: TooltipData? = null
) : BaseTrackingData()
