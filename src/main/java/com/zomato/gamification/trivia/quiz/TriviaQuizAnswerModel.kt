/*
 * Serializable, mutable record of one answer to a quiz question; every field is nullable.
 */
package com.zomato.gamification.trivia.quiz

import java.io.Serializable

data class TriviaQuizAnswerModel(
    var gameID: String?,
    var questionID: String?,
    var questionType: String?,
    var answerID: String?,
    var isCorrect: Boolean?
): Serializable
