/*
 * Gson-parsed action payload that requests a cart refresh, carrying postback params, an option
 * key, which entries to reload and how to load them.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutRefreshTypes
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * JSON keys differ from property names here: "load_indexes" fills refreshIdList and "load_type"
 * fills refreshType.
 */
data class DineRefreshCartActionData(
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,
    @SerializedName("option_key")
    @Expose
    val optionKey: String? = null,
    @SerializedName("load_indexes")
    @Expose
    val refreshIdList: List<String>? = null,
    @SerializedName("load_type")
    @Expose
    val refreshType: DineCheckoutRefreshTypes? = null,
) : ActionData, Serializable
