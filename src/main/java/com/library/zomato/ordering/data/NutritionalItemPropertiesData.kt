/*
 * Holds one nutritional property read from JSON: a string id and a float amount, both nullable,
 * with amount left mutable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NutritionalItemPropertiesData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("amount") var amount: Float? = null
) : Serializable
