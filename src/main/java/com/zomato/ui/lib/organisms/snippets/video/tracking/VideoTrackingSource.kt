package com.zomato.ui.lib.organisms.snippets.video.tracking

import androidx.appcompat.b

interface VideoTrackingSource {
    val videoUrl: String
    val videoResID: String
    val videoItemIndex: String
    val videoScreenType: Int

    object VideoTrackingHelper {
        fun sendTrackingEvent(source: VideoTrackingSource) {
           // When b.Y is null the event is dropped without any error.
           b.Y?.trackVideo(
              source.videoScreenType,
              source.videoResID,
              source.videoUrl,
              source.videoItemIndex
           )
        }
    }
}
