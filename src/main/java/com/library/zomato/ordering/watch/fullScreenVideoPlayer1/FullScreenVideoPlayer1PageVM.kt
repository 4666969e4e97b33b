/*
 * Drives the full-screen video page. The repository's current-video and result streams are mapped
 * into LiveData for title, visibility, background colour, share data, overlay and bottom sheet,
 * while the attached FullScreenVideoPlayer1VM plays the video. Playback and tile callbacks rewrite
 * the repository's index and reload the current video, calling trackVideoEvents first to report
 * lag and net watch time. Lifecycle callbacks forward to the player, resume only while
 * resumeBlocked is false, and clearing releases the player and cancels the detail call.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.ThresholdAction
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.PlaybackUriCache

class FullScreenVideoPlayer1PageVM(
    val repository: FullScreenVideoPlayer1Repository
) : ViewModel(), VideoEventListener, LifecycleObserver, TvShowDetailBottomSheetFragment.DismissListener {

    companion object {
        const val defaultIndex = 0
        const val STATIC_FLAGS = 0
    }

    /**
     * Reads the last value mapped by videoDataLiveData, so it stays null until that LiveData has
     * an active observer and the repository has emitted.
     */
    fun getCurrentParentData() = videoDataLiveData.value?.parentData

    /**
     * Reports buffering lag first, then a stop event with net watch time and the cached position
     * for the video URL, or 0 when none is cached.
     */
    fun trackVideoEvents() {
        val data = getCurrentParentData()
        val trackingList = data?.trackingDataList
        VideoV14EventsTracker.trackPlayer1VideoTotalLag(
            videoVM?.getSeekbarState(),
            videoVM?.viewModel?.totalBufferTime ?: 0L,
            trackingList
        )

        videoVM?.apply {
            viewModel?.let { vm ->
                if (playable?.isPlaying() == true) {
                    vm.totalWatchTime =
                        vm.totalWatchTime + (System.currentTimeMillis() - vm.startWatchTime)
                }
                // Seek and buffer time are taken out: 60000 ms watched with 5000 ms seeking and
                // 3000 ms buffering reports 52000 ms.
                val totalWatchTime = vm.totalWatchTime
                    .minus(vm.totalSeekTime)
                    .minus(vm.totalBufferTime)
                VideoV14EventsTracker.trackPlayer1VideoStopped(
                    videoVM?.getSeekbarState(),
                    totalWatchTime,
                    vm.url?.let { PlaybackUriCache.positionsByUrl[it] } ?: 0L,
                    getCurrentParentData()?.trackingDataList,
                )
            }
        }
    }

    /**
     * Folds the span watched since the start mark into the total and restarts the mark, so the
     * time is kept when the player is hidden; a paused player has its total settled already.
     */
    fun saveWatchTime() {
        videoVM?.apply {
            viewModel?.let { vm ->
                if (playable?.isPlaying() == true) {
                    val now = System.currentTimeMillis()
                    vm.totalWatchTime = vm.totalWatchTime + (now - vm.startWatchTime)
                    vm.startWatchTime = now
                }
            }
        }
    }

    /**
     * Set by the caller; every use goes through a safe call, so while it is null the player steps
     * are skipped but repository updates still happen.
     */
    var videoVM: FullScreenVideoPlayer1VM? = null
    var thresholdAction: ThresholdAction? = null
    /**
     * While true, ON_RESUME leaves the player alone; onDismiss clears it.
     */
    var resumeBlocked: Boolean = false

    val overlayData = NitroOverlayData()
    val thresholdReached = MutableLiveData<Boolean>()

    val parentDataLiveData = repository.currentVideoData.map {
        it?.parentData
    }

    /**
     * Each mapped value also refreshes thresholdAction, so it only changes while this LiveData is
     * observed, and a null value keeps the previous action.
     */
    val videoDataLiveData = repository.currentVideoData.map {
        it?.let { videoData ->
            thresholdAction = videoData.parentData?.getThresholdAction()
            return@map videoData
        }
        null
    }

    /** The page's overlay (loader/error) for the page's result, as ValueObserver kind 0 takes it. */
    val overlayLiveData = repository.resultLiveData.map { overlayData.apply { setResourceStatus(it.status) } }

    /** The playing video's title, as the title observer (LifecycleObserverDispatcher kind 9) takes it. */
    val titleLiveData = parentDataLiveData.map { ZTextData.create(23, it?.title) }

    val makeVideoLiveData = repository.makeVideoData.map {
        return@map it
    }

    /**
     * Hidden when there is no current video.
     */
    val visibilityLiveData = videoDataLiveData.map {
        it?.fullScreenVisibilityStateFullScreen ?: View.GONE
    }

    val colorLiveData = videoDataLiveData.map {
        it?.parentData?.video?.getVideoBackgroundColor()
    }

    val shareDataLiveData = videoDataLiveData.map {
        it?.parentData?.getShareDataAttributes()
    }

    /**
     * Only the second element of the emitted pair is used.
     */
    val bottomSheetLiveData = repository.bottomSheetData.map {
        it.second.tvShowDetailInitModel
    }

    /**
     * Void events: assigning null just signals observers once.
     */
    val refreshEvent = SingleLiveEvent<Void>()
    val fullScreenClickEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()

    /**
     * Reports the finished video, then moves to the next entry and restarts playback; always
     * returns true.
     */
    override fun videoPlaybackEnded(): Boolean {
        trackVideoEvents()
        val size = repository.pageData?.mediaList?.size ?: 0
        var nextIndex = (repository.pageData?.index ?: 0) + 1
        // Wraps past the end: with 3 items index 2 becomes 3, not below 3, so 0; a missing or
        // empty list also yields 0.
        nextIndex = if (nextIndex < size) nextIndex else 0
        repository.pageData?.index = nextIndex
        repository.loadCurrentVideo()
        videoVM?.resetVideoState()
        videoVM?.playVideo()
        return true
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        // Uses setValue, so this callback has to run on the main thread.
        thresholdReached.value = (true)
    }

    /**
     * Signals the page and tracks the tap; data and playbackInfo are not read.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        fullScreenClickEvent.value = null
        VideoV14EventsTracker.trackPlayer1VideoFullScreenTap(
            videoVM?.getSeekbarState(),
            getCurrentParentData()?.trackingDataList
        )
    }


    /**
     * Reports the current video as stopped before switching to the tapped tile's video.
     */
    override fun onClick(type: ImageTextSnippetDataType20?) {
        trackVideoEvents()
        VideoV14EventsTracker.trackPlayer1VideoTileTap(
            "video_page",
            type?.trackingDataList,
            type?.cleverTapTrackingDataList
        )
        // Matches by video id; no match leaves the current video, and each duplicate match reloads
        // again, so the last one wins.
        repository.pageData?.mediaList?.forEachIndexed { index, data ->
            if (type?.video?.id == data.id) {
                repository.pageData?.index = index
                repository.loadCurrentVideo()
                refreshEvent.value = null
            }
        }
    }

    override fun onImpression(type: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackPlayer1VideoTileImpression(
            "video_page",
            type?.trackingDataList
        )
    }

    /**
     * Clears resumeBlocked so later resumes reach the player, and restarts playback only if the
     * player model still reports isPlaying.
     */
    override fun onDismiss() {
        dismissEvent.value = null
        resumeBlocked = false
        videoVM?.apply {
            if (viewModel?.isPlaying == true) {
                prepareVideo()
                playVideo()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!resumeBlocked)
            videoVM?.onResume()
    }

    /**
     * Pause is forwarded regardless of resumeBlocked.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = videoVM?.onPause()

    /**
     * Runs when the ViewModel is destroyed: releases the player and cancels any pending detail
     * request.
     */
    override fun onCleared() {
        videoVM?.releasePlayer()
        repository.tvShowDetailCall?.cancel()
    }
}
