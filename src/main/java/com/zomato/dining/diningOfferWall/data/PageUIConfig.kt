/*
 * Holds page-level styling for the offer wall, a nullable background color read from "bg_color".
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * bgColor is var, so it can change after parsing.
 */
data class PageUIConfig(
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null
) : Serializable
