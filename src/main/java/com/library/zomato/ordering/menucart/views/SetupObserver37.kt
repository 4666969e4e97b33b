/*
 * Unpacks the received pair of video data and playback info, then asks the communicator to open
 * the video player with both values.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class SetupObserver37(private val fragment: MenuFragment) : (Pair<BaseVideoData, PlaybackInfo>) -> Unit {
    override fun invoke(videoData: Pair<BaseVideoData, PlaybackInfo>) {
        val data = videoData.first
        val playbackInfo = videoData.second
        fragment.communicator.openVideoPlayer(data, playbackInfo)
    }
}
