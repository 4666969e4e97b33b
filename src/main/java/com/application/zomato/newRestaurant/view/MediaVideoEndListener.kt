/*
 * Playback listener that puts the video view's model into its pause state when the video ends; the
 * first-frame and explicit-play callbacks do nothing.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView

class MediaVideoEndListener(private val view: MediaSnippetType1VideoView) : MediaSnippetType1VideoVM.PlaybackListener {
    override fun onRenderedFirstFrame() {
    }

    override fun handleVideoEnded() {
        view.videoVM?.showPauseState()
    }

    override fun handleExplicitPlay() {
    }
}
