/*
 * Turns a post snippet's callbacks into work or events. Likes and comment edits go straight to the
 * inherited handlers. Bookmarks and every navigation request are only posted to the
 * SingleLiveEvent fields below, for observers to apply. Nothing here keeps state beyond those
 * events, so a posted value takes effect only once an observer is attached.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventManager
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.ui.interactions.FeedInteractionCallbacks
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Feed view model of the post pages: carries the snippet callbacks of a post (likes, comments,
 * bookmarks) and exposes the update events that BaseFeedPostFragment applies to its list, and the
 * navigation requests (comments, photos, action sheet, likes) for the host to act on.
 */
open class BaseFeedPostViewModel(
    feedDataCurator: FeedCurator,
    eventManager: EventManager,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseFeedViewModel(
    feedDataCurator, eventManager, feedActionManager, reviewUserActionObservable, networkCoroutineContext
), FeedInteractionCallbacks {

    /**
     * Update events for the list. postValue hands each value to the main thread, so the callbacks
     * below may be called from any thread.
     */
    val postUpdatedEvent = SingleLiveEvent<Any?>()
    val reviewUpdatedEvent = SingleLiveEvent<Any?>()
    val itemUpdatedEvent = SingleLiveEvent<Any>()
    val bookmarkEvent = SingleLiveEvent<Any?>()
    val followEvent = SingleLiveEvent<Any?>()

    /**
     * Navigation requests. openCommentsEvent only ever carries true, so its value is a signal, not
     * data.
     */
    val openCommentsEvent = SingleLiveEvent<Boolean>()
    val openPhotoCollageEvent = SingleLiveEvent<Pair<Int, ArrayList<ZPhotoDetails>>>()
    val actionSheetEvent = SingleLiveEvent<NextPageActionSheetData>()
    val openPostLikesEvent = SingleLiveEvent<Pair<String, List<TrackingData>?>>()

    override fun onLikeStateChanged(isLike: Boolean?, postId: String) {
        handleLikeDislikeClick(isLike, postId)
    }

    override fun onBookmarkStateChanged(isBookmark: Boolean?, postId: String) {
        // A null bookmark state counts as not bookmarked: null gives TogglePayload(false, postId).
        bookmarkEvent.postValue(TogglePayload(isBookmark == true, postId))
    }

    override fun updateComment(text: String, commentId: String, reviewId: String) {
        handleCommentUpdated(text, commentId, reviewId)
    }

    override fun retryComment(text: String, reviewId: String, commentId: String) {
        // A retry posts the same text again under the failed comment's id. The parameters here
        // come as reviewId then commentId, the reverse of updateComment.
        postComment(text, reviewId, commentId)
    }

    override fun openComments() {
        openCommentsEvent.postValue(true)
    }

    override fun openPhotoCollage(selectedPosition: Int, photoList: ArrayList<ZPhotoDetails>) {
        // The index comes first and the list second. For example, 2 with a five-photo list selects
        // the third photo.
        openPhotoCollageEvent.postValue(selectedPosition to photoList)
    }

    override fun showActionSheet(actionSheetData: NextPageActionSheetData) {
        actionSheetEvent.postValue(actionSheetData)
    }

    override fun openPostLikes(postId: String, trackingData: List<TrackingData>?) {
        openPostLikesEvent.postValue(postId to trackingData)
    }
}
