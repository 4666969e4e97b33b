package com.library.zomato.ordering.zomatoAwards

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

/**
 * Snippet interactions of the awards list, handled on the hosting activity as the common snippet
 * provider does.
 */
class RecyclerViewSetupAction(activity: FragmentActivity) :
    SnippetInteractionProvider(activity, "key_interaction_source")
