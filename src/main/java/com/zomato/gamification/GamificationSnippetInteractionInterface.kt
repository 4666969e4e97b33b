package com.zomato.gamification

import com.zomato.gamification.trivia.views.TriviaTimerSnippetType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetType40Interaction

/**
 * Clicks from the snippets of gamification lists: the coupon (type 40) snippets and the type 1
 * timer.
 */
interface GamificationSnippetInteractionInterface :
    V2ImageTextSnippetType40Interaction,
    TriviaTimerSnippetType1View.Interaction
