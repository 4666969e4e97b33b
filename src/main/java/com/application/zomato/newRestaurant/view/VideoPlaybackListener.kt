/*
 * Playback callbacks for the activity's top video. When the video ends, it shows the pause state.
 * Explicit play is ignored. On the first rendered frame, it logs a menu header video impression
 * that records whether autoplay was on.
 */
package com.application.zomato.newRestaurant.view

import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView

class VideoPlaybackListener(
    private val videoView: MediaSnippetType1VideoView,
    private val activity: ResMenuCartActivity,
    private val autoPlay: Boolean
) : MediaSnippetType1VideoVM.PlaybackListener {
    override fun handleVideoEnded() {
        videoView.videoVM?.showPauseState()
    }

    override fun handleExplicitPlay() {
    }

    override fun onRenderedFirstFrame() {
        activity.getMenuFragment2()?.let {
            // Playback time falls back to 0 without a view model. Nothing is logged when the
            // activity has no menu fragment, and the res id and session id may be null.
            val playedTime = videoView.videoVM?.getCurrentPlaybackTime() ?: 0L
            MenuTrackingImpl.trackMenuHeaderVideoImpression(
                it.viewModel?.getMenuRepository()?.resId,
                it.viewModel?.getMenuRepository()?.getMenuSessionId(), autoPlay, playedTime
            )
        }
    }
}
