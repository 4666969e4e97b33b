package com.zomato.gamification.trivia.models

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The answer result kept for the quiz's bottom container: its texts and colour, the question it
 * belongs to and whether the answer was correct (null when unknown).
 */
data class TriviaTitleSubTitleBGColorData(
    val titleData: TextData? = null,
    val subTitleData: TextData? = null,
    val bgColor: ColorData? = null,
    val questionIDServer: String? = null,
    val isCorrect: Boolean? = null
) : Serializable
