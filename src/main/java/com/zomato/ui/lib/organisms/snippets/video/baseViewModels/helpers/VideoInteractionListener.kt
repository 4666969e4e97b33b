package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

interface VideoInteractionListener {
    fun onFullScreenClicked(videoData: BaseVideoData, playbackInfo: PlaybackInfo)
    fun onVideoThresholdReached(videoActionItemData: ActionItemData?)
    /**
     * Returns a Boolean to the caller about the end of playback.
     */
    fun videoPlaybackEnded(): Boolean
}
