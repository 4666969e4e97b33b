package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7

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

    override fun onFeedSnippetType3FollowClicked(id: String?, toggle: ToggleButtonData) {
        handleFollowClick(id, toggle)
    }

    // The post is already open on this screen, so taps on the post's own layout do nothing.
    override fun onFeedSnippetType3ItemClicked(id: String, trackingData: List<TrackingData>?) {}

    override fun onFeedSnippetType3PersonDetailsClicked(action: ActionItemData?, item: Any?) {
        resolveActionItem(action)
    }

    override fun onFeedSnippetType3RightButtonClicked(action: ActionItemData?, view: View) {
        resolveActionItem(action)
    }

    override fun onTruncatedTextSnippetViewMoreClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onFeedSnippetType12LayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onFeedSnippetType13LayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onHorizontalTagsSnippetLayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onHorizontalTagItemClicked(data: FeedPostComparable, action: ActionItemData, trackingData: List<TrackingData>?) {
        resolveActionItem(action)
    }

    override fun translateReview(text: String, listener: TranslationFeedbackViewModel) = fetchTranslation(text, listener)

    override fun onTranslationFeedbackButtonClick(id: String, position: Int, text: String, languageCode: String, sourceText: String, listener: TranslationFeedbackViewModel) =
        sendTranslationFeedback(id, position, text, languageCode, sourceText, listener)

    override fun showMessage(messageRes: Int) = showToast(messageRes)

    override fun onPlaybackStateChanged(imageView: ImageView, playerView: PlayerView, data: VideoSnippetDataType7?, player: ExoPlayer?, source: MediaSource, state: Int) {
        (impl as? IBaseCommonSnippetInteractionProvider)?.onPlaybackStateChanged(imageView, playerView, data, player, source, state)
    }

    // Callbacks the player no longer sends; nothing to do.
    override fun onSeekProcessed() {}

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}
}
