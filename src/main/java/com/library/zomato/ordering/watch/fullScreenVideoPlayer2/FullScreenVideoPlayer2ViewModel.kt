/*
 * Exposes the playlist screen's state to the activity and serves as the video snippet's
 * interaction callback. Title, results, active index and share data are each a map of
 * repository.data, so they update together whenever the repository posts. Tracking callbacks go
 * straight to VideoV14EventsTracker. Playback end, snippet and seekbar updates, and deeplinks
 * become SingleLiveEvents for the activity to handle. Clearing the view model cancels the request
 * in flight.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.snippets.SnippetResponseData

class FullScreenVideoPlayer2ViewModel(val repository: FullScreenVideoPlayer2Repository) : ViewModel(), ZVideoTextSnippetType2.Interaction {

    private val overlayData = NitroOverlayData()
    fun getOverlayData() = overlayData

    /**
     * Each mapping reads whatever data the resource carries, regardless of its status.
     */
    val titleLiveData = repository.data.map(fun(it: Resource<PlaylistData>?): TextData? {
        return it?.data?.title
    })

    val resultsLiveData = repository.data.map(fun(it: Resource<PlaylistData>?): List<SnippetResponseData?>? {
        return it?.data?.results
    })

    val activeIndexLiveData = repository.data.map(fun(it: Resource<PlaylistData>?): Int {
        // A missing resource, missing data or missing index all give 0.
        return it?.data?.activeIndex ?: 0
    })

    val shareDataLiveData = repository.data.map(fun(it: Resource<PlaylistData>?): ShareData? {
        return it?.data?.shareData
    })

    val playbackEndedEvent = SingleLiveEvent<Void>()
    val deeplinkEvent = SingleLiveEvent<String?>()
    val typeAndSeekbarEvent = SingleLiveEvent<Pair<VideoTextSnippetDataType2?, ZExoSeekbar.SeekbarState?>>()

    override fun onVideoSnippetUpdated(data: VideoTextSnippetDataType2?, seekbarState: ZExoSeekbar.SeekbarState?) {
        typeAndSeekbarEvent.value = Pair(data, seekbarState)
    }

    override fun videoPlaybackEnded(): Boolean {
        // The event carries no payload, so null is the only value it can hold. The method always
        // returns true.
        playbackEndedEvent.value = null
        return true
    }

    override fun onTrackingDataUpdated(unmuteTrackingData: List<TrackingData?>?, muteTrackingData: List<TrackingData?>?) {
        VideoV14EventsTracker.trackPlayer2SneakpeekButtonTap(unmuteTrackingData as List<TrackingData>?, muteTrackingData as List<TrackingData>?)
    }

    override fun onTotalBufferTimeReported(totalBufferTime: Long, trackingData: List<TrackingData?>?) {
        VideoV14EventsTracker.trackPlayer2VideoTotalLag(totalBufferTime, trackingData as List<TrackingData>?)
    }

    override fun onTrackingStarted(trackingData: List<TrackingData?>?) {
        VideoV14EventsTracker.trackPlayer2Impression(trackingData as List<TrackingData>?)
    }

    override fun onVideoStarted(seekbarState: ZExoSeekbar.SeekbarState?, unmuteTrackingData: List<TrackingData?>?, muteTrackingData: List<TrackingData?>?) {
        VideoV14EventsTracker.trackPlayer2MuteUnmute(seekbarState, unmuteTrackingData as List<TrackingData>?, muteTrackingData as List<TrackingData>?)
    }

    override fun onCleverTapTrackingUpdated(unmuteTrackingData: List<TrackingData?>?, muteTrackingData: List<TrackingData?>?) {
        // Only the mute list is passed on to the tracker.
        VideoV14EventsTracker.trackPlayer2Tap2CleverTap(muteTrackingData as List<TrackingData>?)
    }

    override fun onVideoWatchTimeEnded(seekbarState: ZExoSeekbar.SeekbarState?, resolution: Long, bufferTime: Long, muteTrackingData: List<TrackingData?>?) {
        VideoV14EventsTracker.trackPlayer2VideoStopped(seekbarState, resolution, bufferTime, muteTrackingData as List<TrackingData>?)
    }

    override fun onVideoPlayTracked(trackingData: List<TrackingData?>?) {
        // This reports the same impression event as onTrackingStarted.
        VideoV14EventsTracker.trackPlayer2Impression(trackingData as List<TrackingData>?)
    }

    override fun onResolutionChanged(resolutionId: Long, resolution: String, trackingData: List<TrackingData?>?) {
        // A resolution change is reported to the tracker as a first-lag event.
        VideoV14EventsTracker.trackPlayer2VideoFirstLag(resolutionId, resolution, trackingData as List<TrackingData>?)
    }

    override fun fireDeeplink(deeplink: String?) {
        // Null deeplinks are ignored and emit nothing.
        deeplink ?: return
        deeplinkEvent.value = deeplink
    }

    /**
     * Only a DeeplinkActionData with a non-empty url emits; any other action does nothing.
     */
    override fun onButtonClicked(item: ActionItemData?) {
        ((item?.actionData as? DeeplinkActionData)?.url?.takeIf { it.isNotEmpty() })?.let {
            deeplinkEvent.value = it
        }
    }

    /**
     * Unlike shareDataLiveData, this returns share data only while the latest resource is a
     * success.
     */
    fun getShareData() : ShareData? = repository.data.value.takeIf { it?.status == Resource.Status.SUCCESS }?.data?.shareData

    override fun onCleared() {
        // The cancel reaches the repository's onFailure as a cancelled call, which clears the
        // reference without posting an error.
        repository.playlistCall?.cancel()
        super.onCleared()
    }

    /**
     * Full-screen and threshold callbacks do nothing on this screen.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {}

    override fun onVideoThresholdReached(data: ActionItemData?) {}
}
