/*
 * Configures the winner overlay's amount display: a list of texts from
 * initial_animation_amount_array, an amount image and a background color, each null when its key
 * is absent.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TriviaResultWinnerOverlayAmountConfig(
    @SerializedName("initial_animation_amount_array")
    @Expose
    val textSwitcherAmountValues: List<TextData>? = null,
    @SerializedName("image")
    @Expose
    val imageAmount: ImageData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
