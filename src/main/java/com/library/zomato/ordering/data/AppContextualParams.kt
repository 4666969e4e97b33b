/*
 * Groups optional contextual data by feature into one Serializable object that Gson maps from
 * JSON: scheduling, gifting, user preferences, instant cart, ofse_v2 and AI bot.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.gifting.GiftingContextualParamsData
import com.library.zomato.ordering.instant.InstantContextualParamsData

import java.io.Serializable

/**
 * Each block is null when its key is absent. userPreferences holds values of Any type, so Gson
 * fills it with whatever JSON types arrive, such as numbers, strings or nested maps. ofseV2Params
 * accepts only string values.
 */
data class AppContextualParams(
    @SerializedName("order_scheduling")
    @Expose
    val schedulingData: SchedulingAppContextualParamsData? = null,

    @SerializedName("gift")
    @Expose
    val gift: GiftingContextualParamsData? = null,

    @SerializedName("user_preferences")
    @Expose
    val userPreferences: HashMap<String, Any>? = null,

    @SerializedName("instant_cart")
    @Expose
    val instantCartData: InstantContextualParamsData? = null,
    @SerializedName("ofse_v2")
    @Expose
    val ofseV2Params: Map<String, String>? = null,
    @SerializedName("ai_bot")
    @Expose
    val aiBotParams: AiBotAppContextualParams? = null
) : Serializable
