/*
 * Holds a rate-now snippet payload as parsed by Gson: background color, title, button, rating
 * label and a list of rating snippet items. Each field maps to its snake_case JSON key and is null
 * when absent, and the class is Serializable for Java serialization.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

data class RateNowSnippetData(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("rating_label")
    @Expose
    val ratingLabel: TextData? = null,
    @SerializedName("rating_snippets")
    @Expose
    val ratingSnippetItemDataList: List<RatingSnippetItemData>? = null
) : Serializable
