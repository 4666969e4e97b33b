/*
 * Turns ExoPlayer callbacks into story progress, pause and resume signals, tracking events and
 * retries for a ZStoryFragmentType2. createPlayerHelper builds the player with the shared video
 * cache, a bandwidth listener and a shorter start-up buffer. State callbacks then pause the
 * progress while buffering, idle or ended, and start it again when ready. The progress is either
 * Lottie or progressAnimator, depending on usesLottieProgress. isBuffering, isReady and
 * bufferStartTime are Ref boxes passed in from outside, so their values are shared with the
 * creator and persist across callbacks.
 */
package com.zomato.android.zcommons.zStories

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zomato.android.zcommons.zStories.StoryActionsCallback.StoryActionsHelpers.moveToStoryWithTracking
import com.zomato.android.zcommons.zStories.StoryActionsCallback.StoryActionsHelpers.pauseStories
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Overrides [NonContainerVideoAllControlsType1VM] with story playback behaviors
 */
class StoryVideoControls(
    private val fragment: ZStoryFragmentType2,
    private val isBuffering: Ref.BooleanRef,
    private val isReady: Ref.BooleanRef,
    private val bufferStartTime: Ref.LongRef
) : NonContainerVideoAllControlsType1VM(null) {

    /**
     * The video container follows the controls, and is set to GONE rather than INVISIBLE when they
     * are hidden.
     */
    override fun onControlsVisibilityChanged(isVisible: Boolean) {
        super.onControlsVisibilityChanged(isVisible)
        fragment.videoContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Pausing ends the story on the controller and notifies storyActions. Resuming clears the
     * retry count, re-runs onPageChanged and notifies resume.
     */
    override fun onPauseChanged(isPaused: Boolean) {
        super.onPauseChanged(isPaused)
        if (isPaused) {
            fragment.storyController?.onStoryEnd()
            fragment.storyActions?.onStoryPaused()
        } else {
            fragment.errorCount = 0 // reset error counter on resume
            fragment.storyController?.onPageChanged()
            fragment.storyActions?.onStoryResume()
        }
    }

    override fun createPlayerHelper(view: PlayerView?): ZExoPlayerViewHelper? {
        // This starts from the manager's default config. The builder below only swaps in the
        // cache, the analytics collector and the load control.
        val playerConfig = ZExoPlayerManager.getInstance(view?.context).getDefaultConfig()
        // Only onBandwidthEstimate below reports anything; every other callback of this listener is left empty on
        // purpose.
        val trackingListener = com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector(com.google.android.exoplayer2.util.Clock.DEFAULT)
        trackingListener.addListener(object : com.google.android.exoplayer2.analytics.AnalyticsListener {
            override fun onBandwidthEstimate(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, elapsedMs: Long) {
                // Reports event2 with elapsedMs in whole seconds by integer division, so 2500 ms
                // is sent as "2". Nothing is sent when the fragment has no storyData.
                fragment.storyData?.also {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                        it,
                        "event2",
                        hashMapOf(
                            "var3" to (elapsedMs / 1000).toString(),
                            "var8" to fragment.trackingSource
                        )
                    )
                }
            }
        })

        val localConfig = playerConfig.newBuilder().apply {
            setCache(ExoPlayerVideoCaching.videoCache)
            setAnalyticsCollector(trackingListener)
            setLoadControl(
                DefaultLoadControl.Builder().apply {
                    // The arguments are min buffer, max buffer, buffer needed to start playback,
                    // and buffer needed to resume after a rebuffer. Playback can start after 500
                    // ms of media and resume after 3000 ms, while min and max stay at the library
                    // defaults.
                    setBufferDurationsMs(
                        DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                        500,
                        3000
                    )
                }.build()
            )
        }.build()

        val exoCreator = ZExoPlayerManager.getInstance(view?.context).getExoCreator(localConfig)
        val player = ZExoPlayerViewHelper.Builder().apply {
            playerHost = this@StoryVideoControls.playerHost
            // The source uri, video config and host come from this view model's videoData and
            // playerHost.
            uri = Uri.parse(videoData?.url)
            videoConfig = videoData?.snippetVideoConfig
        }.buildWithSource(exoCreator)
        return player
    }

    override fun handlePlayerError(error: ExoPlaybackException): Boolean {
        // The counter rises before the check, so errors one to three each retry and the fourth
        // returns false. The count lives on the fragment and is reset to 0 on resume.
        fragment.errorCount++
        return if (fragment.errorCount > 3) {
            false
        } else {
            // try again
            playerHost?.takeIf { Common.isPlayerVisible(it) }?.also {
                // A retry only starts while the player view is visible, yet true is returned
                // either way.
                startPlayback(it)
            }
            true
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // The start time is stamped on every buffering state so the READY branch can
                // measure how long the stall lasted.
                bufferStartTime.element = System.currentTimeMillis()
                isBuffering.element = true
                if (fragment.usesLottieProgress) {
                    fragment.storyActions?.onStoryHold()
                    fragment.lottieView?.pauseAnimation()
                } else {
                    fragment.progressAnimator?.pause()
                }
            }
            Player.STATE_READY -> {
                // event3 is only sent when buffering follows an earlier READY. isReady becomes
                // true only later in this branch, so the first load is not counted. Example:
                // buffering at 10000 ms and ready at 10750 ms sends var3 "750".
                if (isBuffering.element && isReady.element) {
                    fragment.storyData?.also {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                            it,
                            "event3",
                            hashMapOf(
                                "var3" to (System.currentTimeMillis() - bufferStartTime.element).toString()
                            )
                        )
                    }
                    isBuffering.element = false
                }
                if (!fragment.usesLottieProgress) {
                    // The progress is started on every READY from the current index and story
                    // duration. The pause check below then decides whether it keeps running.
                    fragment.startProgressAnimation(fragment.currentStoryIndex, fragment.getStoryDuration())
                } else {
                    fragment.storyActions?.moveToStoryWithTracking(fragment.getStoryDuration(), fragment.storyData)
                }
                isReady.element = true
                // This follows the fragment's pause flag, so a story paused while loading stays
                // paused once the player is ready.
                if (fragment.isPaused) {
                    if (fragment.usesLottieProgress) {
                        fragment.storyActions?.onStoryHold()
                        fragment.lottieView?.pauseAnimation()
                    } else {
                        fragment.progressAnimator?.pause()
                    }
                } else {
                    if (fragment.usesLottieProgress) {
                        fragment.storyActions?.onStoryResume()
                        fragment.lottieView?.resumeAnimation()
                    } else {
                        fragment.progressAnimator?.resume()
                    }
                }
                // The player view is only made visible in the READY state.
                fragment.playerView?.setVisibility(View.VISIBLE)
            }
            else -> {
                // STATE_IDLE, STATE_ENDED
                   if (fragment.usesLottieProgress) {
                       fragment.storyActions?.onStoryHold()
                       fragment.lottieView?.pauseAnimation()
                   } else {
                       fragment.progressAnimator?.pause()
                   }
                   // Clearing isBuffering here keeps a later READY from reporting this idle or
                   // ended period as a rebuffer.
                   isBuffering.element = false
            }
        }

    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        fragment.storyController?.trackEvent(fragment.storyData, fragment.trackingSource)
        fragment.storyActions?.trackStoryEvent(fragment.storyData, fragment.trackingSource)
        fragment.firstFrameTime = System.currentTimeMillis()
        // This is the time from the fragment's startTime to the first frame, sent as var4 of
        // event1. For example, 1600 - 1000 gives 600.
        val diff = fragment.firstFrameTime - fragment.startTime
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(fragment.storyData, "event1", hashMapOf("var4" to diff, "var8" to fragment.trackingSource))
        // This runs in the fragment's lifecycleScope, so hiding the loading view is cancelled if
        // that lifecycle is destroyed during the 200 ms wait.
        fragment.lifecycleScope.launch {  // delay hiding the loading view briefly
            delay(200)
            fragment.loadingView?.visibility = View.GONE
        }
    }

}
