/*
 * Handles taps on snippets in the auto-suggestion search list by editing the fragment's adapter in
 * place, and passes unhandled taps to the base SnippetInteractionProvider. A tag tap with
 * "add_snippets" swaps the tag for freshly curated snippets, and "remove_snippets" puts back the
 * tag's stored item and deletes the listed snippets. Click actions that carry
 * RemoveSnippetItemActionData delete snippets together with a neighbouring header or separator
 * where one would be left dangling. Action lists are unpacked and each entry is dispatched in
 * turn. The shared state is the adapter's item list, reached through the fragment on every call,
 * and the player listener callbacks do nothing here.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.search.renderers.SeparatorRenderer
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.lib.data.action.AddSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.RvItemDataSetter
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Tied to one fragment for its lifetime; the fixed source key passed to the base tags interactions
 * as coming from auto-suggestion.
 */
class AutoSuggestionInteractionProvider(
    private val fragment: AutoSuggestionV14Fragment,
    activity: FragmentActivity
) : SnippetInteractionProvider(activity, "key_interaction_source_auto_suggestion") {

    /**
     * The tap is dropped unless the fragment is attached and its activity is neither finishing nor
     * destroyed, so no action starts on a dead screen.
     */
    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        if (fragment.isAdded && fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false) {
            handleClickActionEvent(type?.rightButton?.clickAction)
        }
    }

    /**
     * All branches sit behind the same liveness check. If "add_snippets" has no items or the tag
     * is not found in the adapter, nothing happens at all, and base handling is not reached
     * either.
     */
    override fun onZTagLayout5Clicked(type: TagLayoutDataType5?) {
        val actionType = type?.tagData?.clickAction?.actionType
        if (fragment.isAdded && fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false) {
            if (actionType == "add_snippets") {
                val actionData = type?.tagData?.clickAction?.actionData as? AddSnippetItemActionData
                val listOfSnippets = actionData?.items?.takeIf { it.isNotEmpty() }

                if (listOfSnippets != null) {
                    // The lookup is by the tag's id; a null result (for example with no adapter)
                    // or NO_POSITION means the tag is not on screen, and the list is left
                    // untouched.
                    val snippetIndex = BounceBackRailHelper.indexOfSnippet(type?.id, fragment.adapter?.items)
                    if (snippetIndex != null && snippetIndex != RecyclerView.NO_POSITION) {
                        val universalRvDataList = CurationHelper.curateSnippets(listOfSnippets)
                        // Only the first curated item that implements RvItemDataSetter receives
                        // the tapped tag data; the other curated items are inserted without it.
                        val rvItemData = universalRvDataList.find { it is RvItemDataSetter }
                        (rvItemData as? RvItemDataSetter)?.setRvItemData(type)
                        // Removal comes before insertion so the curated items land in the tag's
                        // old slot: a tag at index 4 replaced by 3 items fills 4 to 6 and pushes
                        // later items down by 2.
                        fragment.adapter?.removeItemAt(snippetIndex)
                        fragment.adapter?.insertItems(snippetIndex, universalRvDataList)
                        return
                    }
                }
            } else if (actionType == "remove_snippets") {
                val actionData = type?.tagData?.clickAction?.actionData as? RemoveSnippetItemActionData
                val snippetIndex = BounceBackRailHelper.indexOfSnippet(type?.id, fragment.adapter?.items)
                if (snippetIndex != null && snippetIndex != RecyclerView.NO_POSITION) {
                    fragment.adapter?.removeItemAt(snippetIndex)
                    // The tag's stored rvItemData, if any, is put back in the tag's own slot; with
                    // none, the tag is simply removed.
                    type?.rvItemData?.let { fragment.adapter?.addItemAt(snippetIndex, it) }

                    // Each id is looked up again after earlier removals because indices shift. Ids
                    // not found are skipped, and an empty or absent id list removes nothing extra.
                    actionData?.snippetIds?.takeIf { it.isNotEmpty() }?.forEach {
                        val index = BounceBackRailHelper.indexOfSnippet(it, fragment.adapter?.items)
                        if (index != null && index != RecyclerView.NO_POSITION)
                            fragment.adapter?.removeItemAt(index)
                    }
                }
                // Returns even when the tag was not found, so "remove_snippets" never falls
                // through to base handling.
                return
            } else {
                // Any other action type on a tag goes to the base class, but still only while the
                // fragment is alive.
                super.onZTagLayout5Clicked(type)
            }
        }
    }

    /**
     * Overriding these player callbacks with empty bodies means base behaviour for playback events
     * does not run for this provider.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // noop
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // noop
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // noop
    }

    override fun onCues(cues: List<Cue>) {
        // noop
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // noop
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // noop
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // noop
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // noop
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // noop
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // noop
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // noop
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // noop
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // noop
    }

    override fun onMetadata(metadata: Metadata) {
        // noop
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // noop
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // noop
    }

    override fun onPlaybackStateChanged(state: Int) {
        // noop
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // noop
    }

    override fun onPlayerError(error: PlaybackException) {
        // noop
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // noop
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // noop
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // noop
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // noop
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // noop
    }

    override fun onRenderedFirstFrame() {
        // noop
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // noop
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // noop
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // noop
    }

    override fun onSeekProcessed() {
        // noop
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // noop
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // noop
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // noop
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // noop
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // noop
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
        // noop
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
        // noop
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // noop
    }

    override fun onVolumeChanged(volume: Float) {
        // noop
    }

    /**
     * Dispatch order matters: an "action_list" type is checked before the data type, and anything
     * that is neither a list nor snippet removal goes to the base class with all arguments
     * unchanged.
     */
    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        clickItemData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickHandler: ClickActionListener?,
        view: View?,
    ) {
        // List entries that are not ActionItemData are skipped, and a nested action list is
        // unpacked recursively with the same click data, callback, listener and view.
        when {
            actionItemData?.actionType == "action_list" -> {
                (actionItemData.actionData as? List<*>)?.forEach {
                    (it as? ActionItemData)?.let {
                        handleClickActionEvent(it, clickItemData, actionCallback, clickHandler, view)
                    }
                }
            }
            actionItemData?.actionData is RemoveSnippetItemActionData -> {
                (actionItemData.actionData as? RemoveSnippetItemActionData)?.snippetIds?.forEach { snippetId ->
                    val indexOfSnippet = fragment.adapter?.items?.indexOfFirst { (it as? Identifiable)?.id == snippetId }
                    if (indexOfSnippet != null && indexOfSnippet != RecyclerView.NO_POSITION) {
                        // Neighbours are read through getSafely, so a snippet at either end of the
                        // list is expected to see null there.
                        val nextSnippet = fragment.adapter?.items?.let { getSafely(indexOfSnippet + 1, it) }
                        val prevSnippet = fragment.adapter?.items?.let { getSafely(indexOfSnippet - 1, it) }

                        // Remove the neighbouring separator or header together with the snippet where needed
                        if (nextSnippet != null && nextSnippet !is SnippetHeaderType4DataV2) {
                            // With items [Header, Snippet, Separator, X], removing Snippet at 1
                            // finds a separator after and a header before, so positions 1 and 2 go
                            // and [Header, X] remains. Any other next item that is not a header
                            // removes only the snippet.
                            if (nextSnippet is SeparatorRenderer.Data && prevSnippet is SnippetHeaderType4DataV2) {
                                fragment.adapter?.removeItemRange(indexOfSnippet, 2)
                            } else {
                                fragment.adapter?.removeItemAt(indexOfSnippet)
                            }
                        } else if (prevSnippet !is SnippetHeaderType4DataV2 && prevSnippet !is SeparatorRenderer.Data) {
                            fragment.adapter?.removeItemAt(indexOfSnippet)
                        } else {
                            // A header or separator directly before goes with the snippet: [A,
                            // Separator, Snippet, Header] with the snippet at 2 removes positions
                            // 1 and 2, leaving [A, Header].
                            fragment.adapter?.removeItemRange(indexOfSnippet - 1, 2)
                        }
                    }
                }
                // Returning here keeps the base class from also acting on a removal action.
                return
            }
            else -> {
                super.handleClickActionEvent(actionItemData, clickItemData, actionCallback, clickHandler, view)
            }
        }
    }
}
