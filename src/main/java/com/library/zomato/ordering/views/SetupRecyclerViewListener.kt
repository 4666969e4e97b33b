package com.library.zomato.ordering.views

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

/**
 * Snippet interactions of ClearCartBottomSheet's list, handled as the cart's.
 */
class SetupRecyclerViewListener(activity: FragmentActivity) :
    SnippetInteractionProvider(activity, "key_interaction_source_cart")
