package com.zomato.reviewsFeed.feed.ui.interactions

import androidx.fragment.app.FragmentActivity

import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * Routes taps from feed post snippets to FeedInteractionCallbacks. Anything not handled here goes
 * to BaseFeedInteractions.
 */
internal class FeedPostInteractionsImpl(
    activity: FragmentActivity,
    private val communicator: FeedInteractionCallbacks,
    val impl: UILibBaseSnippetInteractionProvider,


    ) : BaseFeedInteractions(activity, communicator, impl), FeedPostInteractions {

    override fun onActionItemClicked(actionItemData: ActionItemData, isHighlighted: Boolean) {
        // Only "more_comments" opens the comment list. Every other action type goes to the base
        // handler, so new special cases must be checked before the super call.
        if (actionItemData.actionType == "more_comments") {
            communicator.openComments()
        } else {
            super.onActionItemClicked(actionItemData, isHighlighted)
        }
    }

    override fun onCollageImageClicked(collageList: List<ZPhotoDetails>, position: Int) {
        // Copies into a new ArrayList because openPhotoCollage takes an ArrayList rather than a
        // List.
        communicator.openPhotoCollage(position, ArrayList(collageList))
    }

    override fun onCollageImageLayoutClicked(postId: String, trackingData: List<TrackingData>?) {
        // No-op
    }

    override fun onFeedType11Clicked(actionItemData: ActionItemData, payload: Any?) {
        // A "retry" whose payload is not FeedSnippetType11Data does nothing. Null text or ids are
        // sent as empty strings, so retryComment never gets null.
        if (actionItemData.actionType == "retry") {
            (payload as? FeedSnippetType11Data)?.let { comment ->
                communicator.retryComment(
                    comment.subtitle1Data?.text ?: "",
                    comment.reviewId ?: "",
                    comment.commentId ?: ""
                )
            }
        } else {
            resolveActionItem(actionItemData)
        }
    }

    override fun onFeedType11LongPress(actionItemData: ActionItemData, payload: Any?) {
        // A sheet is shown only when actionData is a NextPageActionSheetData. Anything else is
        // resolved as a normal action.
        val data = actionItemData.actionData as? NextPageActionSheetData
        if (data != null) {
            // Puts the pressed item onto the sheet data before showing it. This changes the shared
            // actionData object.
            data.extraData = payload
            communicator.showActionSheet(data)
        } else {
            resolveActionItem(actionItemData)
        }
    }

    override fun onFeedType11LayoutClicked(postItem: FeedPostComparable) {
        // no-op
    }

    override fun onCommentUpdated(text: String, commentId: String, reviewId: String) {
        communicator.updateComment(text, commentId, reviewId)
    }

    override fun onHorizontalButtonClicked(
        postItem: FeedPostComparable,
        position: Int,
        data: ToggleButtonData?
    ) {
        // A post without a postId ignores the toggle.
        postItem.postId?.let { postId ->
            handleLikeClick(postId, data)
        }
    }

    override fun onHorizontalButtonLayoutClicked(postItem: FeedPostComparable, layoutClickData: List<TrackingData>?) {
        // no-op
    }

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostComparable, layoutClickTrackingData: List<TrackingData>?) {
        // Without a postId nothing opens. The tracking data is passed through unchanged and may be
        // null.
        postItem.postId?.let {
            communicator.openPostLikes(it, layoutClickTrackingData)
        }
    }

    override fun onFeedSnippetType9LayoutClicked(postItem: FeedPostComparable, layoutClickTrackingData: List<TrackingData>?) {
        // no-op
    }

    override fun onFeedSnippetType4ItemClicked(actionItemData : ActionItemData?, layoutClickTrackingData: List<TrackingData>?) {
        // The action is resolved first, then the restaurant tracking runs. Tracking runs even when
        // actionItemData is null.
        super.resolveActionItem(actionItemData)
        TrackingUtils.trackShowRestaurant(layoutClickTrackingData)
    }
}
