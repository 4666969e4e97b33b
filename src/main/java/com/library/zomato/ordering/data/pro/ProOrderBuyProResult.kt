/*
 * Carries the details of a pro plan purchase: the popup id, the plan id and cost, and the
 * membership source, each read by Gson.
 */
package com.library.zomato.ordering.data.pro

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Being Serializable, it can be stored with Java serialization. Every field is nullable.
 */
data class ProOrderBuyProResult(
    @SerializedName("popup_id")
    @Expose
    val popupId: String? = null,
    @SerializedName("plan_id")
    @Expose
    val planId: Int? = null,
    @SerializedName("plan_cost")
    @Expose
    val planCost: Float? = null,
    @SerializedName("membership_source")
    @Expose
    val source: String? = null
) : ActionData, Serializable
