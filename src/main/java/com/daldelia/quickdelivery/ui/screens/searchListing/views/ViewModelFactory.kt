/*
 * Each get call builds a new SearchListingViewModel from a fresh repository, the fragment's
 * snippetInteractionProvider and the fragment itself.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import androidx.core.util.Supplier
import com.daldelia.quickdelivery.ui.screens.searchListing.SearchListingRepository
import com.daldelia.quickdelivery.ui.screens.searchListing.SearchListingViewModel

class ViewModelFactory(
    val searchFragment: SearchListingFragment
) : Supplier<Any> {
    override fun get() = SearchListingViewModel(
        SearchListingRepository(),
        searchFragment.snippetInteractionProvider,
        searchFragment
    )
}
