package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One plan of the plan list: its name, a subtitle and the price to pay next to the struck-out
 * price shown for comparison, both already formatted by the server.
 */
class PlanSectionItem(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null,
    @SerializedName("formatted_buy_amount")
    @Expose
    val formattedBuyAmount: String? = null,
    @SerializedName("formatted_show_amount")
    @Expose
    val formattedShowAmount: String? = null,
    @SerializedName("cta_icon")
    @Expose
    val ctaIcon: String? = null
) : Serializable
