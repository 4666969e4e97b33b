/*
 * Supplies optional play, pause and video-end callbacks. VideoPlaybackReporter reports a play or
 * pause both to those callbacks and to the global tracking provider. The reporter reads position
 * and duration from the view model's playable, so it must be given a VideoAllControlsType1VM that
 * has video data.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

interface VideoPlaybackCallbacks {
    fun getOnPlayCallback(): ((data: BaseVideoData, currentDuration: Long, totalDuration: Long, seekCause: Boolean, audioState: Boolean) -> Unit)?
    fun getOnPauseCallback(): ((data: BaseVideoData, currentDuration: Long, totalDuration: Long, seekCause: Boolean, audioState: Boolean) -> Unit)?
    fun getOnVideoEndCallback(): ((data: BaseVideoData) -> Unit)?

    object VideoPlaybackReporter {
        fun trackPlayState(callbacks: VideoPlaybackCallbacks, play: Boolean, seekCause: Boolean) {
            // Any other implementation of the interface makes this cast throw ClassCastException.
            val vm = callbacks as VideoAllControlsType1VM
            // Without video data nothing is reported, neither to the callbacks nor to tracking.
            val data = vm.viewModel ?: return
            val videoId = data.url
            // A missing position or duration goes out to the callbacks as 0. For tracking, 12345
            // ms becomes 12, and a position of 0 or less becomes 0.
            val currentDuration = vm.playable?.getLatestPlaybackInfo()?.positionMs
            val totalDuration = vm.playable?.getDuration()
            // Holds the negation of VideoPreferences.isMuted, so it is true while sound is on;
            // this value is passed as audioState and as var3.
            val muted = !VideoPreferences.isMuted
            if (play) {
                callbacks.getOnPlayCallback()?.invoke(data, currentDuration ?: 0, totalDuration ?: 0, seekCause, muted)
            } else {
                callbacks.getOnPauseCallback()?.invoke(data, currentDuration ?: 0, totalDuration ?: 0, seekCause, muted)
            }
            // Position is reported in whole seconds
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                vm.viewModel?.getBaseTrackingData(),
                if (play) "play" else "pause",
                mapOf(
                    Pair("var3", muted),
                    Pair("var4", (currentDuration?.takeIf { it > 0 }?.div(1000))?.toInt() ?: 0)
                )
            )
        }
    }
}
