/*
 * Builds GenericRvVM around a SnippetInteractionProvider for the fragment's activity and a fixed
 * source key; the activity is asserted non-null, so the fragment must be attached.
 */
package com.application.zomato.tabbed.home.genericfragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

class GenericRvViewModelFactory(
    private val fragment: GenericRvFragment,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val activity = fragment.activity!!
        val snippetInteractionProvider =
            SnippetInteractionProvider(activity, "key_interaction_source_home")
        return GenericRvVM(snippetInteractionProvider) as T
    }
}
