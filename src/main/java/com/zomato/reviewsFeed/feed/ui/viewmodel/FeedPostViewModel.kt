package com.zomato.reviewsFeed.feed.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventManager
import com.zomato.commons.network.Resource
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

    /** Result of a finished post action: a refresh, or the updates to apply to the list. */
    val isActionComplete = MutableLiveData<ActionCompleteData?>()

    /** Updates of snippets in the list; each one is applied to the matching items. */
    val snippetDataLiveEvent = SingleLiveEvent<Resource<List<Any>>>()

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

    class ActionCompleteData(private val refresh: Boolean, private val actionsList: List<Any>?) {
        fun shouldRefresh(): Boolean = refresh
        fun getActionsList(): List<Any>? = actionsList
    }
}
