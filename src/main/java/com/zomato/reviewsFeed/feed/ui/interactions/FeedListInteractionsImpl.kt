/*
 * Routes taps from feed list snippets to post screens, action handling, like and follow toggles,
 * list edits and tracking, and forwards ExoPlayer listener callbacks to handle functions of the
 * same name. Most post taps open the post only when postId is non-null, through openPostActivity,
 * which starts the post screen and then sends the given tracking batch. Taps that carry an action
 * pass it, possibly null, to resolveActionItem. List edits go through fragment callbacks held
 * weakly, so they are skipped once that object is gone. Video playback state goes to impl only
 * when impl also implements IBaseCommonSnippetInteractionProvider.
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
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.reviewsFeed.ReviewsPreferencesManager
import com.zomato.reviewsFeed.addDismissedBanners
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType1Data
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference

/**
 * Both activity and communicator go to BaseFeedInteractions. communicator is also kept here for
 * photo collage and likes screens, and impl is kept for the playback-state cast.
 */
class FeedListInteractionsImpl(
    activity: FragmentActivity,
    fragmentCommunicator: FeedListCallbacks,
    private val communicator: FeedInteractionCallbacks,
    private val impl: UILibBaseSnippetInteractionProvider
) : BaseFeedInteractions(activity, communicator, impl), FeedListInteractions {

    /**
     * A weak reference keeps this object from holding the fragment-side callbacks alive. Any read
     * may therefore return null after they are collected.
     */
    private val fragmentCommunicatorWeakReference: WeakReference<FeedListCallbacks?> =
        WeakReference(fragmentCommunicator)

    /**
     * Read from the weak reference on every access, never cached. Callers use ?. so the call is
     * skipped when it is null.
     */
    val fragmentCommunicator: FeedListCallbacks?
        get() = fragmentCommunicatorWeakReference.get()

    override fun onCollageImageClicked(
        list: List<ZPhotoDetails>,
        position: Int
    ) {
        // toCollection(ArrayList()) builds a new ArrayList with the same elements in order.
        // position is passed on as given and is not checked against the list size.
        communicator.openPhotoCollage(position, list.toCollection(ArrayList()))
    }

    override fun onCollageImageLayoutClicked(
        postId: String,
        trackingDatas: List<TrackingData>?
    ) {
        openPostActivity(postId, trackingDatas)
    }

    override fun onFeedSnippetType1CrossClicked(
        userId: String,
        trackingDatas: List<TrackingData>?
    ) {
        // Removes nested items of FeedSnippetType1Data whose id equals userId. The cast in the
        // predicate depends on removeNestedItems passing only items of that class.
        fragmentCommunicator?.removeNestedItems(FeedSnippetType1Data::class) {
            (it as FeedSnippetType1Data).id == userId
        }
        // Runs even when fragmentCommunicator is null, so a dismiss is tracked with var1 =
        // "dismiss" even if nothing was removed.
        TrackingUtils.mergePayloadIntoTracking(
            mapOf(
                "var1" to "dismiss"
            ),
            trackingDatas
        )
    }

    override fun onFeedSnippetType1FollowClicked(userId: String?, buttonData: ToggleButtonData) {
        handleFollowClick(userId, buttonData)
    }

    override fun onFeedSnippetType1ItemClicked(
        data: ActionItemData?,
        trackingDatas: List<TrackingData>?
    ) {
        resolveActionItem(data)
        // Tracked after the action is resolved, with var1 = "tap", whatever resolveActionItem did
        // with a null action.
        TrackingUtils.mergePayloadIntoTracking(
            mapOf("var1" to "tap"),
            trackingDatas
        )
    }

    override fun onFeedSnippetType4ItemClicked(
        data: ActionItemData?,
        trackingDatas: List<TrackingData>?
    ) {
        resolveActionItem(data)
        // Unlike type 1, no payload is merged; the show-restaurant event is sent with the given
        // tracking data.
        TrackingUtils.trackShowRestaurant(trackingDatas)
    }

    override fun onFeedSnippetType9LayoutClicked(postItem: FeedPostComparable, trackingDatas: List<TrackingData>?) {
        // A null postId skips both navigation and tracking, since tracking only happens inside
        // openPostActivity.
        postItem.postId?.let {
            openPostActivity(it, trackingDatas)
        }
    }

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostComparable, trackingDatas: List<TrackingData>?) {
        // With a null postId nothing opens, and the tracking data is not sent either.
        postItem.postId?.let { communicator.openPostLikes(it, trackingDatas) }
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        // A null data and a null clickAction both end in resolveActionItem(null).
        resolveActionItem(data?.clickAction)
    }

    override fun onHorizontalButtonClicked(
        postItem: FeedPostComparable,
        position: Int,
        data: ToggleButtonData?,
    ) {
        // position and tracking are not used here; the like is keyed only by the post id.
        postItem.postId?.let {
            handleLikeClick(it, data)
        }
    }

    override fun onHorizontalButtonLayoutClicked(
        postItem: FeedPostComparable,
        trackingData: List<TrackingData>?,
        ) {
        postItem.postId?.let {
            openPostActivity(it, trackingData)
        }
    }

    override fun onTruncatedTextSnippetViewMoreClicked(
        postItem: FeedPostComparable,
        trackingDatas: List<TrackingData>?
    ) {
        postItem.postId?.let {
            openPostActivity(it, trackingDatas)
        }
    }

    override fun onViewPageSnippetType3ButtonClick(data: ActionItemData?) {
        resolveActionItem(data)
    }

    override fun onViewPagerSnippetType3BannerDismissClick() {
        // Removes the welcome banner and remembers it as dismissed
        fragmentCommunicator?.removeItems(ViewPagerSnippetType3Data::class) {
            // The predicate has a side effect: each matching banner records "feed_welcome_banner"
            // as dismissed before returning true to remove it. For a list holding that banner and
            // one with another id, only the first is removed and written.
            if (
                (it as ViewPagerSnippetType3Data).bannerId == "feed_welcome_banner"
            ) {
                ReviewsPreferencesManager.addDismissedBanners(
                    "feed_welcome_banner"
                )
                true
            } else false
        }
        // Sent even when no banner matched or fragmentCommunicator was null.
        TrackingUtils.trackFeedWelcomeDismiss()
    }

    override fun onViewPagerSnippetType4BannerDismissClick() {
        // Removes the welcome banner and remembers it as dismissed
        fragmentCommunicator?.removeItems(ViewPagerSnippetType4Data::class) {
            // Same flow as the type 3 handler, but over ViewPagerSnippetType4Data items, with the
            // same banner id and the same tracking call.
            if (
                (it as ViewPagerSnippetType4Data).bannerId == "feed_welcome_banner"
            ) {
                ReviewsPreferencesManager.addDismissedBanners(
                    "feed_welcome_banner"
                )
                true
            } else false
        }
        TrackingUtils.trackFeedWelcomeDismiss()
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        // A null type, bottomButton or clickAction all collapse to resolveActionItem(null).
        resolveActionItem(type?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
        // The parameter is the type 2 res card data, not the type 47 data, and its actionitemData
        // is resolved.
        resolveActionItem(type?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
        resolveActionItem(type?.topContainer?.clickAction)
    }

    override fun openPostDetails(postItem: FeedPostComparable, trackingDatas: List<TrackingData>?) {
        postItem.postId?.let {
            openPostActivity(it, trackingDatas)
        }
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        resolveActionItem(type?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        resolveActionItem(type?.clickAction)
    }

    /**
     * Public so other callers can reuse it. Starts FeedPostActivity for postId first, then sends
     * trackingDatas as a batch. Both steps are skipped when currentActivity is null.
     */
    fun openPostActivity(postId: String, trackingDatas: List<TrackingData>?) {
        currentActivity?.let {
            it.startActivity(FeedPostActivity.createIntent(it, postId))
            // Goes through the global provider, so tracking is silently skipped if the provider or
            // its trackingProvider is null. A null trackingDatas is passed on as is.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackBatch(
                trackingDatas
            )
        }
    }

    override fun onFeedSnippetType3FollowClicked(id: String?, toggleButtonData: ToggleButtonData) {
        handleFollowClick(id, toggleButtonData)
    }

    // The id is the post's id, so the tap opens the post.
    override fun onFeedSnippetType3ItemClicked(id: String, trackingIds: List<TrackingData>?) {
        openPostActivity(id, trackingIds)
    }

    /**
     * data is ignored; only the action is resolved.
     */
    override fun onFeedSnippetType3PersonDetailsClicked(action: ActionItemData?, data: Any?) {
        resolveActionItem(action)
    }

    /**
     * view is ignored; only the action is resolved.
     */
    override fun onFeedSnippetType3RightButtonClicked(action: ActionItemData?, view: View) {
        resolveActionItem(action)
    }

    override fun onFeedSnippetType12LayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?) {
        // Same null-guarded post opening as the type 9 and horizontal-button layout taps.
        item.postId?.let { openPostActivity(it, trackingIds) }
    }

    override fun onFeedSnippetType13LayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?) {
        item.postId?.let { openPostActivity(it, trackingIds) }
    }

    override fun onHorizontalTagsSnippetLayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?) {
        item.postId?.let { openPostActivity(it, trackingIds) }
    }

    override fun onHorizontalTagItemClicked(item: FeedPostComparable, actionItem: ActionItemData, trackingIds: List<TrackingData>?) {
        // item and trackingIds are ignored, so unlike the layout taps no tracking batch is sent
        // here.
        resolveActionItem(actionItem)
    }

    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {
        resolveActionItem(data?.clickAction)
    }

    /**
     * An expression body, so it returns whatever fetchTranslation returns for the same zId and
     * model.
     */
    override fun translateReview(zId: String, data: TranslationFeedbackViewModel) = fetchTranslation(zId, data)

    /**
     * All six arguments go to sendTranslationFeedback in the same order.
     */
    override fun onTranslationFeedbackButtonClick(zId: String, feedbackRating: Int, feedbackText: String, brandId: String, trackingId: String, data: TranslationFeedbackViewModel) =
        sendTranslationFeedback(zId, feedbackRating, feedbackText, brandId, trackingId, data)

    /**
     * The message id goes to showToast unchanged.
     */
    override fun showMessage(messageId: Int) = showToast(messageId)

    /**
     * The safe cast means the event is dropped when impl does not implement
     * IBaseCommonSnippetInteractionProvider. All six arguments are forwarded unchanged.
     */
    override fun onPlaybackStateChanged(imageView: ImageView, playerView: PlayerView, data: VideoSnippetDataType7?, player: ExoPlayer?, mediaSource: MediaSource, playbackState: Int) {
        (impl as? IBaseCommonSnippetInteractionProvider)?.onPlaybackStateChanged(imageView, playerView, data, player, mediaSource, playbackState)
    }

    // Callbacks the player no longer sends; nothing to do.
    override fun onSeekProcessed() {}

    /**
     * Empty, and separate from onTracksChanged below, which is the one that forwards to
     * handleTracksInfoChanged.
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
        // The match is exact and case-sensitive, so a toggleType of "Like" or "FOLLOW" reaches
        // neither handler.
        when (data.toggleType) {
            "like" -> handleLikeClick(id, data)
            "follow" -> handleFollowClick(id, data)
        }
    }

    // Player.Listener callbacks: each hands over to the matching no-op handler in FeedListPlayerListenerKt.
    override fun onPlaybackStateChanged(playbackState: Int) = handlePlaybackStateChanged(playbackState)
    override fun onEvents(player: Player, events: Player.Events) = handleEvents(player, events)
    override fun onTimelineChanged(timeline: Timeline, reason: Int) = handleTimelineChanged(timeline, reason)
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = handleMediaItemTransition(mediaItem, reason)
    /**
     * This is the only path that reaches handleTracksInfoChanged; the onTracksInfoChanged override
     * above does nothing.
     */
    override fun onTracksChanged(tracks: Tracks) = handleTracksInfoChanged(tracks)
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = handleMediaMetadataChanged(mediaMetadata)
    /**
     * Shares the name handleMetadata with onMetadata below. Kotlin picks the overload by argument
     * type: MediaMetadata here, Metadata there.
     */
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = handleMetadata(mediaMetadata)
    override fun onIsLoadingChanged(isLoading: Boolean) = handleIsLoadingChanged(isLoading)
    /**
     * The annotation repeats the deprecation on the override, so uses of it are flagged the same
     * way as on the interface.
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
    /**
     * The reason-only overload goes to handlePositionDiscontinuity, while the three-argument
     * overload below goes to handlePositionDiscontinuityWithReason.
     */
    @Deprecated("Deprecated in ExoPlayer")
    override fun onPositionDiscontinuity(reason: Int) = handlePositionDiscontinuity(reason)
    /**
     * Old and new positions go through with the reason, in the order the player gives them.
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
    /**
     * Volume and mute state are passed together as one call, not as two events.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = handleDeviceVolumeChanged(volume, muted)
    override fun onVideoSizeChanged(videoSize: VideoSize) = handleVideoSizeChanged(videoSize)
    override fun onSurfaceSizeChanged(width: Int, height: Int) = handleSurfaceSizeChanged(width, height)
    override fun onRenderedFirstFrame() = handleRenderedFirstFrame()
    /**
     * The cue list is passed as the player gives it, with no copy made here.
     */
    override fun onCues(cues: MutableList<Cue>) = handleCues(cues)
    /**
     * Last forwarder; it reaches the Metadata overload of handleMetadata.
     */
    override fun onMetadata(metadata: Metadata) = handleMetadata(metadata)
}
