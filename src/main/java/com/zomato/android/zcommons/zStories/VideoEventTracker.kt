/*
 * Turns ExoPlayer bandwidth-estimate callbacks into tracking events for one story fragment,
 * tagging each with playback position and renderSessionId.
 */
package com.zomato.android.zcommons.zStories

import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * An analytics listener; only onBandwidthEstimate does work, every other callback keeps the
 * interface's empty default.
 */
class VideoEventTracker(private val storyFragment: ZStoryFragmentType3) : AnalyticsListener {
    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, playbackPositionMs: Long) {
        // Tracking is skipped when the fragment is detached or its activity is null, finishing or
        // destroyed; a null activity fails both "== false" checks.
        storyFragment.takeIf { it.isAdded }
            ?.takeIf { it.activity?.isFinishing == false && it.activity?.isDestroyed == false }
            ?.apply {
                // No event is sent while currentStoryData is null. Position is whole seconds by
                // integer division, so 4999 ms reports "4".
                currentStoryData?.let { storyData ->
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                        storyData,
                        "event2",
                        mapOf(
                            "var3" to (playbackPositionMs / 1000).toString(),
                            "var8" to renderSessionId
                        )
                    )
                }
            }
    }
}
