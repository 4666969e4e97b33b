/*
 * Builds ReviewFeedViewModel instances for ViewModelProvider, giving each a new
 * FeedActionManagerImpl made from the repository and the same event manager the ViewModel
 * receives.
 */
package com.zomato.reviewsFeed.reviewv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.events.EventManager2
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedRepository
import com.zomato.reviewsFeed.feed.models.FeedActionManagerImpl
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

class ReviewViewModelFactory(
    val repo: FeedRepository,
    val feedDataCurator: FeedCurator,
    val eventManager: EventManager2,
    val reviewUserActionObservable: ReviewUserActionObservable,
    val networkCoroutineContext: CoroutineDispatcher,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked, so callers must ask for ReviewFeedViewModel or a supertype of
     * it; because the cast to T is unchecked, a mismatch shows up only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ReviewFeedViewModel(
            feedDataCurator,
            eventManager,
            FeedActionManagerImpl(repo, eventManager),
            reviewUserActionObservable,
            networkCoroutineContext,
        ) as T
    }
}
