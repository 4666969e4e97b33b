package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.zomato.ui.lib.data.video.VideoConfig

/**
 * Bandwidth meter of the video players. Until a video starts on a new uri ([enabled] off) it
 * reports the given initial estimate, so the first track is picked for that bitrate; after that
 * the measured estimate.
 */
class BandwidthConfig(
    private val meter: DefaultBandwidthMeter,
    private val initialBitrateEstimate: Long
) : BandwidthMeter by meter {

    var enabled: Boolean = false

    /** Config of the video now playing. */
    var videoConfig: VideoConfig? = null

    override fun getBitrateEstimate(): Long = if (enabled) meter.bitrateEstimate else initialBitrateEstimate
}
