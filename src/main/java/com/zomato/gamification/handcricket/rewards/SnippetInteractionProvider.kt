package com.zomato.gamification.handcricket.rewards

import androidx.fragment.app.FragmentActivity

/**
 * Snippet interactions of the rewards page, with the hand cricket interaction source.
 */
class SnippetInteractionProvider(activity: FragmentActivity) :
    com.zomato.gamification.GamificationSnippetInteractionProvider(
        activity,
        "key_interaction_source_hand_cricket"
    )
