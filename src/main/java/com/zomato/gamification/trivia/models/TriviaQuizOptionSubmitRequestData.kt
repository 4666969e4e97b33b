/*
 * Holds one trivia answer submission, which Gson maps to the snake_case keys answer_id,
 * question_id, question_type and game_id.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only optionID may be null; the question id, question type and game id are non-null, so every
 * submission names all three.
 */
data class TriviaQuizOptionSubmitRequestData(
    @SerializedName("answer_id")
    @Expose
    val optionID: String?,
    @SerializedName("question_id")
    @Expose
    val questionID: String,
    @SerializedName("question_type")
    @Expose
    val questionType: String,
    @SerializedName("game_id")
    @Expose
    val gameID: String
) : Serializable
