/*
 * Pairs one trivia action with a Long time difference.
 */
package com.zomato.gamification.trivia.models

import java.io.Serializable

data class TriviaQuizActionDataSyncModel(
    val quizActionData: TriviaQuizActionData,
    val granularTimeDiff: Long
) : Serializable
