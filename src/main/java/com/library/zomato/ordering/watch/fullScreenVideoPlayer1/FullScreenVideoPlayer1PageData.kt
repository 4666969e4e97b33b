/*
 * Serializable page state for the full-screen player: the media list, the current index, and mute,
 * landscape and start-position settings. The index is mutable because the page ViewModel rewrites
 * it when it moves between entries.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import java.io.Serializable

class FullScreenVideoPlayer1PageData(
    var index: Int = 0,
    val mediaList: List<FullScreenVideoPlayer1Data>? = null,
    val tvShowDetailPageData: TvShowDetailPageData? = null,
    var isMutedPreviously: Boolean,
    var forceLandscape: Boolean = false,
    var videoStartPosition: Long? = null,
) : Serializable
