/*
 * Builds FeedListViewModel instances for ViewModelProvider from the repository, curator, event
 * manager, user-action observable and IO dispatcher it holds. Each call creates a fresh
 * FeedActionManagerImpl for its view model.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventManager
import com.zomato.commons.events.EventManager2
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedRepository
import com.zomato.reviewsFeed.feed.models.FeedActionManagerImpl
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

class FeedListViewModelFactory(
    val repository: FeedRepository,
    val curator: FeedCurator,
    val eventManager: EventManager,
    val userActionObservable: ReviewUserActionObservable,
    val viewModelIOCTX: CoroutineDispatcher,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read, so the result is usable only when the caller asks for
     * FeedListViewModel or one of its supertypes. The action manager reuses eventManager when it
     * also implements EventManager2, otherwise it falls back to EventBus.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FeedListViewModel(
            repository,
            curator,
            eventManager,
            FeedActionManagerImpl(repository, eventManager as? EventManager2 ?: EventBus),
            userActionObservable,
            viewModelIOCTX,
        ) as T
    }
}
