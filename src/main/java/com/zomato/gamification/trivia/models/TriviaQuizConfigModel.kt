/*
 * Bundles the settings for one trivia game: a string-keyed action timeline, the duration, video,
 * toolbar, completion action, start time and a mutable late-arrival flag.
 */
package com.zomato.gamification.trivia.models

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class TriviaQuizConfigModel(
    val eventTimeline: HashMap<String, TriviaQuizActionData>,
    val eventDuration: Long,
    val videoConfig: TriviaVideoConfig,
    val navigationData: TriviaToolbarData,
    val completionAction: ActionItemData,
    val gameID: String,
    val gameStartTime: Long,
    var isLateToGame: Boolean,
    val resultConfig: TriviaQuizResultConfig? = null
) : Serializable
