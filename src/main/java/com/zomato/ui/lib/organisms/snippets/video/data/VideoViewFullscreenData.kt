package com.zomato.ui.lib.organisms.snippets.video.data

/**
 * Video data that can be shown full screen; isFullscreen tells whether it is at the moment.
 */
interface VideoViewFullscreenData {
    var isFullscreen: Boolean
}
