/*
 * Gson model pairing an optional title with an optional list of active orders; it extends
 * BaseTrackingData, so it also carries that class's members.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

import java.util.ArrayList

data class SwitchOrderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("active_orders") val activeOrders: ArrayList<ActiveOrder>? = null,
) : BaseTrackingData()
