package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetDataType18
import java.io.Serializable

/**
 * The overlay shown to a winner: a gradient background, an optional top snippet, the trophy image
 * (its animation id ties it to the list image it flies to), the winner Lottie, the counting amount
 * box, title, subtitle and a button. Every part is optional.
 */
data class TriviaWinnerOverlayData(
    @SerializedName("bg_gradient")
    @Expose
    val gradientColorData: GradientColorData? = null,
    @SerializedName("top_container")
    @Expose
    val topContainer: V3ImageTextSnippetDataType18? = null,
    @SerializedName("image_config")
    @Expose
    val imageConfigData: TriviaResultWinnerOverlayImageConfigData? = null,
    @SerializedName("animation")
    @Expose
    val winnerAnimationData: AnimationData? = null,
    @SerializedName("amount_config")
    @Expose
    val amountConfig: TriviaResultWinnerOverlayAmountConfig? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitleData: TextData? = null,
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null
) : Serializable
