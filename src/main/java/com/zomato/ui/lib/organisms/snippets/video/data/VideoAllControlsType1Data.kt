package com.zomato.ui.lib.organisms.snippets.video.data

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * Video shown with all of its controls. Built empty and filled through setFrom, or built from a
 * NetworkVideoData directly. It starts full screen, with controls that hide by themselves.
 */
open class VideoAllControlsType1Data() : BaseVideoData(), VideoViewFullscreenData, UniversalRvData {

    constructor(data: NetworkVideoData) : this() {
        setFrom(data)
    }

    override var isFullscreen: Boolean = true

    open var autoHideControls: Boolean = true

    /** Set once the video failed to play. */
    var isErrored: Boolean = false

    /** Visibility of the views shown only while the video is full screen. */
    val fullScreenVisibilityStateFullScreen: Int
        get() = if (isFullscreen) View.VISIBLE else View.GONE
}
