/*
 * Action payload carrying a plan id and an amount, both as strings read from plan_id and amount.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both default to null, so either key may be absent from the JSON.
 */
data class ProCartRefreshActionData(@Expose
                                    @SerializedName("plan_id")
                                    val planId: String? = null,
                                    @Expose
                                    @SerializedName("amount")
                                    val amount: String? = null) : Serializable
