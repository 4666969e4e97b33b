package com.application.zomato.collections.v14.views

import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider

class CollectionLoadMoreProvider(val fragment: CollectionDetailsFragment) :
    SimpleUniversalLoadMoreProvider() {

    override fun loadMore(data: Any?) {
        // Each call asks the view model for the next page; whether more pages exist is decided by
        // hasNext, not here.
        fragment.collectionDetailsViewModel.fetchCollectionItem()
    }

    override fun hasMoreData(): Boolean {
        return fragment.collectionDetailsViewModel.hasNext()
    }
}
