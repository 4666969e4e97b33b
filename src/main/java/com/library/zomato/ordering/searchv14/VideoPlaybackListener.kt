/*
 * Playback listener for the search fragment's video: when a video ends, it reports completion and
 * rewinds the player to the start.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM

class VideoPlaybackListener(private val searchFragment: SearchV14Fragment) : MediaSnippetType1VideoVM.PlaybackListener {
    override fun handleVideoEnded() {
        searchFragment.reportVideoCompletion()
        // The rewind is skipped when the video view or its view model is null.
        searchFragment.videoView?.videoVM?.seekTo(0L)
    }

    override fun handleExplicitPlay() {
    }

    override fun onRenderedFirstFrame() {
    }
}
