/*
 * Dispatches LiveData values by kind to fragment actions. Kind 0 passes an event's tab-snippet
 * payload and the search adapter to BounceBackRailHelper. Kind 1 sets the search bar's
 * applied-filter count. Any other kind toggles a flag on an auto-suggestion fragment.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.events.EventMessage
import com.zomato.ui.lib.data.action.AddOrUpdateTabSnippetItemActionData

class SearchEventObserver(val fragment: LazyStubFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val searchFragment = fragment as SearchV14Fragment
                // The value must be a non-null EventMessage; a payload of any other type becomes
                // null through the safe cast and is still forwarded.
                val event = value as EventMessage

                BounceBackRailHelper.addOrUpdateTabSnippetItem(
                    searchFragment.adapter,
                    event.payload as? AddOrUpdateTabSnippetItemActionData
                )
            }

            1 -> (fragment as SearchV14Fragment).searchBar?.setAppliedFiltersCount(value as Int?)

            else -> {
                val autoSuggestionFragment = fragment as AutoSuggestionV14Fragment
                // Null and false both lead to onFlagDisabled; only true calls onFlagEnabled.
                if (value as Boolean? == true) {
                    autoSuggestionFragment.onFlagEnabled()
                } else {
                    autoSuggestionFragment.onFlagDisabled()
                }
            }
        }
    }
}
