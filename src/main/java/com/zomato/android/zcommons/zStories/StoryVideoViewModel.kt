/*
 * Connects the base video view model to one story page. It builds the ExoPlayer helper with the
 * shared video cache, a media source that either loops or plays once, and a bandwidth analytics
 * listener. It then answers player callbacks by switching the loader, thumbnail and player views,
 * pausing or resuming the fragment's progress animator, and sending tracking events. The state it
 * shares lives on storyFragment (unusedCounter, shouldTrackPause, isProgressReset, lastUpdateTime)
 * and in the caller's playing and bufferStartTime refs. A BUFFERING state writes those refs, and
 * the next READY reads them to report how long buffering took.
 */
package com.zomato.android.zcommons.zStories

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Clock
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.MediaSourceBuilder
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller passes in playing and bufferStartTime, so it sees every change made here.
 */
class StoryVideoViewModel(
    private val storyFragment: ZStoryFragmentType4,
    private val playing: Ref.BooleanRef,
    private val bufferStartTime: Ref.LongRef,
    private val networkVideoData: NetworkVideoData
) : NonContainerVideoAllControlsType1VM(null) {

    /**
     * Copies the base loading state onto the fragment's loader view; binding!! throws if the
     * fragment's binding is null.
     */
    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        storyFragment.binding!!.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * On completion the page listener ends the story. Otherwise unusedCounter goes back to 0, so
     * the error retry count in handlePlayerError starts over for the new page.
     */
    override fun onVideoCompletionChanged(isCompleted: Boolean) {
        super.onVideoCompletionChanged(isCompleted)
        if (isCompleted) {
            storyFragment.storyPageListener?.onStoryEnd()
        } else {
            storyFragment.unusedCounter = 0
            storyFragment.storyPageListener?.onPageChanged()
        }
    }

    /**
     * Starts from the manager's default config, adds the shared cache, a tracking analytics
     * collector and a media source chosen from the story's state, then builds the helper around
     * this model's player host and URL.
     */
    override fun createPlayerViewHelper(view: PlayerView?): ZExoPlayerViewHelper? {
        val context = view?.context
        val builder = ZExoPlayerManager.getInstance(context).getDefaultConfig().newBuilder()
        builder.cache = ExoPlayerVideoCaching.videoCache

        val analytics = DefaultAnalyticsCollector(Clock.DEFAULT)
        // Only onBandwidthEstimate does anything in this object. Every other callback keeps its empty default.
        analytics.addListener(object : AnalyticsListener {
            override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, elapsedMs: Long) {
                val type = storyFragment ?: return
                val fragment = if (type.isAdded) type else null
                val activity = fragment?.activity
                // Skips tracking when the fragment is detached or its activity is finishing or
                // destroyed, and also when there is no sessionId.
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }
                val sessionId = type.sessionId ?: return
                // elapsedMs is sent in whole seconds through integer division, so 2500 ms becomes
                // "2".
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    BaseTrackingData.fromTrackingDataList(type.storyData?.trackingDataList), "event2",
                    mapOf(Pair("var3", (elapsedMs / 1000).toString()), Pair("var6", sessionId)))
            }
        })

        // With a swipe-up animation, auto-scroll is switched off and the video loops. When
        // auto-scroll applies, the default source plays the video once. In every other case the
        // video also loops.
        if (ZStoryFragmentType4.canShowSwipeUpAnimation(storyFragment)){
            storyFragment.storyData?.shouldAutoScroll = false
            builder.setMediaSourceBuilder(MediaSourceBuilder.LOOPING)
        } else if (ZStoryFragmentType4.shouldAutoScroll(storyFragment)){
            builder.setMediaSourceBuilder(MediaSourceBuilder.DEFAULT)
        } else {
            builder.setMediaSourceBuilder(MediaSourceBuilder.LOOPING)
        }
        builder.analyticsCollector = analytics
        val exoCreator = ZExoPlayerManager.getInstance(context).getExoCreator(builder.build())
        return ZExoPlayerViewHelper.Builder().apply {
            this.playerHost = this@StoryVideoViewModel.toroPlayer
            this.uri = Uri.parse(viewModel?.url)
            videoConfig = this@StoryVideoViewModel.viewModel?.snippetVideoConfig
        }.buildWithSource(exoCreator)
    }

    /**
     * unusedCounter is reset to 0 on page change. Errors 1, 2 and 3 bring it to 1–3, retry when
     * the player is visible, and return true. The fourth error makes it 4 and returns false
     * without a retry.
     */
    override fun handlePlayerError(error: ExoPlaybackException): Boolean {
        // Retries playback until the error count exceeds 3
        val stopIfFlooding = ++storyFragment.unusedCounter <= 3
        if (stopIfFlooding) {
            toroPlayer?.let {
                if (Common.isPlayerVisible(it)) {
                    retryPlayback(it)
                }
            }
        }
        return stopIfFlooding
    }

    /**
     * Keeps the story progress animator in step with playback and reports how long buffering
     * lasted.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                if (storyFragment.isAutoPlayEnabled) {
                    storyFragment.progressAnimator?.pause()
                } else {
                    storyFragment.progressAnimator?.resume()
                }
                storyFragment.binding!!.playerView.visibility = View.VISIBLE
                // playing is true only after a BUFFERING state with no IDLE-type state since then.
                // The report is sent only when shouldTrackPause is already true; if it is false,
                // playing stays true for a later READY.
                if (playing.element) {
                    if (storyFragment.shouldTrackPause) {
                        storyFragment.sessionId?.let {
                            // The reported value is the time since buffering began, for example a
                            // start at 10000 ms and READY at 10750 ms sends "750".
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                                BaseTrackingData.fromTrackingDataList(storyFragment.storyData?.trackingDataList),
                                "event3", mapOf(Pair("var3", (System.currentTimeMillis() - bufferStartTime.element).toString()), Pair("var6", it))
                            )
                        }
                        playing.element = false
                    }
                }
                storyFragment.shouldTrackPause = true
            }
            Player.STATE_BUFFERING -> {
                // The start time and flag are read when the next READY arrives.
                bufferStartTime.element = System.currentTimeMillis()
                playing.element = true
                storyFragment.progressAnimator?.pause()
            }
            Player.STATE_ENDED -> {
                // Nothing to do once playback has ended
            }
            else -> {
                // Clears the flag so that a later READY does not report a stale buffering time.
                playing.element = false
                storyFragment.progressAnimator?.pause()
            }
        }
    }


    /**
     * Marks the first frame. It shows the player at once and hides the thumbnail and loader 100 ms
     * later, inside the fragment's lifecycleScope, so the job ends with the fragment's lifecycle.
     */
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        storyFragment.lastUpdateTime = System.currentTimeMillis()
        storyFragment.binding!!.playerView.visibility = View.VISIBLE
        storyFragment.lifecycleScope.launch {
            delay(100)
            storyFragment.binding!!.thumbnail.visibility = View.GONE
            storyFragment.binding!!.loader.visibility = View.GONE
        }


        // The animation starts only for a positive value read from playerPosition. isProgressReset
        // makes sure it starts once, whichever of this method or onTimelineChanged gets there
        // first.
        val videoDuration = storyFragment.videoListener?.playerPosition?.toLong()
        if (videoDuration != null && videoDuration > 0) {
            if (!storyFragment.isProgressReset) {
                storyFragment.startProgressAnimation(videoDuration)
                storyFragment.isProgressReset = true
            }
        }
        // Time from startTime to the first frame; with startTime 1000 and lastUpdateTime 1800 this
        // is 800. It is sent as a Long, with the networkVideoData object as var6.
        val updateTime = storyFragment.lastUpdateTime - storyFragment.startTime
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            BaseTrackingData.fromTrackingDataList(storyFragment.storyData?.trackingDataList), "event1",
            mapOf(Pair("var4", updateTime), Pair("var6", networkVideoData))
        )
    }


    /**
     * Repeats the guarded progress start from onRenderedFirstFrame for when the timeline changes
     * before a positive position is available.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val videoDuration = storyFragment.videoListener?.playerPosition?.toLong()
        if (videoDuration != null && videoDuration > 0) {
            if (!storyFragment.isProgressReset) {
                storyFragment.startProgressAnimation(videoDuration)
                storyFragment.isProgressReset = true
            }
        }
    }
}
