package com.zomato.gamification.trivia.cart

import androidx.fragment.app.FragmentActivity
import com.zomato.gamification.GamificationSnippetInteractionProvider

/**
 * Snippet interactions of the trivia cart page.
 */
open class TriviaCartSnippetInteractionProvider(
    activity: FragmentActivity,
    interactionSource: String,
    val interactionCallback: GamificationSnippetInteractionProvider.InteractionCallback?
) : GamificationSnippetInteractionProvider(activity, interactionSource)
