/*
 * Turns the Retrofit response for the TV show detail page into full-screen player state on the
 * shared repository. A successful, non-null body becomes one FullScreenVideoPlayer1PageData, which
 * is written to repository.pageData before repository.onPageDataReady() is called. Any other
 * outcome posts Resource.error() to repository.resultLiveData and leaves pageData unchanged. Only
 * snippets whose data is ImageTextSnippetDataType20 become playable items, and each of these is
 * marked full screen with autoplay on. The first tab with a usable active season supplies the
 * items; if no tab qualifies, the first tab's own snippets are used instead.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FullScreenVideoPlayer1ResponseHandler(val repository: FullScreenVideoPlayer1Repository) : Callback<TvShowDetailPageData> {

    /**
     * A cancelled call also clears repository.tvShowDetailCall, and the error is posted whether or
     * not the call was cancelled.
     */
    override fun onFailure(call: Call<TvShowDetailPageData>,  t : Throwable) {
        if (call.isCanceled())
            repository.tvShowDetailCall = null
        repository.resultLiveData.postValue(Resource.error())
    }

    override fun onResponse(call: Call<TvShowDetailPageData>,  response: Response<TvShowDetailPageData>) {
        if (response.isSuccessful) {
            val tvShowDetailPageData = response.body()
            if (tvShowDetailPageData != null) {
                // Tabs are tried in order, and the first non-null result wins. A tab yields null
                // when its activeSeasonIndex is -1, when its seasons list is null, or when the
                // season lookup returns null. A null index is read as 0. For example, with tabs
                // [A(active -1), B(active 1, seasons [s0, s1])], A is skipped and s1 of B is used.
                repository.pageData = tvShowDetailPageData.bottomSheetData?.tabs?.firstNotNullOfOrNull { tab ->
                    if (tab.activeSeasonIndex != -1) {
                        tab.seasons?.let { seasons -> ListUtils2.getOrNull(tab.activeSeasonIndex ?: 0, seasons) }?.let { season ->
                            val videoItems = ArrayList<FullScreenVideoPlayer1Data>().apply {
                                // Snippets of any other data type are dropped, so the item count
                                // can be lower than the snippet count.
                                season.snippets?.forEach { snippet ->
                                    (snippet.snippetData as? ImageTextSnippetDataType20)?.let { snippetData ->
                                        add(
                                            FullScreenVideoPlayer1Data().apply {
                                                this.parentData = snippetData
                                                snippetData.video?.let { this.setFrom(it) }
                                                // aspectRatio here belongs to the new item and is
                                                // read after setFrom, so it holds the value that is
                                                // current once the video has been copied.
                                                this.originalAspectRatio = aspectRatio
                                                this.isFullscreen = true
                                                // Autoplay is forced on only when the item already
                                                // has a fullScreenVideoConfig.
                                                this.fullScreenVideoConfig?.autoplay = 1
                                            }
                                        )
                                    }
                                }
                            }
                            // Playback starts at the season's activeEpisodeIndex, or 0 when that
                            // is null. The last argument is the negation of the primary-video
                            // preference.
                            FullScreenVideoPlayer1PageData(season.activeEpisodeIndex ?: 0, videoItems, tvShowDetailPageData, !VideoPreferences.isPrimaryVideoEnabled())
                        }
                    } else {
                        null
                    }
                } ?: let {
                    // No tab with a usable active season: fall back to the snippets of the first tab
                    tvShowDetailPageData.bottomSheetData?.tabs?.iterator()?.let {
                        if (it.hasNext()) {
                            // Only the first tab is considered here, whatever its active season.
                            val tab = it.next()
                            val videoItems = ArrayList<FullScreenVideoPlayer1Data>().apply {
                                tab.snippets?.forEach { snippet ->
                                    (snippet.snippetData as? ImageTextSnippetDataType20)?.let { snippetData ->
                                        add(
                                            FullScreenVideoPlayer1Data().apply {
                                                this.parentData = snippetData
                                                snippetData.video?.let { this.setFrom(it) }
                                                this.originalAspectRatio = aspectRatio
                                                this.isFullscreen = true
                                                this.fullScreenVideoConfig?.autoplay = 1
                                            }
                                        )
                                    }
                                }
                            }
                            // The start index is the tab's activeSeasonIndex, with -1 or null
                            // becoming 0; for example, -1 gives 0 and 3 gives 3.
                            FullScreenVideoPlayer1PageData(tab.activeSeasonIndex.takeIf { it != -1 } ?: 0, videoItems, tvShowDetailPageData, !VideoPreferences.isPrimaryVideoEnabled())
                        } else {
                            // A response with no tabs still produces page data, with index -1 and
                            // no items.
                            FullScreenVideoPlayer1PageData(-1, null, null, true)
                        }
                    } ?: FullScreenVideoPlayer1PageData(-1, null, null, true)
                }
                // This runs for every successful non-null body, including the empty fallback page
                // data.
                repository.onPageDataReady()
            } else {
                repository.resultLiveData.postValue(Resource.error())
            }
        } else {
            repository.resultLiveData.postValue(Resource.error())
        }
    }
}
