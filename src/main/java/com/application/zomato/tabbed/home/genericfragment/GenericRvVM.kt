package com.application.zomato.tabbed.home.genericfragment

import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

/**
 * The generic list page's view model; snippet interactions are handled by the provider it is
 * built with.
 */
class GenericRvVM(
    private val snippetInteractionProvider: SnippetInteractionProvider
) : ViewModel(), BaseSnippetInteractionProvider by snippetInteractionProvider
