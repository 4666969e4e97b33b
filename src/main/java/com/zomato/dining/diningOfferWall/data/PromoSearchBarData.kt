/*
 * Describes the offer wall search bar: placeholder text and an optional right button, read from
 * "placeholder" and "right_button"; each is null when absent.
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class PromoSearchBarData(
    @SerializedName("placeholder") @Expose val placeholder: String? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null
) : Serializable
