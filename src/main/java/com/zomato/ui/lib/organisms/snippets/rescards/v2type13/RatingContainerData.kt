/*
 * Holds a rating block's border, separator color, rating snippet and right-side button, all
 * nullable and parsed by Gson.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * ratingData accepts either the rating or rating_snippet key. If both appear, Gson keeps the one
 * it processes last, and serializing writes it back under rating.
 */
data class RatingContainerData(
    @SerializedName("border")
    @Expose
    val border: Border? = null,
    @SerializedName("separator_color")
    @Expose
    val separatorColor: ColorData? = null,
    @SerializedName(value = "rating", alternate = ["rating_snippet"])
    @Expose
    val ratingData: RatingSnippetItemData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null
) : Serializable
