/*
 * Routes taps, long presses, toggles and video events from feed post snippets to the hosting
 * screen or to shared handlers. Requests that need the screen go to the communicator: opening
 * comments, likes or a photo collage, and retrying or editing a comment. Other actions fall back
 * to resolveActionItem or the base class. Like and follow toggles reuse the base class's
 * handleLikeClick and handleFollowClick. Player listener callbacks are forwarded to empty
 * extension handlers. The exception is the view-based playback-state callback, which goes to impl
 * when impl is an IBaseCommonSnippetInteractionProvider.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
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
 * communicator stays private and is used for screen requests. impl is public, is also given to the
 * base class, and is cast later to forward playback state.
 */
internal class FeedPostInteractionsImpl(
    activity: FragmentActivity,
    private val communicator: FeedInteractionCallbacks,
    val impl: UILibBaseSnippetInteractionProvider,


    ) : BaseFeedInteractions(activity, communicator, impl), FeedPostInteractions {

    override fun onActionItemClicked(actionItemData: ActionItemData, isHighlighted: Boolean) {
        // Only the exact "more_comments" action type opens comments. Any other value takes the
        // base handler, with isHighlighted passed through.
        if (actionItemData.actionType == "more_comments") {
            communicator.openComments()
        } else {
            super.onActionItemClicked(actionItemData, isHighlighted)
        }
    }

    override fun onCollageImageClicked(collageList: List<ZPhotoDetails>, position: Int) {
        // openPhotoCollage needs an ArrayList, so the list is copied and position moves to the
        // first argument. For example, tapping the image at index 2 sends (2, the copied list).
        communicator.openPhotoCollage(position, ArrayList(collageList))
    }

    override fun onCollageImageLayoutClicked(postId: String, trackingData: List<TrackingData>?) {
        // No-op
    }

    override fun onFeedType11Clicked(actionItemData: ActionItemData, payload: Any?) {
        // A retry resends the comment text with reviewId before commentId, the order retryComment
        // expects. Missing values become empty strings. If the payload is not a
        // FeedSnippetType11Data, the retry does nothing.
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
        // The long press shows an action sheet only when the action data is a
        // NextPageActionSheetData.
        val data = actionItemData.actionData as? NextPageActionSheetData
        if (data != null) {
            // The payload is written onto that action data object before it is shown, so the sheet
            // receives the pressed item. Each long press overwrites the previous extraData.
            data.extraData = payload
            communicator.showActionSheet(data)
        } else {
            // Any other action data is handled like a normal tap.
            resolveActionItem(actionItemData)
        }
    }

    override fun onFeedType11LayoutClicked(postItem: FeedPostComparable) {
        // no-op
    }

    override fun onCommentUpdated(text: String, commentId: String, reviewId: String) {
        // Arguments pass through in the same order: text, commentId, reviewId.
        communicator.updateComment(text, commentId, reviewId)
    }

    override fun onHorizontalButtonClicked(
        postItem: FeedPostComparable,
        position: Int,
        data: ToggleButtonData?
    ) {
        // A post without a postId ignores the tap. Otherwise the id and the toggle data, which may
        // be null, go to the base like handler.
        postItem.postId?.let { postId ->
            handleLikeClick(postId, data)
        }
    }

    override fun onHorizontalButtonLayoutClicked(postItem: FeedPostComparable, layoutClickData: List<TrackingData>?) {
        // no-op
    }

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostComparable, layoutClickTrackingData: List<TrackingData>?) {
        // Opening the likes list needs a postId, so a null id drops the tap.
        postItem.postId?.let {
            communicator.openPostLikes(it, layoutClickTrackingData)
        }
    }

    override fun onFeedSnippetType9LayoutClicked(postItem: FeedPostComparable, layoutClickTrackingData: List<TrackingData>?) {
        // no-op
    }

    override fun onFeedSnippetType4ItemClicked(actionItemData : ActionItemData?, layoutClickTrackingData: List<TrackingData>?) {
        // The action is resolved first and the restaurant-open tracking event fires second. Both
        // steps accept null input.
        super.resolveActionItem(actionItemData)
        TrackingUtils.trackShowRestaurant(layoutClickTrackingData)
    }

    override fun onFeedSnippetType3FollowClicked(id: String?, toggle: ToggleButtonData) {
        // id may be null here and is passed to handleFollowClick unchanged.
        handleFollowClick(id, toggle)
    }

    // The post is already open on this screen, so taps on the post's own layout do nothing.
    override fun onFeedSnippetType3ItemClicked(id: String, trackingData: List<TrackingData>?) {}

    override fun onFeedSnippetType3PersonDetailsClicked(action: ActionItemData?, item: Any?) {
        // Person-details taps and right-button taps both go through the shared resolver, and a
        // null action is passed along.
        resolveActionItem(action)
    }

    override fun onFeedSnippetType3RightButtonClicked(action: ActionItemData?, view: View) {
        resolveActionItem(action)
    }

    /**
     * This tap and the next three layout taps have empty bodies, so tapping those areas changes
     * nothing.
     */
    override fun onTruncatedTextSnippetViewMoreClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onFeedSnippetType12LayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onFeedSnippetType13LayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onHorizontalTagsSnippetLayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?) {}

    override fun onHorizontalTagItemClicked(data: FeedPostComparable, action: ActionItemData, trackingData: List<TrackingData>?) {
        // Only the tag's own action is resolved. The post data and tracking list play no part.
        resolveActionItem(action)
    }

    /**
     * Both translation calls hand straight to the base class's fetchTranslation and
     * sendTranslationFeedback, passing listener along unchanged.
     */
    override fun translateReview(text: String, listener: TranslationFeedbackViewModel) = fetchTranslation(text, listener)

    override fun onTranslationFeedbackButtonClick(id: String, position: Int, text: String, languageCode: String, sourceText: String, listener: TranslationFeedbackViewModel) =
        sendTranslationFeedback(id, position, text, languageCode, sourceText, listener)

    /**
     * messageRes is a resource id that the base class shows as a toast.
     */
    override fun showMessage(messageRes: Int) = showToast(messageRes)

    /**
     * Forwards only when impl also implements IBaseCommonSnippetInteractionProvider; otherwise the
     * change is dropped. This overload takes views and differs from the Int-only
     * onPlaybackStateChanged further down.
     */
    override fun onPlaybackStateChanged(imageView: ImageView, playerView: PlayerView, data: VideoSnippetDataType7?, player: ExoPlayer?, source: MediaSource, state: Int) {
        (impl as? IBaseCommonSnippetInteractionProvider)?.onPlaybackStateChanged(imageView, playerView, data, player, source, state)
    }

    // Callbacks the player no longer sends; nothing to do.
    override fun onSeekProcessed() {}

    /**
     * Tracks changes arriving in this nullable form are ignored. The non-null onTracksChanged
     * below takes the forwarding path.
     */
    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    /**
     * A toggle of a feed snippet changed. Worked out: BaseFeedInteractions has one handler for a
     * post's like toggle and one for a user's follow toggle. A guess: a "like" toggle goes to the
     * like handler with [id] as the post id, a "follow" toggle to the follow handler with [id] as the
     * user id; any other toggle does nothing.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, id: String) {
        data ?: return
        // Matching is exact and case-sensitive, so a toggleType of "Like" reaches neither handler.
        when (data.toggleType) {
            "like" -> handleLikeClick(id, data)
            "follow" -> handleFollowClick(id, data)
        }
    }

    // Player.Listener callbacks: each hands over to the matching no-op handler in FeedPostPlayerListenerKt.
    override fun onPlaybackStateChanged(playbackState: Int) = handlePlaybackStateChanged(playbackState)
    override fun onEvents(player: Player, events: Player.Events) = handleEvents(player, events)
    override fun onTimelineChanged(timeline: Timeline, reason: Int) = handleTimelineChanged(timeline, reason)
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = handleMediaItemTransition(mediaItem, reason)
    /**
     * Tracks go to handleTracksInfoChanged. handleTracksChanged takes the older pair of arrays and
     * cannot accept this argument.
     */
    override fun onTracksChanged(tracks: Tracks) = handleTracksInfoChanged(tracks)
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = handleMediaMetadataChanged(mediaMetadata)
    /**
     * Playlist metadata is a MediaMetadata, so Kotlin picks that handleMetadata overload rather
     * than the Metadata one used by onMetadata.
     */
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = handleMetadata(mediaMetadata)
    override fun onIsLoadingChanged(isLoading: Boolean) = handleIsLoadingChanged(isLoading)
    /**
     * Deprecated overrides carry the same marker as the library methods they override.
     */
    @Deprecated("Deprecated in ExoPlayer")
    override fun onLoadingChanged(isLoading: Boolean) = handleLoadingChanged(isLoading)
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = handleAvailableCommandsChanged(availableCommands)
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = handleTrackSelectionParametersChanged(parameters)
    @Deprecated("Deprecated in ExoPlayer")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = handlePlayerStateChanged(playWhenReady, playbackState)
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = handlePlayWhenReadyChanged(playWhenReady, reason)
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = handlePlaybackSuppressionReasonChanged(playbackSuppressionReason)
    override fun onIsPlayingChanged(isPlaying: Boolean) = handleIsPlayingChanged(isPlaying)
    override fun onRepeatModeChanged(repeatMode: Int) = handleRepeatModeChanged(repeatMode)
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = handleShuffleModeEnabledChanged(shuffleModeEnabled)
    override fun onPlayerError(error: PlaybackException) = handlePlayerError(error)
    override fun onPlayerErrorChanged(error: PlaybackException?) = handlePlayerErrorChanged(error)
    @Deprecated("Deprecated in ExoPlayer")
    override fun onPositionDiscontinuity(reason: Int) = handlePositionDiscontinuity(reason)
    /**
     * The three-argument form goes to the separately named handler, because
     * handlePositionDiscontinuity takes only a reason.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) =
        handlePositionDiscontinuityWithReason(oldPosition, newPosition, reason)
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = handlePlaybackParametersChanged(playbackParameters)
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = handleSeekBackIncrementChanged(seekBackIncrementMs)
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = handleSeekForwardIncrementChanged(seekForwardIncrementMs)
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = handleMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
    override fun onAudioSessionIdChanged(audioSessionId: Int) = handleAudioSessionIdChanged(audioSessionId)
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = handleAudioAttributesChanged(audioAttributes)
    override fun onVolumeChanged(volume: Float) = handleVolumeChanged(volume)
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = handleSkipSilenceEnabledChanged(skipSilenceEnabled)
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = handleDeviceInfoChanged(deviceInfo)
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = handleDeviceVolumeChanged(volume, muted)
    override fun onVideoSizeChanged(videoSize: VideoSize) = handleVideoSizeChanged(videoSize)
    override fun onSurfaceSizeChanged(width: Int, height: Int) = handleSurfaceSizeChanged(width, height)
    override fun onRenderedFirstFrame() = handleRenderedFirstFrame()
    /**
     * The player's MutableList<Cue> is accepted by the List<Cue> parameter of handleCues.
     */
    override fun onCues(cues: MutableList<Cue>) = handleCues(cues)
    override fun onMetadata(metadata: Metadata) = handleMetadata(metadata)
}
