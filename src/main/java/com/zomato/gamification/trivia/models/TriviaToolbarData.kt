package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The trivia toolbar: a title between up to two buttons on the left and three on the right.
 * [bgColor] is a resolved colour set by the screen; the toolbar falls back to red without it.
 */
data class TriviaToolbarData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("left_buttons")
    @Expose
    val leftIconArray: List<TriviaButtonData>? = null,
    @SerializedName("right_buttons")
    @Expose
    val rightIconArray: List<TriviaButtonData>? = null,
) : Serializable {
    var bgColor: Int? = null
}
