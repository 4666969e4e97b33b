/*
 * Gson-mapped search bar config holding placeholder text and a right button, either of which stays
 * null when its key is missing.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class PromoSearchBarData(
    @SerializedName("placeholder")
    @Expose
    val placeholder: String? = null,

    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
) : Serializable
