package com.zomato.gamification.trivia.quiz

import com.zomato.gamification.trivia.models.TriviaModelMarker
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A general-purpose interface for handling user interactions within the Trivia feature.
 */
interface TriviaActionListener : TriviaModelMarker {
    /**
     * Called when a user performs an action.
     *
     * @param actionItemData The [ActionItemData] object that defines the intended behavior.
     */
    fun onActionClick(actionItemData: ActionItemData)

    /**
     * The action the host runs when it is destroyed; null clears it.
     */
    fun setOnDestroyAction(data: ActionItemData?)

    fun updateToolbarData(data: TriviaToolbarData?)
}
