package com.zomato.ui.lib.organisms.snippets.video.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * Video shown with a chosen few controls, inline by default and with rounded corners unless
 * makeCornersRounded is cleared.
 */
open class VideoSelectiveControlsType1Data() : BaseVideoData(), VideoViewFullscreenData, UniversalRvData {

    constructor(data: NetworkVideoData) : this() {
        setFrom(data)
    }

    override var isFullscreen: Boolean = false

    var makeCornersRounded: Boolean = true
}
