package com.zomato.ui.atomiclib.utils.video.toro

import android.view.View
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * A row (usually a view holder) that plays media inside a [Container]. The container plays and
 * pauses hosts as they scroll in and out of view, in the order given by getPlayerOrder.
 */
interface PlayerHost {
    fun getPlayerView(): View

    fun getCurrentPlaybackInfo(): PlaybackInfo

    fun isPlaying(): Boolean

    fun play()

    fun pause()

    fun release()

    fun getPlayerOrder(): Int

    fun isReadyToPlay(): Boolean = true

    /**
     * Called before the host's visibility is checked.
     */
    fun prepare() {}

    fun restorePlaybackInfo(parent: Container, playbackInfo: PlaybackInfo?) {}

    fun wantsToPlay(): Boolean = true

    fun canPlay(): Boolean = wantsToPlay()

    fun attachToContainer(container: Container?) {}

    interface EventListener {
        fun onBuffering()

        fun onPlaying()

        fun onPaused()

        fun onCompleted()
    }
}
