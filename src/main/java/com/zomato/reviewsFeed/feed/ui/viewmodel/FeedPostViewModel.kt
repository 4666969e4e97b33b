package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.commons.events.EventManager
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.PostDetailRepo
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads one post with its comments from [repo].
 */
class FeedPostViewModel(
    private val repo: PostDetailRepo,
    feedDataCurator: FeedCurator,
    eventManager: EventManager,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseFeedPostViewModel(
    feedDataCurator, eventManager, feedActionManager, reviewUserActionObservable, networkCoroutineContext
) {

    /** The action type (e.g. from a deeplink) is sent as the source of the request. */
    fun loadPost(postId: String, actionType: String?) {
        loadFirstPage({ repo.fetchPostInfo(postId, actionType) })
    }

    fun refreshPost(postId: String) {
        refreshFeed({ repo.fetchPostInfo(postId, null) })
    }

    fun removeCommentFromTimeline(commentId: String, reviewId: String) {
        deleteComment(commentId, reviewId)
    }
}
