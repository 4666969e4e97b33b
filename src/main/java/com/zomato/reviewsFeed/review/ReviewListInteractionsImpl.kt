/*
 * Routes taps from a list of review posts to screens and actions: most layout and "view more" taps
 * open the review detail screen for the post's reviewId, photo taps open a collage, like and
 * action taps go to inherited handlers, and translation requests are forwarded. Every path that
 * opens review details goes through openReviewDetails, which needs a live activity before it
 * navigates and sends tracking. The long run of player callbacks at the end is empty, so player
 * events reach this object but change nothing.
 */
package com.zomato.reviewsFeed.review

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.ui.interactions.BaseFeedInteractions
import com.zomato.reviewsFeed.feed.ui.interactions.FeedInteractionCallbacks
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * The communicator and impl go to BaseFeedInteractions, and communicator is also kept here for
 * photo-collage and likes navigation; the activity is passed only to the base class, and
 * openReviewDetails reads it back through currentActivity.
 */
internal class ReviewListInteractionsImpl(activity: FragmentActivity,
                                                             private val communicator: FeedInteractionCallbacks,
                                                             private val impl: UILibBaseSnippetInteractionProvider)
                                                            : BaseFeedInteractions(activity, communicator, impl),
                                                            ReviewListInteractions {

    /**
     * Left empty, so tapping the collage container does nothing here; only a tap on a single image
     * in onCollageImageClicked reacts.
     */
    override fun onCollageImageLayoutClicked(postId: String, trackingData: List<TrackingData>?) {}

    /**
     * The photos are copied into an ArrayList because openPhotoCollage takes that type;
     * currentIndex is passed unchanged, so a tap on the third image opens the collage at index 2.
     */
    override fun onCollageImageClicked(photos: List<ZPhotoDetails>, currentIndex: Int) {
        communicator.openPhotoCollage(currentIndex, ArrayList(photos))
    }

    /**
     * A post with a null reviewId is ignored without any error, and no tracking is sent.
     */
    override fun openPostDetails(postItem: FeedPostComparable, trackingData: List<TrackingData>?) {
        postItem.reviewId?.let { openReviewDetails(it, trackingData) }
    }

    override fun onHorizontalButtonLayoutClicked(postItem: FeedPostComparable, trackingData: List<TrackingData>?) {
        postItem.reviewId?.let { openReviewDetails(it, trackingData) }
    }

    /**
     * Needs a non-null postId even when only the review-details branch would run, so a post with a
     * reviewId but no postId ignores the tap.
     */
    override fun onHorizontalButtonClicked(postItem: FeedPostComparable, itemPosition: Int, data: ToggleButtonData?) {
        postItem.postId?.let {
            // A toggle that has a clickAction counts as a like and is passed to the inherited
            // handleLikeClick with the postId; a toggle without one opens the review instead.
            if (data?.clickAction != null) {
                handleLikeClick(it, data)
            } else {
                // Tracking comes from the toggle's own trackingDataList, not from the caller, and
                // is null when data is null.
                postItem.reviewId?.let { reviewId -> openReviewDetails(reviewId, data?.trackingDataList) }
            }
        }
    }

    override fun onTruncatedTextSnippetViewMoreClicked(postItem: FeedPostComparable, trackingData: List<TrackingData>?) {
        postItem.reviewId?.let { openReviewDetails(it, trackingData) }
    }

    /**
     * Opens details with null tracking, so openReviewDetails sends no tracking batch for this tap.
     */
    override fun onFeedType11LayoutClicked(postItem: FeedPostComparable) {
        postItem.reviewId?.let { openReviewDetails(it, null) }
    }

    override fun onFeedType11Clicked(clickData: ActionItemData, relatedData: Any?) {}

    override fun onFeedType11LongPress(clickData: ActionItemData, relatedData: Any?) {}

    /**
     * The action is resolved first and the restaurant tracking is sent afterwards, and the
     * tracking is sent even when clickData is null.
     */
    override fun onFeedSnippetType4ItemClicked(clickData: ActionItemData?, trackingData: List<TrackingData>?) {
        resolveActionItem(clickData)
        TrackingUtils.trackShowRestaurant(trackingData)
    }

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostComparable, trackingData: List<TrackingData>?) {
        postItem.postId?.let { communicator.openPostLikes(it, trackingData) }
    }

    override fun onFeedSnippetType9LayoutClicked(postItem: FeedPostComparable, trackingData: List<TrackingData>?) {
        postItem.reviewId?.let { openReviewDetails(it, trackingData) }
    }

    /**
     * Here itemId is used directly as the review id, without a FeedPostComparable lookup.
     */
    override fun onFeedSnippetType3ItemClicked(itemId: String, trackingData: List<TrackingData>?) = openReviewDetails(itemId, trackingData)

    override fun onFeedSnippetType3PersonDetailsClicked(clickAction: ActionItemData?, feedPostData: Any?) = resolveActionItem(clickAction)

    override fun onFeedSnippetType3RightButtonClicked(clickAction: ActionItemData?, view: android.view.View) = resolveActionItem(clickAction)

    /**
     * Snippet types 12 and 13 and the horizontal-tags layout all reuse openPostDetails, so they
     * share its rule of skipping posts that have no reviewId.
     */
    override fun onFeedSnippetType12LayoutClicked(postItem: FeedPostComparable, trackingData: List<TrackingData>?) = openPostDetails(postItem, trackingData)

    override fun onFeedSnippetType13LayoutClicked(postItem: FeedPostComparable, trackingData: List<TrackingData>?) = openPostDetails(postItem, trackingData)

    override fun onHorizontalTagsSnippetLayoutClicked(postItem: FeedPostComparable, trackingData: List<TrackingData>?) = openPostDetails(postItem, trackingData)

    /**
     * Only actionItem is used; postItem and trackingData are not read, so this tap sends no
     * tracking from here.
     */
    override fun onHorizontalTagItemClicked(postItem: FeedPostComparable, actionItem: ActionItemData, trackingData: List<TrackingData>?) = resolveActionItem(actionItem)

    /**
     * Both translation calls forward their arguments unchanged to inherited methods, and the
     * TranslationFeedbackViewModel is passed along for those methods to use.
     */
    override fun translateReview(id: String, interaction: TranslationFeedbackViewModel) = fetchTranslation(id, interaction)

    /**
     * The six arguments are forwarded in the same order as received.
     */
    override fun onTranslationFeedbackButtonClick(id: String, id1: Int, sourceLanguage: String, targetLanguage: String, provider: String, interaction: TranslationFeedbackViewModel) =
        sendTranslationFeedback(id, id1, sourceLanguage, targetLanguage, provider, interaction)

    override fun showMessage(messageId: Int) = showToast(messageId)

    /**
     * Empty, so comment edits made in the list are not handled here.
     */
    override fun onCommentUpdated(text: String, commentId: String, reviewId: String) {

    }

    /**
     * Public so other code can open a review by id without a FeedPostComparable.
     */
    fun openReviewDetails(reviewId: String, trackingDataList: List<TrackingData>?) {
        val act: Activity? = currentActivity
        // When no current activity exists, the whole call does nothing: no screen opens and the
        // tracking batch is not sent either.
        if (act != null) {
            act.startActivity(ReviewDetailActivity.createIntent(act, reviewId))
            // Tracking is sent only after startActivity returns, and is skipped when the global
            // provider or its trackingProvider is null.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                ?.trackBatch(trackingDataList)
        }
    }

    // Unused Events
    fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    /**
     * From here to the end every player callback has an empty body, so playback state, errors and
     * media changes cause no action in this class.
     */
    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    @Deprecated("deprecated")
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onPlaybackStateChanged(state: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onRenderedFirstFrame() {}

    @Deprecated("deprecated")
    fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onCues(cues: MutableList<Cue>) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    @Deprecated("deprecated")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    /**
     * Not marked override, unlike the other player callbacks, and its body is empty as well.
     */
    @Deprecated("deprecated")
    fun onSeekProcessed() {}

    @Deprecated("deprecated")
    override fun onPositionDiscontinuity(reason: Int) {}
}
