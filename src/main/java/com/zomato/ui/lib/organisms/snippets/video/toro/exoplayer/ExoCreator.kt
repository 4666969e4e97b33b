package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/**
 * Makes the players and media sources of the videos, all with one [Config].
 */
interface ExoCreator {
    fun getContext(): Context
    fun createPlayer(): ExoPlayer
    fun createMediaSource(uri: Uri): MediaSource
}
