package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Builds the media source of a video: played once ([DEFAULT]) or over and over ([LOOPING]).
 */
interface MediaSourceBuilder {
    fun buildMediaSource(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource

    companion object {
        @JvmField
        val DEFAULT: MediaSourceBuilder = object : MediaSourceBuilder {
            override fun buildMediaSource(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource =
                DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        }

        @JvmField
        val LOOPING: MediaSourceBuilder = object : MediaSourceBuilder {
            override fun buildMediaSource(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource =
                LoopingMediaSource(DEFAULT.buildMediaSource(uri, dataSourceFactory))
        }
    }
}
