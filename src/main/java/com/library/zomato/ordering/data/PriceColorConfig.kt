/*
 * Pairs two optional colors from JSON, with strikeoff_color filling strikeOffColor and text_color
 * filling textColor, and both are null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class PriceColorConfig(
        @SerializedName("strikeoff_color") @Expose
        val strikeOffColor: ColorData? = null,

        @SerializedName("text_color") @Expose
        val textColor: ColorData? = null) : Serializable
