package com.zomato.gamification.trivia.models

import java.io.Serializable

/**
 * The page data an event-timeline action carries; its concrete type follows the action's type.
 */
interface TriviaQuizActionPayload : Serializable
