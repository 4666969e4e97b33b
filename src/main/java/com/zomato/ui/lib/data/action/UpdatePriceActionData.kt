/*
 * Action payload with a unit price and an optional prefix string, filled by Gson.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * prefixText maps to the JSON key "prefix", and both fields default to null.
 */
data class UpdatePriceActionData(
    @SerializedName("unit_price")
    @Expose
    val unitPrice: Double? = null,
    @SerializedName("prefix")
    @Expose
    val prefixText: String? = null
): ActionData
