/*
 * Gives the review feed its own ViewModel type by handing the curator, event manager, action
 * manager, review action observable and network dispatcher unchanged to BaseApiViewModel2, and
 * adds no members of its own.
 */
package com.zomato.reviewsFeed.reviewv2.viewmodel

import com.zomato.commons.events.EventManager2
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseApiViewModel2
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

class ReviewFeedViewModel(
    feedDataCurator: FeedCurator,
    eventManager: EventManager2,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher,
): BaseApiViewModel2(
    feedDataCurator,
    eventManager,
    feedActionManager,
    reviewUserActionObservable,
    networkCoroutineContext,
)
