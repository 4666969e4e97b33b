package com.zomato.gamification.trivia.quiz

import com.zomato.gamification.trivia.models.TriviaQuizProgressData

/**
 * The quiz progress area as seen by delayed tasks: its current data, and a way to redraw from it.
 */
interface TriviaQuizController {
    val quizProgressData: TriviaQuizProgressData?

    fun setData(data: TriviaQuizProgressData?)
}
