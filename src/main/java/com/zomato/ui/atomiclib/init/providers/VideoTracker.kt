package com.zomato.ui.atomiclib.init.providers

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Reports that a video started playing (for example the billboard video of dining search), with
 * the video's own tracking data.
 */
interface VideoTracker {
    fun trackVideo(data: BaseTrackingData?)
}
