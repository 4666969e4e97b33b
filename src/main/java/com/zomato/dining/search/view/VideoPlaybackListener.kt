/*
 * Playback listener for the search video. When the video ends, it tracks completion and then shows
 * the pause state. The other callbacks do nothing.
 */
package com.zomato.dining.search.view

import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM

class VideoPlaybackListener(
    private val fragment: DiningSearchV14Fragment
) : MediaSnippetType1VideoVM.PlaybackListener {
    override fun onRenderedFirstFrame() {}
    override fun handleExplicitPlay() {}
    override fun handleVideoEnded() {
        fragment.trackVideoCompletion()
        fragment.videoView?.videoVM?.showPauseState()
    }
}
