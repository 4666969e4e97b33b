/*
 * Serves as an abstract base that joins SnippetInteractionProvider with the address form and
 * delivery-instruction bottom sheet callback contracts. The form, header, type-1 snippet and
 * bottom sheet callbacks are redeclared abstract, so every concrete subclass must supply them. The
 * two LocationSnippetType2 callbacks and the player-event callbacks get empty bodies that
 * subclasses may leave alone. The constructor arguments go straight to the
 * SnippetInteractionProvider constructor, and mInteractionSource is also kept as a public
 * property.
 */
package com.application.zomato.location.address.utils

import androidx.fragment.app.FragmentActivity
import com.application.zomato.location.address.bottomsheet.DeliveryInstructionBottomSheetListener
import com.application.zomato.location.address.bottomsheet.LocationDeliveryInstructionBottomSheetData
import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2Data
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
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * extraSource defaults to null, so callers that pass only an activity and a source string still
 * reach the three-argument super constructor.
 */
abstract class AddressFormSnippetInteractionProviderImpl(activity: FragmentActivity,
                                                     val mInteractionSource: String,
                                                     extraSource: String? = null)
    :SnippetInteractionProvider(activity, mInteractionSource,extraSource), AddressFormSnippetInteractionProvider,
    DeliveryInstructionBottomSheetListener{
    /**
     * An inherited member marked abstract override becomes abstract again here even if a supertype
     * gave it a body, so a subclass cannot fall back on a default for this or any of the abstract
     * callbacks that follow.
     */
    abstract override fun onLocationSnippetType1ContainerClicked(data: LocationSnippetType1Data?)

    abstract override fun onLocationSnippetType1RightIconClicked(data: ActionItemData?)

    abstract override fun onLocationSnippetInputType1TextChanged(data: LocationSnippetInputType1Data?, text: String?)

    abstract override fun onLocationSnippetInputType3TextChanged(data: LocationSnippetInputType3Data?, text: String?)

    abstract override fun onLocationSnippetInputType3SelectionChanged(data: LocationSnippetInputType3Data?, selection: String?)

    abstract override fun onLocationSnippetInputType1TextFieldFocusChanged(data: LocationSnippetInputType1Data?, hasfocus: Boolean)

    abstract override fun onLocationSnippetInputType1Click(data: LocationSnippetInputType1Data?)

    /**
     * Unlike its neighbours, this callback takes a non-null ActionItemData, so implementations
     * need no null check on it.
     */
    abstract override fun onLocationSnippetInputType1ClickActionHandle(data: ActionItemData)

    abstract override fun onLocationSnippetInputType2Expanded(data: LocationSnippetInputType2Data?)

    abstract override fun onLocationSnippetInputType2FocusChanged(data: LocationSnippetInputType2Data?, hasfocus: Boolean)

    /**
     * formData maps string keys to values that may be null, so implementations must expect null
     * entries.
     */
    abstract override fun onLocationSnippetInputType2FormDataChanged(data: LocationSnippetInputType2Data?, formData: Map<String, Any?>)

    abstract override fun onLocationSnippetInputType2ClickAction(data: LocationSnippetInputType2Data?, action: ActionItemData?)

    abstract override fun onLocationHeaderType1Clicked(data: LocationHeaderType1Data?)

    /**
     * Taps forwarded by LocationSnippetType2View land here and do nothing unless a subclass
     * overrides this method.
     */
    override fun onLocationSnippetType2Clicked(data: LocationSnippetType2Data?) {

    }

    /**
     * Right-icon taps from LocationSnippetType2View likewise end here as a no-op by default.
     */
    override fun onLocationSnippetType2RightIconClicked(data: LocationSnippetType2Data?) {

    }

    /**
     * The boolean tells whether the sheet was closed with its cancel button rather than some other
     * way.
     */
    abstract override fun onLocationDeliveryInstructionBottomSheetDismiss(data: LocationDeliveryInstructionBottomSheetData?, dismissedByCancelButtonClick: Boolean)

    /**
     * buttonData is non-null, while the sheet data itself may be null.
     */
    abstract override fun onLocationDeliveryInstructionBottomSheetBottomButtonClicked(data: LocationDeliveryInstructionBottomSheetData?, buttonData: ButtonData)

    /**
     * From here to the end of the class, every method is a player-event callback declared by a
     * supertype and overridden with an empty body, so player events reaching this provider have no
     * effect unless a subclass overrides the matching method.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onCues(cues: List<Cue>) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    /**
     * This and the other deprecated callbacks are empty as well, so here they behave the same as
     * their newer counterparts.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {

    }

    /**
     * This overload with old and new position info sits beside the reason-only one; both are
     * empty, so neither form of discontinuity is acted on.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

    }

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

    }

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }

    /**
     * Unlike most of the player callbacks here, this one takes a nullable parameter, which the
     * empty body never reads.
     */
    override fun onTracksInfoChanged(tracksInfo: Tracks?) {

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

    }

    override fun onVolumeChanged(volume: Float) {

    }

}
