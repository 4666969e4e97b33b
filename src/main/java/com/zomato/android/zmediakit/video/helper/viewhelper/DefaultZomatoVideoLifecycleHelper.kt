/*
 * Ties a video view model's playback to a host lifecycle: once observeLifecycle registers the
 * observer, ON_START starts playback and ON_STOP tears the player down. The view model is the only
 * shared state, and the teardown stores the playback position in its startPosition.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm

open class DefaultZomatoVideoLifecycleHelper(
        val viewModel: ZomatoVideoPlayerVm
) : LifeCycleHelper {

    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> onAttachToWindow()
            Lifecycle.Event.ON_STOP -> onDetachFromWindow()
            else -> {}
        }
    }

    final override fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
    }


    final override fun onAttachToWindow() {
        // The isPlaying check keeps a repeated start from calling play twice.
        if (!viewModel.isPlaying()) {
            viewModel.play()
        }
    }

    // Pauses, remembers the current position and releases the player.
    final override fun onDetachFromWindow() {
        viewModel.player?.playWhenReady = false
        viewModel.playWhenReady = false
        // The position is read before stop and release, while the player still holds it.
        viewModel.player?.let { viewModel.startPosition = it.currentPosition }
        viewModel.player?.stop()
        viewModel.player?.release()
        viewModel.player?.removeListener(viewModel.playerListener)
        viewModel.player = null
    }

}
