/*
 * Forwards an error event to the renderer's tracker. The tracker is read at call time, and the
 * event is dropped while it is null.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class TrackErrorCallback(private val viewRenderer: VideoSelectiveControlsType1ViewRenderer) :
    Function1<BaseVideoData, Unit> {

    override fun invoke(videoData: BaseVideoData) {
        viewRenderer.tracker?.trackError(videoData)
    }
}
