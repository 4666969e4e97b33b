/*
 * Turns the full-screen player's seek, forward, rewind, play, pause and first-lag callbacks into
 * tracker calls, and keeps running watch and seek totals on the shared viewModel. A seek is
 * measured in two steps: the start lambda stores a state and the end lambda pairs it with the new
 * one. Play stamps a start time and pause adds the time since then. Saving and restoring the
 * playback position go through activity.pageData before handing over to the superclass.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

class ActivityVideoViewModel(
    private val activity: FullScreenVideoPlayer1Activity,
    pageVM: FullScreenVideoPlayer1PageVM
) : FullScreenVideoPlayer1VM(pageVM) {

    /**
     * Set when a drag begins and never cleared, so a seek end with no new start is measured from
     * the previous start.
     */
    private var seekStart: ZExoSeekbar.SeekbarState? = null

    private var seekEnd: ZExoSeekbar.SeekbarState? = null

    override fun getSeekStartLambda(): (ZExoSeekbar.SeekbarState?) -> Unit = {
        seekStart = it
    }

    override fun getSeekEndLambda(): (ZExoSeekbar.SeekbarState?) -> Unit = {
        seekEnd = it
        val start = ((seekStart?.currentPosition ?: 0L) + 500) / 1000
        val end = ((seekEnd?.currentPosition ?: 0L) + 500) / 1000
        viewModel?.totalSeekTime =
            viewModel?.totalSeekTime?.plus(end - start) ?: (end - start)
        VideoV14EventsTracker.trackPlayer1VideoSeek(
            seekStart,
            seekEnd,
            activity.pageVM?.getCurrentParentData()?.trackingDataList
        )
    }

    override fun getForwardActionLambda(): (ZExoSeekbar.SeekbarState?) -> Unit = {
        VideoV14EventsTracker.trackPlayer1VideoForward(
            it,
            activity.pageVM?.getCurrentParentData()?.trackingDataList
        )
    }

    override fun getRewindActionLambda(): (ZExoSeekbar.SeekbarState?) -> Unit = {
        VideoV14EventsTracker.trackPlayer1VideoRewind(
            it,
            activity.pageVM?.getCurrentParentData()?.trackingDataList
        )
    }

    override fun getActionPlayLambda(): (BaseVideoData?) -> Unit = {
        viewModel?.startWatchTime = System.currentTimeMillis()
    }

    override fun getOuterTrackPlayLambda(): (BaseVideoData, Long, Long, Boolean, Boolean) -> Unit =
        { _, position, _, loggedIn, _ ->
            VideoV14EventsTracker.trackPlayer1VideoPlayAction(
                position,
                loggedIn,
                activity.pageVM?.getCurrentParentData()?.trackingDataList,
                activity.pageVM?.getCurrentParentData()?.cleverTapTrackingDataList
            )
        }

    override fun getActionPauseLambda(): (BaseVideoData?) -> Unit = {
        viewModel?.apply {
            endWatchTime = System.currentTimeMillis()
            // Adds the span since the last play to the total: start 10000, end 25000 and total
            // 5000 give 20000.
            totalWatchTime = endWatchTime - startWatchTime + totalWatchTime
        }
    }

    override fun getOuterTrackPauseLambda(): (BaseVideoData, Long, Long, Boolean, Boolean) -> Unit =
        { _, position, _, loggedIn, _ ->
            VideoV14EventsTracker.trackPlayer1VideoPauseAction(
                position,
                loggedIn,
                activity.pageVM?.getCurrentParentData()?.trackingDataList,
                activity.pageVM?.getCurrentParentData()?.cleverTapTrackingDataList
            )
        }

    override fun getOuterLagTimeLambda(): (BaseVideoData, Long, String) -> Unit =
        { _, lagTime, _ ->
            VideoV14EventsTracker.trackPlayer1VideoFirstLag(
                lagTime,
                activity.pageVM?.getCurrentParentData()?.trackingDataList
            )
        }

    override fun saveStartPosition() {
        // Null when there is no playback info, which later makes restore skip its seek.
        activity.pageData?.videoStartPosition = activity.pageVM?.videoVM?.getPlaybackInfo()?.positionMs
        super.saveStartPosition()
    }

    override fun restoreStartPosition() {
        activity.pageData?.videoStartPosition?.let {
            // Seeks only when a saved position exists.
            activity.pageVM?.videoVM?.playerHelper?.seekTo(it.toLong())
        }
        super.restoreStartPosition()
    }

    override fun videoPlaybackEnded() {
        // Clears the saved position so that a later restore does not seek into a video that has
        // finished.
        activity.pageData?.videoStartPosition = null
        super.videoPlaybackEnded()
    }
}
