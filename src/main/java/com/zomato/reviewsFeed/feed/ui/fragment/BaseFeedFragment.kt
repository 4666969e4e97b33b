/*
 * Adds two more observers to the base list: each bookmark-state or feed event payload is asserted
 * non-null and handed to updateMatchingItems, with the view model's shouldUpdateItem choosing
 * which adapter rows change.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems

abstract class BaseFeedFragment<FeedVM : BaseFeedViewModel> : BaseApiFragment<FeedVM>() {

    override fun addObservers() {
        super.addObservers()
        getViewModel().bookmarkStateLiveEvent.observe(viewLifecycleOwner, {
            getAdapter().updateMatchingItems(it!!, getViewModel()::shouldUpdateItem)
        })

        getViewModel().feedEventLive.observe(viewLifecycleOwner, {
            getAdapter().updateMatchingItems(it!!, getViewModel()::shouldUpdateItem)
        })
    }

    companion object {
        const val FEED_NO_STATE = 0
    }
}
