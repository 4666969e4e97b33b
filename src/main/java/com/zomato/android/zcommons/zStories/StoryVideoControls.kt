package com.zomato.android.zcommons.zStories

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.RendererMode
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Overrides [NonContainerVideoAllControlsType1VM] with story playback behaviors
 */
class StoryVideoControls(
    private val fragment: ZStoryFragmentType2,
    private val isBuffering: Ref.BooleanRef,
    private val isReady: Ref.BooleanRef,
    private val bufferStartTime: Ref.LongRef
) : NonContainerVideoAllControlsType1VM(null) {

    override fun onControlsVisibilityChanged(z: Boolean) {
        super.onControlsVisibilityChanged(z)
        fragment.videoContainer?.visibility = if (z) View.VISIBLE else View.GONE
    }

    /**
     * Pausing ends the story on the controller. Resuming clears errorCount, so a resumed story
     * gets the full set of retries again.
     */
    override fun onPauseChanged(z: Boolean) {
        super.onPauseChanged(z)
        if (z) {
            fragment.storyController?.onStoryEnd()
            fragment.storyActions?.onStoryPaused()
        } else {
            fragment.errorCount = 0 // reset error counter on resume
            fragment.storyController?.onPageChanged()
            fragment.storyActions?.onStoryResume()
        }
    }

    override fun createPlayerHelper(view: PlayerView?): ZExoPlayerViewHelper {
        val playerConfig = ZExoPlayerManager.getInstance(view?.context).getDefaultConfig()
        // Only U below reports anything; every other callback of this listener is left empty on
        // purpose.
        val trackingListener = com.google.android.exoplayer2.analytics.u(com.google.android.exoplayer2.util.c.a)
        trackingListener.f.a(object : com.google.android.exoplayer2.analytics.v {
            override fun a() {}
            override fun b() {}
            override fun c() {}
            override fun d() {}
            override fun e0() {}
            override fun f() {}
            override fun f0() {}
            override fun g() {}
            override fun g0() {}
            override fun h() {}
            override fun h0() {}
            override fun i() {}
            override fun i0() {}
            override fun j() {}
            override fun j0() {}
            override fun k() {}
            override fun k0() {}
            override fun l() {}
            override fun l0() {}
            override fun m() {}
            override fun m0() {}
            override fun n() {}
            override fun n0() {}
            override fun o() {}
            override fun o0() {}
            override fun onSeekProcessed() {}
            override fun p() {}
            override fun p0() {}
            override fun q() {}
            override fun q0() {}
            override fun r() {}
            override fun r0() {}
            override fun s() {}
            override fun s0() {}
            override fun t() {}
            override fun t0() {}
            override fun u() {}
            override fun v() {}
            override fun w() {}
            override fun x() {}
            override fun y() {}
            override fun z() {}
            override fun A() {}
            override fun B() {}
            override fun C() {}
            override fun D(eventTime: com.google.android.exoplayer2.analytics.v.a?, o: Any?) {}
            override fun E() {}
            override fun F() {}
            override fun G() {}
            override fun H() {}
            override fun I() {}
            override fun J() {}
            override fun K() {}
            override fun L() {}
            override fun M() {}
            override fun N() {}
            override fun O() {}
            override fun P() {}
            override fun Q() {}
            override fun R() {}
            override fun S() {}
            override fun T() {}
            override fun V() {}
            override fun W() {}
            override fun X() {}
            override fun Y() {}
            override fun Z() {}
            override fun a0() {}
            override fun b0() {}
            override fun c0() {}
            override fun d0() {}

            // Sent only when storyData exists. elapsedMs becomes whole seconds by integer
            // division, so 2500 ms is sent as "2".
            override fun U(eventTime: com.google.android.exoplayer2.analytics.v.a, elapsedMs: Long) {
                fragment.storyData?.also {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.sendEvent(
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

        // Builds on the shared default config, adding the video cache, the listener above and its
        // own load control.
        val localConfig = playerConfig.newBuilder().apply {
            setRendererMode(RendererMode.DEFAULT)
            setVideoCacheObj(ExoPlayerVideoCaching.videoCache)
            setAnalyticsCollector(trackingListener)
            setLoadControl(
                DefaultLoadControl.Builder().apply {
                    b(
                        500,
                        3000
                    )
                }.build()
            )
        }.build()

        val exoCreator = ZExoPlayerManager.getInstance(view?.context).getExoCreator(localConfig)
        val player = ZExoPlayerViewHelper.Builder().apply {
            playerHost = this@StoryVideoControls.playerHost
            uri = Uri.parse(videoData?.url)
            videoConfig = videoData?.snippetVideoConfig
        }.buildWithSource(exoCreator)
        return player
    }

    /**
     * errorCount grows before the check, so errors 1 to 3 return true and retry, and the 4th
     * returns false.
     */
    override fun handlePlayerError(error: ExoPlaybackException): Boolean {
        fragment.errorCount++
        return if (fragment.errorCount > 3) {
            false
        } else {
            // try again
            playerHost?.takeIf { Common.isPlayerVisible(it) }?.also {
                restartPlayer(it)
            }
            true
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            // The timestamp is read at the next READY to time the stall. Progress is paused so the
            // story timer does not run while video is stalled.
            Player.STATE_BUFFERING -> {
                bufferStartTime.element = System.currentTimeMillis()
                isBuffering.element = true
                if (fragment.usesLottieProgress) {
                    fragment.storyActions?.onStoryHold()
                    fragment.lottieView?.h()
                } else {
                    fragment.progressAnimator?.pause()
                }
            }
            Player.STATE_READY -> {
                // Needs isReady, so the first load before any READY is never logged as a stall.
                // Example: buffering from 1000 to 2200 ms sends "1200".
                if (isBuffering.element && isReady.element) {
                    fragment.storyData?.also {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.logEvent(
                            it,
                            "event3",
                            hashMapOf(
                                "var3" to (System.currentTimeMillis() - bufferStartTime.element).toString()
                            )
                        )
                    }
                    isBuffering.element = false
                }
                // Progress is restarted on every READY, then paused or resumed below to match
                // fragment.isPaused; keep this order so a paused fragment stays frozen.
                if (!fragment.usesLottieProgress) {
                    fragment.startProgressAnimation(fragment.currentStoryIndex, fragment.getStoryDuration())
                } else {
                    fragment.storyActions?.moveToStoryWithTracking(fragment.getStoryDuration(), fragment.storyData)
                }
                isReady.element = true
                if (fragment.isPaused) {
                    if (fragment.usesLottieProgress) {
                        fragment.storyActions?.onStoryHold()
                        fragment.lottieView?.h()
                    } else {
                        fragment.progressAnimator?.pause()
                    }
                } else {
                    if (fragment.usesLottieProgress) {
                        fragment.storyActions?.pauseStories()
                        fragment.lottieView?.m()
                    } else {
                        fragment.progressAnimator?.resume()
                    }
                }
                // The player view is shown only once a frame can play.
                fragment.playerView?.setVisibility(View.VISIBLE)
            }
            else -> {
                // STATE_IDLE, STATE_ENDED
                   if (fragment.usesLottieProgress) {
                       fragment.storyActions?.onStoryHold()
                       fragment.lottieView?.h()
                   } else {
                       fragment.progressAnimator?.pause()
                   }
                   isBuffering.element = false
            }
        }

    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        fragment.storyController?.trackEvent(fragment.storyData, fragment.trackingSource)
        fragment.storyActions?.trackStoryEvent(fragment.storyData, fragment.trackingSource)
        fragment.firstFrameTime = System.currentTimeMillis()
        // Time to first frame, sent as var4. A start at 1000 ms and a first frame at 1800 ms gives
        // 800.
        val diff = fragment.firstFrameTime - fragment.startTime
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.sendEvent(fragment.storyData, "event1", hashMapOf("var4" to diff, "var8" to fragment.trackingSource))
        fragment.lifecycleScope.d {  // delay hiding the loading view briefly
            // The loading view stays visible for 200 ms after the first frame.
            delay(200)
            fragment.loadingView?.visibility = View.GONE
        }
    }

}
