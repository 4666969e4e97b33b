/*
 * Describes the bottom row of a type-2 promo: an optional right button and an optional left label,
 * each read from JSON by Gson.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class PromoType2BottomContainer(
    @SerializedName("right_button")
    @Expose
    var rightButton: ButtonData? = null,

    @SerializedName("left_label")
    @Expose
    var leftTitle: TextData? = null
) : Serializable
