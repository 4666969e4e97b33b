/*
 * Payload of a gold activation reply: plan id, amount, user and two numeric flags.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.user.User

/**
 * Every parameter defaults to null, so Kotlin generates a no-arg constructor and keys missing from
 * the JSON stay null. show_cart and is_activation_code_applied are Int, not Boolean, and must be
 * compared as numbers.
 */
data class Data(
        @SerializedName("plan_id")
        @Expose
        val planId: Int? = null,
        @SerializedName("amount")
        @Expose
        val amount: Double? = null,
        @SerializedName("show_cart")
        @Expose
        val showCart: Int? = null,
        @SerializedName("is_activation_code_applied")
        @Expose
        val isActivationCodeApplied: Int? = null,
        @SerializedName("user")
        @Expose
        val user: User? = null
)
