package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.commons.events.EventManager
import com.zomato.commons.events.EventManager2
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Post feed view model for callers that hold only an [EventManager2]; subscriptions go through the
 * same manager when it is also an [EventManager], else through the app-wide one.
 */
open class BaseApiViewModel2(
    feedDataCurator: FeedCurator,
    val eventManager2: EventManager2,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseFeedPostViewModel(
    feedDataCurator,
    eventManager2 as? EventManager ?: EventManager,
    feedActionManager,
    reviewUserActionObservable,
    networkCoroutineContext
)
