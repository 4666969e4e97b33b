/*
 * Routes snippet clicks on the restaurant page to the fragment's handleAction, passing the
 * fragment's activity and, except for the info rail filter, a null list and a null index. Each
 * override pulls the relevant action out of its snippet data. The ticket handler runs the primary
 * action and then each secondary one in order. The info rail handler supplies the rail's adapter
 * position, and the story handler stores the snippet and updates image state before acting. The
 * player listener overrides have empty bodies, so playback events cause nothing here.
 */
package com.zomato.dining.resPageV2

import android.view.View
import com.google.android.exoplayer2.text.Cue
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
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.inforail.type16.InfoRailType16Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data

/**
 * The fragment is held to reach its handleAction, universalAdapter and storyData; the activity is
 * passed only to the base provider.
 */
class ResPageV2InteractionProvider(private val fragment: ResPageV2Fragment, activity: FragmentActivity) :
    DiningSnippetInteractionProvider(activity) {

    /**
     * Only the action is forwarded; clickHandlerData, callback, clickContext and view are ignored.
     */
    override fun handleClickActionEvent(
        clickActionData: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        callback: ActionCallback?,
        clickContext: ClickActionListener?,
        view: View?
    ) {
        fragment.handleAction(clickActionData, fragment.getActivity(), null, null)
    }

    override fun onV3ImageTextSnippetType44Click(clickActionData: ActionItemData?) {
        fragment.handleAction(clickActionData, fragment.getActivity(), null, null)
    }

    /**
     * With null data the primary call still runs with a null action, and the secondary loop is
     * skipped.
     */
    override fun onTicketSnippetType8Clicked(clickActionData: TicketSnippetType8Data?) {
        fragment.handleAction(clickActionData?.clickAction, fragment.getActivity(), null, null)
        val secondaryClickActions = clickActionData?.secondaryClickActions
        // Read once so every secondary action gets the same activity reference.
        val activity: FragmentActivity? = fragment.getActivity()
        secondaryClickActions?.let {
            // Secondary actions run in list order after the primary one; an empty list adds no
            // calls.
            for (clickAction in it) {
                fragment.handleAction(clickAction, activity, null, null)
            }
        }
    }

    /**
     * The action comes from the right image, not from the snippet as a whole.
     */
    override fun onInteractiveSnippetType2RightImageClicked(clickActionData: InteractiveSnippetDataType2?) {
        fragment.handleAction(clickActionData?.rightImage?.clickAction, fragment.getActivity(), null, null)
    }

    override fun onImageTextType1V2Click(clickActionData: V2ImageTextSnippetDataType1?) {
        fragment.handleAction(clickActionData?.clickAction, fragment.getActivity(), null, null)
    }

    override fun onImageTextType35Click(clickActionData: ImageTextSnippetDataType35?) {
        fragment.handleAction(clickActionData?.clickAction, fragment.getActivity(), null, null)
    }

    override fun onZTagLayout5Clicked(clickActionData: TagLayoutDataType5?) {
        // The action is nested in tagData, so a null tag gives handleAction a null action.
        fragment.handleAction(clickActionData?.tagData?.clickAction, fragment.getActivity(), null, null)
    }

    override fun onInfoRailType16FilterItemClicked(clickAction: ActionItemData?, list: List<UniversalRvData>?) {
        // Position of the first info rail in the adapter, or -1 if there is none; with items
        // [header, rail, grid] it is 1.
        val index = fragment.universalAdapter.items.indexOfFirst { it is InfoRailType16Data }
        fragment.handleAction(clickAction, fragment.getActivity(), list, index)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(snippet: V2ImageTextSnippetDataType17?) {
        snippet?.let {
            // Stored on the fragment before the action runs, so the fragment can see which story
            // was opened.
            fragment.storyData = it
            // Marks the snippet's own image as clicked; nothing is set when progressiveImageData
            // is null.
            it.progressiveImageData?.run {
                loadingState = ProgressiveImageView.Status.CLICKED
            }
            // Right after the assignment above, this is true whenever progressiveImageData exists,
            // giving LOADING_CLICKED; when it is null the comparison is false and LOADING is used.
            if (it.progressiveImageData?.loadingState == ProgressiveImageView.Status.CLICKED) {
                StoriesHelper.updateStoryImageState(fragment.universalAdapter, ProgressiveImageView.Status.LOADING_CLICKED, it.id, false)
            } else {
                StoriesHelper.updateStoryImageState(fragment.universalAdapter, ProgressiveImageView.Status.LOADING, it.id, false)
            }
            // Runs after the adapter state update, so the image state is already changed when the
            // action starts.
            fragment.handleAction(it.clickAction, fragment.getActivity(), null, null)
        }
    }

    /**
     * Every Player listener override from here to the end has an empty body, so playback, track,
     * audio, video and error events do not change this page.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onSeekProcessed() {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onRenderedFirstFrame() {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    override fun onCues(cues: List<Cue>) {}

    /**
     * Like the newer onPlayWhenReadyChanged and onPlaybackStateChanged overrides, this combined
     * callback does nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onPlayerErrorChanged(playerError: PlaybackException?) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    /**
     * Player errors go unreported here; this override and onPlayerErrorChanged are both empty.
     */
    override fun onPlayerError(error: PlaybackException) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    /**
     * Both onPositionDiscontinuity overloads, this one and the reason-only one, are empty.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    /**
     * Last of the empty player overrides; any playback handling would have to go into one of these
     * bodies.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

}
