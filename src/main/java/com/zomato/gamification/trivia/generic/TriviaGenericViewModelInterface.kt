package com.zomato.gamification.trivia.generic

/**
 * What a generic trivia screen needs from its view model: the screen's header, content, footer
 * and overlay, and a way to fetch them.
 */
typealias TriviaGenericViewModelInterface = TriviaGenericScreen
