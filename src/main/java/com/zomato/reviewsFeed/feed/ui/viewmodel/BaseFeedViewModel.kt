/*
 * Base feed ViewModel that routes feed events and user actions into list updates. At construction
 * it subscribes observers to the event manager and the review action observable, and starts one
 * coroutine that drains a queue of actions on the network dispatcher. Like, follow and comment
 * clicks are put on that queue, so they run one at a time in call order. shouldUpdateItem turns a
 * result payload into an in-place change of one list item. onCleared removes each subscription
 * that init made.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.order.address.v2.rv.BranchingObserver
import com.library.zomato.ordering.zomatoAwards.SwitchObserver
import com.zomato.android.zcommons.bookmark.BookmarkHelper
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.CommonsBookmarkHelper
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.models.CommentEvent
import com.zomato.reviewsFeed.feed.models.DeleteCommentPayload
import com.zomato.reviewsFeed.feed.models.EditCommentPayload
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.models.FeedRefreshEvent
import com.zomato.reviewsFeed.feed.models.FeedUpdateEvent
import com.zomato.reviewsFeed.feed.models.FollowPersonPayload
import com.zomato.reviewsFeed.feed.models.LikePostPayload
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.models.ReviewEvent
import com.zomato.reviewsFeed.feed.snippets.models.FeedPersonSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.ui.interactions.FeedUserActionsInterface
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Extends BaseApiViewModel with the given curator and dispatcher, and implements the bookmark and
 * feed user-action callbacks. The dispatcher is also where the action queue is drained.
 */
open class BaseFeedViewModel(
    feedDataCurator: FeedCurator,
    val eventManager: EventManager,
    val feedActionManager: FeedActionManager,
    val reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseApiViewModel(feedDataCurator, networkCoroutineContext), BookmarkInteraction, FeedUserActionsInterface {

    /**
     * feedEventLive is the same object as feedEvent, not a copy, so posting to either one reaches
     * the observers of both.
     */
    val feedEvent = SingleLiveEvent<Any?>()
    val feedEventLive: SingleLiveEvent<Any?> = feedEvent

    /**
     * feedItemsLiveEvent is the same object as feedItemsEvent.
     */
    val feedItemsEvent = SingleLiveEvent<UniversalRvData>()
    val feedItemsLiveEvent: SingleLiveEvent<UniversalRvData> = feedItemsEvent

    /** Latest follow/unfollow of a person, posted by the follow observer from any thread. */
    val followPersonLiveData = MutableLiveData<FollowPersonPayload>()

    /**
     * Each observer takes this ViewModel. Each one is subscribed in init and removed in onCleared
     * with the same event key.
     */
    private val followObserver = ObserverDispatcher(this, 26)
    private val feedUpdateObserver = BranchingObserver(this, 16)
    private val commentObserver = SwitchObserver(this, 12)
    private val reviewObserver = DispatchingObserver(this, 20)
    private val userActionObserver = FeedUserActionObserver(this)

    // User actions are queued here and run one after another on the network dispatcher
    private val actionChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The helper is created with this ViewModel as its BookmarkInteraction. It is registered here
     * at construction and unregistered in onCleared.
     */
    private val bookmarkHelper: BookmarkHelper = BookmarkHelper(this).apply {
        register()
        register()
    }

    /**
     * messageLiveEvent is the same object as messageEvent.
     */
    val messageEvent = SingleLiveEvent<String>()
    val messageLiveEvent: SingleLiveEvent<String> = messageEvent

    /**
     * Receives ToastPayload and TogglePayload values from updateRestaurantBookmarkState.
     * shouldUpdateItem can then apply them to list items.
     */
    val bookmarkStateEvent = SingleLiveEvent<Any?>()
    val bookmarkStateLiveEvent: SingleLiveEvent<Any?> = bookmarkStateEvent


    /**
     * Subscriptions happen before the consumer starts, but actions sent earlier still wait in the
     * unbounded channel. The for loop suspends while the channel is empty, and it ends when
     * viewModelScope is cancelled after onCleared.
     */
    init {
        eventManager.subscribe(FeedUpdateEvent, followObserver)
        eventManager.subscribe(FeedRefreshEvent, feedUpdateObserver)
        eventManager.subscribe(CommentEvent, commentObserver)
        eventManager.subscribe(ReviewEvent, reviewObserver)
        reviewUserActionObservable.addObserver(userActionObserver)
        viewModelScope.launch(networkCoroutineContext) {
            for (item in actionChannel) {
                item()
            }
        }
    }

    final override fun handleLikeDislikeClick(isSelected: Boolean?, postId: String) {
        // trySend never suspends. The channel is unbounded, so a click that arrives during a
        // running action is queued behind it. A null isSelected sends a no-op.
        actionChannel.trySend { isSelected?.let { feedActionManager.likePost(postId, it) } }
    }

    /**
     * Undoes each subscription from init, so the event manager and the observable stop holding and
     * calling this ViewModel after it is cleared.
     */
    final override fun onCleared() {
        eventManager.unsubscribe(FeedUpdateEvent, followObserver)
        eventManager.unsubscribe(FeedRefreshEvent, feedUpdateObserver)
        eventManager.unsubscribe(CommentEvent, commentObserver)
        eventManager.unsubscribe(ReviewEvent, reviewObserver)
        reviewUserActionObservable.deleteObserver(userActionObserver)
        bookmarkHelper.unregister()
    }

    /**
     * Removes the listener from the shared UploadManager singleton. It pairs with addCallback,
     * because the singleton outlives this ViewModel.
     */
    final override fun removeCallback(callback: UploadResultListener) {
        UploadManager.getInstance().removeListener(callback)
    }

    final override fun addCallback(callback: UploadResultListener) {
        UploadManager.getInstance().addListener(callback)
    }

    /**
     * Queued like the like click. A null isSelected runs nothing, and otherwise followUser gets
     * the new state.
     */
    final override fun handleFollowUnfollowClick(isSelected: Boolean?, userId: String) {
        actionChannel.trySend { isSelected?.let { feedActionManager.followUser(userId, it) } }
    }

    /**
     * Queued behind any earlier action, so deleting a comment that was just posted runs after its
     * post call.
     */
    fun deleteComment(commentId: String, postId: String) {
        actionChannel.trySend { feedActionManager.deleteComment(commentId, postId) }
    }

    /**
     * Open so subclasses can change how posting is queued. The base version queues it like the
     * other actions.
     */
    open fun postComment(comment: String, postId: String, commentId: String) {
        actionChannel.trySend { feedActionManager.postComment(comment, postId, commentId) }
    }

    final override fun handleCommentUpdated(text: String, commentId: String, reviewId: String) {
        actionChannel.trySend { feedActionManager.updateCommentStatus(text, commentId, reviewId) }
    }

    /**
     * Returns true only when the payload matches this item and the item was changed or matched, so
     * the caller knows to rebind it. It returns false for every other pair. For example,
     * LikePostPayload with postId "p1" on a FeedSnippetType9Data whose arePostsSame("p1") is true
     * adds incrementValue to each "like" subtitle count, then returns true.
     */
    fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        when {
            payload is FollowPersonPayload -> {
                if (data !is FeedPersonSnippetData) {
                    return false
                }
                if (data.id != payload.userId) {
                    return false
                }
                // Matched by data.id against userId. Any item can have more than one "follow"
                // subtitle, and each one gets the increment.
                data.rightToggleButton?.isSelected = payload.isFollowing
                data.horizontalSubtitles?.forEach {
                    if (it.type == "follow") {
                        it.updateCount(payload.incrementValue)
                    }
                }
            }
            payload is LikePostPayload -> {
                when {
                    data is FeedSnippetType9Data && data.arePostsSame(payload.postId) -> {
                        data.horizontalSubtitles?.forEach {
                            if (it.type == "like") {
                                it.updateCount(payload.incrementValue)
                            }
                        }
                    }
                    // Only the first ToggleButtonData with toggleType "like" is set. If there is
                    // none, the item still counts as matched and returns true.
                    data is HorizontalButtonsSnippetData && data.arePostsSame(payload.postId) -> {
                        data.horizontalButtons?.let {
                            val likeButton =
                                it.firstOrNull { button -> button is ToggleButtonData && button.toggleType == "like" } as? ToggleButtonData
                            likeButton?.isSelected = payload.isLiked
                        }
                    }
                    else -> return false
                }
            }
            // Only marks the matching comment as being edited. The text itself is not touched.
            payload is EditCommentPayload -> {
                if (data !is FeedSnippetType11Data) {
                    return false
                }
                if (data.commentId != payload.id) {
                    return false
                }
                data.isEditing = true
            }
            payload is PostCommentPayload -> when {
                // A status of 0 on the matching post adds one to its comment count. Any other
                // status, or a non-matching type9 item, falls through to else and returns false.
                payload.status == 0 && data is FeedSnippetType9Data && data.arePostsSame(payload.reviewId) -> {
                    data.horizontalSubtitles?.forEach {
                        if (it.type == "comment") {
                            it.updateCount(1)
                        }
                    }
                }
                // The item is found by the temporary dummyId and then takes the real commentId, so
                // later payloads must use the new id.
                data is FeedSnippetType11Data -> {
                    if (data.commentId != payload.dummyId) {
                        return false
                    }
                    data.currentStatus = payload.status
                    data.commentId = payload.commentId

                    // Status 0 shows "just now" and status 1 shows "posting". Any other status
                    // keeps the current subtitle.
                    data.subtitle2Data = when (payload.status) {
                        0 -> TextData(ResourceUtils.getString(R.string.just_now_text))
                        1 -> TextData(ResourceUtils.getString(R.string.posting_text))
                        else -> data.subtitle2Data
                    }

                    // Only status 2 gets a retry button with action "retry". Every other status
                    // clears the button, so a retried post that then reports status 0 loses it.
                    data.buttonData = if (payload.status == 2) {
                        ButtonData().apply {
                            text = ResourceUtils.getString(R.string.try_again_text)
                            clickAction = ActionItemData("retry")
                        }
                    } else {
                        null
                    }
                }
                else -> return false
            }
            // Bookmark payloads are handled by CommonsBookmarkHelper, and its result is returned
            // as is.
            payload is TogglePayload -> return CommonsBookmarkHelper.updateBookmarkToggle(data, payload)
            payload is ToastPayload -> return CommonsBookmarkHelper.isBookmarkToggleMatch(data, payload)
            // The counterpart of a successful post: the matching post loses one from its comment
            // count. Comment items return false.
            payload is DeleteCommentPayload -> when {
                data is FeedSnippetType9Data -> {
                    if (!data.arePostsSame(payload.reviewId)) {
                        return false
                    }
                    data.horizontalSubtitles?.forEach {
                        if (it.type == "comment") {
                            it.updateCount(-1)
                        }
                    }
                }
                else -> return false
            }
            else -> return false
        }
        // Reached only by branches that matched the payload without returning early.
        return true
    }

    /**
     * Sets bookmarkStateEvent.value, so it must be called on the main thread.
     */
    final override fun updateRestaurantBookmarkState(
        bookmarkState: Boolean,
        resId: String,
        bookmarkData: Any?,
        sourceId: String,
        unbookmarkData: Any?
    ) {
        // When bookmarkData is a ToastType2ActionData, a ToastPayload is emitted first, before the
        // toggle payload. Otherwise only the TogglePayload is emitted.
        if (bookmarkData is ToastType2ActionData) {
            bookmarkStateEvent.value =
                ToastPayload(bookmarkData, resId, sourceId)
        }
        bookmarkStateEvent.value = TogglePayload(bookmarkState, resId, bookmarkData)
    }
}
