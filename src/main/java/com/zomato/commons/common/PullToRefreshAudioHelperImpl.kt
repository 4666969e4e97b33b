package com.zomato.commons.common

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * Plays the pull-to-refresh sound. The sound is loaded while the owner it observes is created and
 * released when that owner is destroyed; a request to play before it has loaded is dropped.
 */
class PullToRefreshAudioHelperImpl : DefaultLifecycleObserver {

    private var soundPool: SoundPool? = null

    private var soundId = 0

    private var loaded = false

    override fun onCreate(owner: LifecycleOwner) {
        val pool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
        pool.setOnLoadCompleteListener { _, _, status -> loaded = status == 0 }
        soundId = pool.load(ResourceUtils.getContext(), R.raw.pull_to_refresh, 1)
        soundPool = pool
    }

    override fun onDestroy(owner: LifecycleOwner) {
        soundPool?.release()
        soundPool = null
        loaded = false
    }

    fun refresh() {
        if (loaded) {
            soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
        }
    }

    fun a() = refresh()
}
