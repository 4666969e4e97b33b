/*
 * Extends the video controls data with the snippet it was built from and a stored aspect ratio,
 * both settable after construction.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data

class FullScreenVideoPlayer1Data : VideoAllControlsType1Data() {
    var parentData: ImageTextSnippetDataType20? = null
    var originalAspectRatio: Float = 0.5625f
}
