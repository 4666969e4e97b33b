package com.zomato.ui.lib.organisms.snippets.video.data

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
}
