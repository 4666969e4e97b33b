/*
 * Derives every piece of the TV show detail page from the repository's single result LiveData:
 * header texts and image, bottom-sheet tabs, the overlay state and the active season. Because each
 * field maps the same source, all of them update together whenever the repository publishes a
 * result. The play button and tile taps read the current result directly. They look for a type-20
 * snippet inside seasons first and then in a tab's direct snippets, build a list of full-screen
 * player items and emit it with a start index through fullScreenPageEvent. Taps and impressions
 * are reported to VideoV14EventsTracker, and onCleared cancels the repository's current call.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

class TvShowDetailViewModel(
    val repository: TvShowDetailRepository
) : ViewModel(), TvShowDetailTabFragment.TabActionListener {

    /**
     * One shared instance: the overlay mapping updates its status in place and emits this same
     * object for every result.
     */
    val overlayData = NitroOverlayData()
    /**
     * Emits null whenever the result carries no data.
     */
    val pageData = repository.resultLiveData.map {
        it.data
    }

    val headerData = repository.resultLiveData.map {
        it.data?.headerData
    }

    val bottomSheetData = repository.resultLiveData.map {
        it.data?.bottomSheetData
    }

    // The page's overlay (loader/error), the header image and the tab titles, as their observers
    // take them.
    val overlay = repository.resultLiveData.map { overlayData.apply { setResourceStatus(it.status) } }

    val headerImage = repository.resultLiveData.map { ZImageData.create(it.data?.headerData?.headerImageData) }

    /**
     * A tab with no title text gives an empty string, so titles stay aligned with tab positions;
     * for example, tabs [A, untitled] give ["A", ""].
     */
    val tabTitles = repository.resultLiveData.map { it.data?.bottomSheetData?.tabs?.map { tab -> tab.title?.text.orEmpty() } }

    // The play button shows once the page says so.
    val isVisible = repository.resultLiveData.map {
        // Only exactly 1 shows the button; 0, any other number or a missing value gives false.
        it.data?.headerData?.showPlay == 1
    }

    /**
     * Each of these four title fields reads a different slot of coverImageData, and a null
     * anywhere on the path emits null.
     */
    val semiBoldTitle = repository.resultLiveData.map {
        it.data?.headerData?.coverImageData?.bottomLeftTopData?.semiBoldTitle
    }

    val regularTitle = repository.resultLiveData.map {
        it.data?.headerData?.coverImageData?.topLeftTopData?.regularTitle
    }

    val mediumSubtitle = repository.resultLiveData.map {
        it.data?.headerData?.coverImageData?.bottomLeftBottomData?.mediumSubtitle
    }

    val mediumBody = repository.resultLiveData.map {
        it.data?.headerData?.coverImageData?.topLeftBottomData?.mediumBody
    }

    val activeSeason = repository.resultLiveData.map {
        // Only the first tab is consulted, and a missing activeSeasonIndex is passed to
        // ListUtils2.getOrNull as 0.
        it.data?.bottomSheetData?.tabs?.getOrNull(0)?.let { tab ->
            ListUtils2.getOrNull(
                tab.activeSeasonIndex ?: 0,
                tab.seasons
            )
        }
    }

    /**
     * Every path that opens the player ends by setting this, through openFullScreenPlayer.
     */
    val fullScreenPageEvent = SingleLiveEvent<FullScreenVideoPlayer1PageData>()

    /**
     * Plays the active episode of the first tab's active season that exists; if no tab has one,
     * opens the first tab that holds a type-20 snippet directly. Only one player is opened.
     */
    fun playFirstEpisode() {
        // If the current result has no data or tabs, nothing is opened and nothing is tracked.
        repository.resultLiveData.value.data?.bottomSheetData?.tabs?.forEach { tab ->
            val activeSeason = tab.seasons?.let { seasons ->
                ListUtils2.getOrNull(
                    tab.activeSeasonIndex ?: 0,
                    seasons)
            }
            // A tab whose seasons is null gets no season here and is passed over, so the loop
            // moves on to the next tab.
            activeSeason?.let { season ->
                openFullScreenForSeason(season, season.activeEpisodeIndex ?: 0)
                VideoV14EventsTracker.trackPlayer1InfoPlayButtonTap(
                    trackingList,
                    clevertapTrackingList)
                // This is a non-local return out of the inline forEach, so the snippet fallback
                // below is skipped.
                return
            }
        }

        repository.resultLiveData.value.data?.bottomSheetData?.tabs?.forEach { tab ->
            tab.snippets?.forEachIndexed { index, snippet ->
                if (snippet.snippetData is ImageTextSnippetDataType20) {
                    // The start index is always 0, so the player opens on the tab's first type-20
                    // video. For example, snippets [other, a, b] give the list [a, b] and start on
                    // a.
                    openFullScreenPlayer(0, buildFullScreenVideoList(tab))
                    VideoV14EventsTracker.trackPlayer1InfoPlayButtonTap(
                        trackingList,
                        clevertapTrackingList)
                    return
                }
            }
        }
    }

    /**
     * Wraps every type-20 snippet of the season as a full-screen item and opens the player at
     * index, which callers take from the snippet's position in season.snippets.
     */
    fun openFullScreenForSeason(season: TvShowDetailsBottomSheetSeason, index: Int) {
        val videoList = arrayListOf<FullScreenVideoPlayer1Data>()

        season.snippets?.forEach { snippet ->
            (snippet.snippetData as? ImageTextSnippetDataType20)?.let { data ->
                videoList.add(FullScreenVideoPlayer1Data().apply {
                    parentData = data
                    // Fields are copied only when the snippet has a video; a snippet without one
                    // still gets an entry in the list.
                    data.video?.let { setFrom(it) }
                    // Set after setFrom, so it takes aspectRatio as it stands once the video's
                    // fields are copied.
                    originalAspectRatio = aspectRatio
                    isFullscreen = true
                    // Autoplay is switched on only when a config object is already present.
                    fullScreenVideoConfig?.autoplay = 1
                })
            }
        }

        openFullScreenPlayer(index, videoList)
    }

    /**
     * Builds items the same way as openFullScreenForSeason, but from the tab's direct snippets,
     * and returns the list instead of opening it.
     */
    fun buildFullScreenVideoList(tab: TvShowDetailsBottomSheetTab): ArrayList<FullScreenVideoPlayer1Data> {
        val videoList = arrayListOf<FullScreenVideoPlayer1Data>()

        tab.snippets?.forEach { snippet ->
            (snippet.snippetData as? ImageTextSnippetDataType20)?.let { data ->
                videoList.add(FullScreenVideoPlayer1Data().apply {
                    parentData = data
                    data.video?.let { setFrom(it) }
                    originalAspectRatio = aspectRatio
                    isFullscreen = true
                    fullScreenVideoConfig?.autoplay = 1
                })
            }
        }

        return videoList
    }

    /**
     * Reads the live value on each access, so tracking uses whatever page is loaded at the moment
     * of the tap.
     */
    val trackingList: List<TrackingData>?
        get() = repository.resultLiveData.value.data?.headerData?.trackingDataList

    val clevertapTrackingList: List<TrackingData>?
        get() = repository.resultLiveData.value.data?.headerData?.clevertapTrackingDataList

    fun openFullScreenPlayer(index: Int, videoList: ArrayList<FullScreenVideoPlayer1Data>) {
        // RecyclerView.NO_POSITION (-1) becomes 0 and other indexes pass through unchanged. The
        // whole page data and the negation of VideoPreferences.isMuted are passed along as well.
        fullScreenPageEvent.value = FullScreenVideoPlayer1PageData(
            if (index != RecyclerView.NO_POSITION) index else 0,
            videoList,
            repository.resultLiveData.value.data,
            !VideoPreferences.isMuted)
    }

    /**
     * The page name is fixed, and a null item sends a null tracking list.
     */
    override fun onImpression(collectionItem: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackPlayer1VideoTileImpression(
            page = "collection_page",
            trackingDataList = collectionItem?.trackingDataList)
    }

    override fun onClick(collectionItem: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackPlayer1VideoTileTap(
            page = "collection_page",
            trackingDataList = collectionItem?.trackingDataList,
            clevertapDataList = collectionItem?.cleverTapTrackingDataList)

        // Matching uses equality with the tapped item and scans the seasons of every tab in order;
        // the first match wins.
        repository.resultLiveData.value.data?.bottomSheetData?.tabs?.forEach { tab ->
            tab.seasons?.forEach { season ->
                season.snippets?.forEachIndexed { index, snippet ->
                    if (snippet.snippetData is ImageTextSnippetDataType20 && snippet.snippetData == collectionItem) {
                        openFullScreenForSeason(season, index)
                        return
                    }
                }
            }
        }

        // Not found inside any season: fall back to the tab's own snippets
        repository.resultLiveData.value.data?.bottomSheetData?.tabs?.forEach { tab ->
            tab.snippets?.forEachIndexed { index, snippet ->
                if (snippet.snippetData is ImageTextSnippetDataType20 && snippet.snippetData == collectionItem) {
                    // Unlike playFirstEpisode, this starts at the tapped snippet's position within
                    // tab.snippets.
                    openFullScreenPlayer(index, buildFullScreenVideoList(tab))
                    return
                }
            }
        }
    }

    override fun onCleared() {
        // Cancels the repository's in-flight call, if one is set, before the ViewModel's own
        // teardown.
        repository.currentCall?.cancel()
        super.onCleared()
    }

}
