package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.commons.events.EventManager
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedPeopleRepo
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * People lists of the feed: the users who liked a post (FeedPeopleFragment type 3, "following";
 * the data is the post id) and the foodies to follow (type 2, "followers"; the data is the city
 * id). Pages start at nextPage.
 */
class FeedPeopleViewModel(
    private val repo: FeedPeopleRepo,
    feedDataCurator: FeedCurator,
    eventManager: EventManager,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseFeedPostViewModel(
    feedDataCurator, eventManager, feedActionManager, reviewUserActionObservable, networkCoroutineContext
) {

    fun fetchFollowing(postId: String) {
        loadFirstPage({ repo.fetchAllLikes(nextPage, postId) })
    }

    fun loadMoreFollowing(postId: String) {
        loadMore({ repo.fetchAllLikes(nextPage, postId) })
    }

    fun refreshFollowing(postId: String) {
        refreshFeed({ repo.fetchAllLikes(nextPage, postId) })
    }

    fun fetchFollowers(cityId: String) {
        loadFirstPage({ repo.fetchTopFoodies(nextPage, cityId) })
    }

    fun loadMoreFollowers(cityId: String) {
        loadMore({ repo.fetchTopFoodies(nextPage, cityId) })
    }

    fun refreshFollowers(cityId: String) {
        refreshFeed({ repo.fetchTopFoodies(nextPage, cityId) })
    }
}
