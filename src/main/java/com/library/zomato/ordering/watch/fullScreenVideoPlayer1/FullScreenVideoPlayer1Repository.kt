package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailApi
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ListUtils2
import retrofit2.Call

/**
 * Holds the player page's videos. Page data handed in by the opener is used as it is; without it
 * the binge page is fetched with filterMap as its query parameters.
 */
class FullScreenVideoPlayer1Repository(
    val actionData: FullScreenVideoPlayer1PageData? = null,
    val filterMap: HashMap<String, String>? = null
) {

    var pageData: FullScreenVideoPlayer1PageData? = null
    var tvShowDetailCall: Call<TvShowDetailPageData>? = null
    /** The orientation the page was last left from, recorded before each toggle. */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    /** The window's width over its height below the status bar, written once the page is laid out. */
    var aspectRatio: Float = 0f

    val resultLiveData = MutableLiveData<Resource<FullScreenVideoPlayer1Data?>>()
    val currentVideoData = MutableLiveData<FullScreenVideoPlayer1Data?>()
    /** Fires when the page data holds no video to play, which closes the page. */
    val makeVideoData = SingleLiveEvent<Void>()

    /**
     * Requests for the show's detail bottom sheet: the video it is for and the request, whose
     * tvShowDetailInitModel flag says whether the sheet opens (the page opens it only on true).
     * Worked out from FullScreenVideoPlayer1PageVM.bottomSheetLiveData; guess: the pair's shape.
     */
    val bottomSheetData = MutableLiveData<Pair<FullScreenVideoPlayer1Data?, BottomSheetRequest>>()

    /** One bottom sheet request; tvShowDetailInitModel true opens the show's detail sheet. */
    data class BottomSheetRequest(val tvShowDetailInitModel: Boolean? = null)

    init {
        fetchData()
    }

    fun fetchData() {
        actionData?.let {
            pageData = it
            onPageDataReady()
            return
        }
        resultLiveData.postValue(Resource.loading(null))
        tvShowDetailCall?.cancel()
        val params = HashMap<String, String>()
        filterMap?.let { params.putAll(it) }
        tvShowDetailCall = CommonsKitHelper.createService(TvShowDetailApi::class.java).fetchBingePage(params)
        tvShowDetailCall?.enqueue(FullScreenVideoPlayer1ResponseHandler(this))
    }

    /**
     * Called once pageData is set; an empty media list ends the page instead of loading a video.
     */
    fun onPageDataReady() {
        if (pageData?.mediaList.isNullOrEmpty()) {
            makeVideoData.postValue(null)
            return
        }
        loadCurrentVideo()
    }

    /**
     * Publishes the video at pageData's index; an out-of-range index publishes null.
     */
    fun loadCurrentVideo() {
        val video = pageData?.let { ListUtils2.getOrNull(it.index, it.mediaList) }
        currentVideoData.postValue(video)
        resultLiveData.postValue(Resource.success(video))
    }

    /**
     * Re-applies the player config: in landscape every video fills the window's ratio, in portrait
     * each keeps its own ratio; the current video is published again so the player takes it up.
     */
    fun refreshPlayerConfig() {
        pageData?.mediaList?.forEach {
            it.aspectRatio = if (orientation == Configuration.ORIENTATION_LANDSCAPE) aspectRatio else it.originalAspectRatio
        }
        currentVideoData.value?.let { currentVideoData.postValue(it) }
    }
}
