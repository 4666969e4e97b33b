package com.zomato.ui.lib.organisms.snippets.video.tracking

import com.zomato.ui.atomiclib.init.AtomicLibGlobals

interface VideoTrackingSource {
    val videoUrl: String
    val videoResID: String
    val videoItemIndex: String
    val videoScreenType: Int

    object VideoTrackingHelper {
        fun sendTrackingEvent(source: VideoTrackingSource) {
           // When AtomicLibGlobals.provider is null the event is dropped without any error.
           AtomicLibGlobals.provider?.trackVideo(
              source.videoScreenType,
              source.videoResID,
              source.videoUrl,
              source.videoItemIndex
           )
        }
    }
}
