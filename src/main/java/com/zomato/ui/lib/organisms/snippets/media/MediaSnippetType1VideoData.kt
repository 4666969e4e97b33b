/*
 * Video controls data whose fullscreen and auto-hide flags are overridden to start as false.
 */
package com.zomato.ui.lib.organisms.snippets.media

import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data

class MediaSnippetType1VideoData : VideoAllControlsType1Data() {
    override var isFullscreen: Boolean = false
    override var autoHideControls: Boolean = false
}
