package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BandwidthConfig
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.Config
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoCreator

/**
 * App-wide holder of the video player creators: one [ExoCreator] per [Config], so players with the
 * same settings share it.
 */
class ZExoPlayerManager private constructor(@JvmField val context: Context) {

    private val baseConfig: Config by lazy {
        Config.Builder().apply {
            bandwidthMeter = BandwidthConfig(DefaultBandwidthMeter.Builder(context).build(), DEFAULT_BITRATE_ESTIMATE)
        }.build()
    }

    private val creators = HashMap<Config, ExoCreator>()

    fun getDefaultConfig(): Config = baseConfig

    fun defaultConfig(): Config = baseConfig

    fun getConfig(): Config = baseConfig

    fun getExoCreator(config: Config): ExoCreator = creators.getOrPut(config) { ZToroPlayerFactory(this, config) }

    fun createCreator(config: Config): ExoCreator = getExoCreator(config)

    fun createExoCreator(config: Config): ExoCreator = getExoCreator(config)

    fun getCreator(config: Config): ExoCreator = getExoCreator(config)

    companion object {
        /** Bitrate assumed for a video until the meter has measured the network. */
        const val DEFAULT_BITRATE_ESTIMATE = 1_000_000L

        @Volatile
        private var instance: ZExoPlayerManager? = null

        @JvmStatic
        fun getInstance(context: Context?): ZExoPlayerManager =
            instance ?: synchronized(this) {
                instance ?: ZExoPlayerManager(requireNotNull(context).applicationContext).also { instance = it }
            }

        @JvmStatic
        fun get(context: Context?): ZExoPlayerManager = getInstance(context)
    }
}
