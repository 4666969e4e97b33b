/*
 * Holds a type-11 text snippet as parsed by Gson from the JSON keys title, subtitle1,
 * right_button, top_right_button and rating_snippet. ZTextSnippetType11Data.convert turns it into
 * the model the view binds.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON stays null.
 */
data class TextSnippetType11Data(
    @SerializedName("title")
    @Expose
    val titleData: TextData?,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1Data: TextData?,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData?,
    @SerializedName("top_right_button")
    @Expose
    val topRightButton: ButtonData?,
    @SerializedName("rating_snippet")
    @Expose
    val rating: RatingSnippetItemData?) : Serializable
