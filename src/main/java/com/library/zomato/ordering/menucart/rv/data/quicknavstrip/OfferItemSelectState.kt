/*
 * One state of an offer card: a type string paired with the Configs for that state.
 */
package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields stay null when the JSON omits them.
 */
data class OfferItemSelectState(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val data: Configs? = null
): Serializable
