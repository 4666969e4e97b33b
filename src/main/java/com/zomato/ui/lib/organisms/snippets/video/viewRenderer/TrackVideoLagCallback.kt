/*
 * Passes a lag event, with its watched duration and resolution string, to the renderer's tracker
 * when one is set. Otherwise the event is dropped.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class TrackVideoLagCallback(private val viewRenderer: VideoSelectiveControlsType1ViewRenderer) :
    Function3<BaseVideoData, Long, String, Unit> {

    override fun invoke(videoData: BaseVideoData, watchedDuration: Long, resolution: String) {
        viewRenderer.tracker?.trackVideoLag(videoData, watchedDuration, resolution)
    }
}
