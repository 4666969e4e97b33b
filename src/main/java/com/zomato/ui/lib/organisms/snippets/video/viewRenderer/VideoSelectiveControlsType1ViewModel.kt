/*
 * Video view model for the selective-controls row. It takes its auto-play choice from the
 * renderer, writes the paused state onto the video data before each pause or resume, and reports
 * mute toggles with the playback position.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoPlaybackHelper

class VideoSelectiveControlsType1ViewModel(
    renderer: VideoSelectiveControlsType1ViewRenderer,
    tracker: VideoSelectiveControlsType1ViewRenderer.VideoEventTracker
) : BaseVideoViewModel(tracker) {

    /**
     * Copied from the renderer once at construction, so later changes to renderer.autoPlay do not
     * reach this model. Java callers see the setter as setAutoPlayValue.
     */
    @set:JvmName("setAutoPlayValue")
    var autoPlay: Boolean = renderer.autoPlay

    /**
     * Told the video's data, the new muted state and the playback position (ms) after each mute
     * toggle.
     */
    var muteChangeCallback: ((BaseVideoData, Boolean, Long) -> Unit)? = null

    override fun onMuteToggled(value: Boolean) {
        super.onMuteToggled(value)
        // Runs after the base toggle and does nothing while videoData is null. The position is
        // read at toggle time, so a mute at 12 s reports 12000.
        videoData?.let { muteChangeCallback?.invoke(it, value, getPlaybackInfo().positionMs) }
    }

    override fun canAutoPlay(): Boolean {
        return autoPlay
    }

    override fun pausePlayback() {
        videoData?.isPaused = true
        VideoPlaybackHelper.updatePlaybackState(this, false)
    }

    override fun resumePlayback() {
        videoData?.isPaused = false
        VideoPlaybackHelper.updatePlaybackState(this, true)
    }

    override fun pauseVideo() {
        videoData?.isPaused = true
        super.pauseVideo()
    }

    override fun resumeVideo() {
        videoData?.isPaused = false
        super.resumeVideo()
    }
}
