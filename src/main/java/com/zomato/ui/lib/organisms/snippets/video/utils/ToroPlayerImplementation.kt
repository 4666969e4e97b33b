package com.zomato.ui.lib.organisms.snippets.video.utils

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/**
 * Exposes the bound video data so item selectors can read its autoplay config.
 */
interface ToroPlayerImplementation: PlayerHost, ViewRenderer {
    val currentVideoData: BaseVideoData?
}
