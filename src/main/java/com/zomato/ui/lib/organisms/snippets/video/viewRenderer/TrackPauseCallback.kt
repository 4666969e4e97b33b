/*
 * Forwards a pause event to the renderer's tracker, passing all five arguments unchanged and in
 * order. The tracker is read at each call, so one set on the renderer later is still used, and a
 * null tracker drops the event.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class TrackPauseCallback(private val viewRenderer: VideoSelectiveControlsType1ViewRenderer) :
    Function5<BaseVideoData, Long, Long, Boolean, Boolean, Unit> {

    override fun invoke(
        videoData: BaseVideoData,
        watchedDuration: Long,
        vpid: Long,
        followedByPlay: Boolean,
        isAutoPlay: Boolean,
    ) {
        viewRenderer.tracker?.trackPause(videoData, watchedDuration, vpid, followedByPlay, isAutoPlay)
    }
}
