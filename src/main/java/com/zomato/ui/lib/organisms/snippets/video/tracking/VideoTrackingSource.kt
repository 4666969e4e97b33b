/*
 * Describes a video by URL, resource id, item index and screen type; the helper forwards those
 * four values to the analytics provider's playVideo call as one playback event.
 */
package com.zomato.ui.lib.organisms.snippets.video.tracking

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.init.providers.AnalyticsProvider

interface VideoTrackingSource {
    val videoUrl: String
    val videoResID: String
    val videoItemIndex: String
    val videoScreenType: Int

    object VideoTrackingHelper {
        fun sendTrackingEvent(source: VideoTrackingSource) {
           // When AtomicLibGlobals.provider is null the event is dropped without any error.
           AnalyticsProvider.get()?.playVideo(
              source.videoScreenType,
              source.videoResID,
              source.videoUrl,
              source.videoItemIndex
           )
        }
    }
}
