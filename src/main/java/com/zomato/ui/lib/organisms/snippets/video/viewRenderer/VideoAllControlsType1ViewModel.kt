/*
 * Gives the all-controls video row a view model that never autoplays and keeps videoData's paused
 * flag in step with each pause and resume. When playback ends, it pauses and turns autoplay off.
 * It then seeks the player back to zero and marks the row as not playing, so the user has to start
 * it again.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener

class VideoAllControlsType1ViewModel(videoEventListener: VideoEventListener) :
    VideoAllControlsType1VM(videoEventListener) {

    override fun pausePlayback() {
        pauseVideo()
    }

    override fun pauseAndDisableAutoplay() {
        // Both writes are skipped when videoData or its config is null, but applyPlayState still
        // runs. resumeAndEnableAutoplay mirrors this with 1, false and true.
        videoData?.snippetVideoConfig?.autoplay = 0
        videoData?.isPaused = true
        VideoControlsCallbacks.PlaybackStateHandler.applyPlayState(this, false)
    }

    override fun resumeAndEnableAutoplay() {
        videoData?.isPaused = false
        videoData?.snippetVideoConfig?.autoplay = 1
        VideoControlsCallbacks.PlaybackStateHandler.applyPlayState(this, true)
    }

    override fun pauseVideo() {
        videoData?.isPaused = true
        // isPaused is set before the base call, so the base pause already sees it as true.
        super.pauseVideo()
    }

    override fun resumeVideo() {
        videoData?.isPaused = false
        super.resumeVideo()
    }

    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()

        // This step also sends applyPlayState(false) and sets autoplay to 0 before the rewind
        // below.
        pauseAndDisableAutoplay()
        // Rewind to the start so the video is ready to be played again.
        playerHelper?.let {
            it.seekTo(0)
        }

        updatePlayingState(false)
    }

    override fun canAutoPlay(): Boolean {
        return false
    }
}
