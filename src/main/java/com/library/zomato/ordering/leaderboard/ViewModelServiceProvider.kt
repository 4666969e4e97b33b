package com.library.zomato.ordering.leaderboard

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

/**
 * Snippet interactions of the leader board's list (and the promo page's), handled on the hosting
 * activity as the common snippet provider does.
 */
class ViewModelServiceProvider(activity: FragmentActivity) :
    SnippetInteractionProvider(activity, "key_interaction_source_leaderboard")
