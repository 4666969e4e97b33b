package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.cache.Cache

/**
 * Settings the players of one [ExoCreator] are built with. Built with [Builder]; [newBuilder]
 * starts a builder from an existing config.
 */
class Config(val holder: Holder) {

    class Holder(
        val mediaSourceBuilder: MediaSourceBuilder = MediaSourceBuilder.DEFAULT,
        val cache: Cache? = null,
        val analyticsCollector: AnalyticsCollector? = null,
        val loadControl: LoadControl? = null,
        val bandwidthMeter: BandwidthMeter? = null,
        val initModel: PlayerInitModel? = null
    )

    fun newBuilder(): Builder = Builder(this)

    class Builder @JvmOverloads constructor(base: Config? = null) {
        @set:JvmName("assignMediaSourceBuilder")
        var mediaSourceBuilder: MediaSourceBuilder = base?.holder?.mediaSourceBuilder ?: MediaSourceBuilder.DEFAULT
        @set:JvmName("assignCache")
        var cache: Cache? = base?.holder?.cache
        @set:JvmName("assignAnalyticsCollector")
        var analyticsCollector: AnalyticsCollector? = base?.holder?.analyticsCollector
        @set:JvmName("assignLoadControl")
        var loadControl: LoadControl? = base?.holder?.loadControl
        var bandwidthMeter: BandwidthMeter? = base?.holder?.bandwidthMeter
        @set:JvmName("assignInitModel")
        var initModel: PlayerInitModel? = base?.holder?.initModel

        fun setMediaSourceBuilder(builder: MediaSourceBuilder): Builder = apply { mediaSourceBuilder = builder }
        fun setCache(cache: Cache?): Builder = apply { this.cache = cache }
        fun setAnalyticsCollector(collector: AnalyticsCollector?): Builder = apply { analyticsCollector = collector }
        fun setLoadControl(loadControl: LoadControl?): Builder = apply { this.loadControl = loadControl }
        fun setInitModel(initModel: PlayerInitModel?): Builder = apply { this.initModel = initModel }

        fun build(): Config = Config(Holder(mediaSourceBuilder, cache, analyticsCollector, loadControl, bandwidthMeter, initModel))
    }
}
