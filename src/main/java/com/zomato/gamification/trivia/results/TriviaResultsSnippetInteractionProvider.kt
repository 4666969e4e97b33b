package com.zomato.gamification.trivia.results

import androidx.fragment.app.FragmentActivity
import com.zomato.gamification.GamificationSnippetInteractionProvider

/**
 * Snippet interactions of the trivia results page.
 */
open class TriviaResultsSnippetInteractionProvider(
    activity: FragmentActivity,
    interactionSource: String,
    val callback: GamificationSnippetInteractionProvider.Callback?
) : GamificationSnippetInteractionProvider(activity, interactionSource)
