package com.zomato.gamification.trivia

import com.zomato.gamification.trivia.quiz.TriviaQuizVideoView

/**
 * Holds the quiz video views the lobby prepares shortly before a game starts.
 */
object TriviaVideoPreloader {
    val preloadedViews: MutableList<TriviaQuizVideoView> = mutableListOf()
}
