/*
 * Holds the terms-and-conditions block for a Gold purchase, parsed by Gson: a message, a request
 * key, and flags for disabling buying and showing a checkbox.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field is nullable with a null default, so absent JSON keys simply stay null.
 */
data class GoldPurchaseTncData(

    @Expose
    @SerializedName("message")
    val message: TextData? = null,

    @Expose
    @SerializedName("request_key")
    val purchaseParamKey: String? = null,

    @Expose
    @SerializedName("disable_buy")
    val disablePlaceOrder: Boolean? = null,

    @Expose
    @SerializedName("show_checkbox")
    val showCheckBox: Boolean? = null,

    @Expose
    @SerializedName("is_default_selected")
    val isDefaultSelected: Boolean? = null

) : Serializable
