/*
 * Feeds the paging list from the collection repository: it asks for more from the repository's own
 * loadedCount, and paging continues while hasMore() is true.
 */
package com.application.zomato.collections.v14.views

import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider

class CollectionLoadMoreProvider(val fragment: CollectionDetailsFragment) :
    SimpleUniversalLoadMoreProvider() {

    override fun onLoadMoreData(triggerExtras: Any?) {
        // Inside run, loadedCount resolves against the repository itself.
        fragment.collectionDetailsViewModel.iCollectionRepository.run { loadCollections(loadedCount) }
    }

    override fun isLoadMoreAvailable(): Boolean {
        return fragment.collectionDetailsViewModel.iCollectionRepository.hasMore()
    }
}
