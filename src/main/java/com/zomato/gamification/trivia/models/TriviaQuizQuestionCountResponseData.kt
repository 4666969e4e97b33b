/*
 * Carries the Gson-parsed result for one quiz question: title and subtitle text, a background
 * color, whether the answer was correct and the question id.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A missing is_correct key leaves isCorrect null, not false.
 */
class TriviaQuizQuestionCountResponseData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("is_correct")
    @Expose
    val isCorrect: Boolean? = null,
    @SerializedName("question_id")
    @Expose
    val questionID: String? = null
) : TriviaBaseResponseModel()
