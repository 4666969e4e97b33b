package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager

/**
 * [ExoCreator] built from a [Config]: players get its load control, bandwidth meter and analytics
 * collector, and media is read through its cache when it has one.
 */
open class ConfigSource(
    @JvmField protected val creator: ZExoPlayerManager,
    val config: Config
) : ExoCreator {

    override fun getContext(): Context = creator.context

    open fun createRenderersFactory(config: Config): RenderersFactory = DefaultRenderersFactory(creator.context)

    override fun createPlayer(): ExoPlayer {
        val builder = ExoPlayer.Builder(creator.context, createRenderersFactory(config))
        config.holder.loadControl?.let { builder.setLoadControl(it) } ?: config.holder.initModel?.let {
            builder.setLoadControl(
                DefaultLoadControl.Builder().setBufferDurationsMs(
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                    it.bufferForPlaybackMs, it.bufferForPlaybackAfterRebufferMs
                ).build()
            )
        }
        config.holder.bandwidthMeter?.let { builder.setBandwidthMeter(it) }
        config.holder.analyticsCollector?.let { builder.setAnalyticsCollector(it) }
        return builder.build()
    }

    override fun createMediaSource(uri: Uri): MediaSource {
        val upstream = DefaultDataSource.Factory(creator.context)
        val factory: DataSource.Factory = config.holder.cache?.let {
            CacheDataSource.Factory().setCache(it).setUpstreamDataSourceFactory(upstream)
        } ?: upstream
        return config.holder.mediaSourceBuilder.buildMediaSource(uri, factory)
    }
}
