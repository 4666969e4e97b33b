/*
 * Passes the repository's fetchData into the inherited first-page, load-more and refresh calls,
 * and lets callers set the empty-data message. Each request lambda reads nextPage when it runs, so
 * it uses the offset from the last response, or 0 after a refresh.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedRepository
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

class FeedListViewModel(
    private val repo: FeedRepository,
    feedDataCurator: FeedCurator,
    eventManager: EventManager,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseFeedPostViewModel(
    feedDataCurator, eventManager, feedActionManager, reviewUserActionObservable, networkCoroutineContext
) {
    /**
     * Returned by getEmptyDataErrorMessage, so changing it changes the error posted when a first
     * page or refresh comes back empty.
     */
    var emptyDataErrorTypeString = ResourceUtils.getString(R.string.nothing_here_yet)

    override fun getEmptyDataErrorMessage(): String {
        return emptyDataErrorTypeString
    }

    fun loadMoreData() {
        loadMore({ repo.fetchData(nextPage) })
    }

    fun fetchInitialData() {
        loadFirstPage({ repo.fetchData(nextPage) })
    }

    fun onPullToRefresh() {
        refreshFeed({ repo.fetchData(nextPage) })
    }

    /**
     * Runs again the kind of request that was made last (first page, next page or refresh).
     */
    fun retryLastApi() {
        // NORMAL and any other value fall back to fetching the first page.
        when (requestType) {
            RequestType.LOAD_MORE -> loadMoreData()
            RequestType.PULL_TO_REFRESH -> onPullToRefresh()
            else -> fetchInitialData()
        }
    }

    companion object
}
