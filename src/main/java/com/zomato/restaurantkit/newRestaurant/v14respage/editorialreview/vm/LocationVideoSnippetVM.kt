/*
 * Recycler item view model for a video snippet: setItem stores new snippet data and hands its
 * video to a nested video view model. The nested model is built with this outer model as its
 * listener, and its tracking getters and setters read and write lambda fields held inside it.
 * Rebinding is skipped when the item index is unchanged, so one video stays bound across repeated
 * binds of the same item.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.LocationVideoSnippetData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data

class LocationVideoSnippetVM(helper: BrandReferralDeepLinkHelperCallbacks?, val itemPosition: Int) : ItemViewModel(), VideoEventListener {
    var snippetData: LocationVideoSnippetData? = null

    /** Width the binding gives the snippet's top layout; MATCH_PARENT (-1) keeps it full width. */
    @JvmField
    var layoutWidth: Int = android.view.ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * The tracking getters and setters below read and write the lambda fields declared at the end
     * of this object, so a setter call replaces that tracking for this snippet only.
     */
    var videoSelectiveControlsType1VM = object : BaseVideoViewModel(this@LocationVideoSnippetVM) {

        override fun onBooleanChanged(getUpdatedBoolean: Boolean) {}

        // Forwards only when both viewModel and player are set, passing the player's latest
        // playback info; afterFullScreenClick runs in every case.
        override fun onFullScreenClick() {
            this.viewModel?.let { viewModelNotNull ->
                this.player?.let { playable ->
                    eventListener()?.onFullScreenClicked(viewModelNotNull, playable.getLatestPlaybackInfo())
                }
            }
            afterFullScreenClick()
        }

        // Retry and replay both only clear playback state.
        override fun onRetry() {
            clearPlayback()
        }

        override fun onReplay() {
            clearPlayback()
        }

        override fun getMuteUnmuteCallback(): Function2<BaseVideoData, Long, Unit>? {
            return outerMuteUnmuteLambda
        }

        override fun setMuteUnmuteCallback(newMuteUnmuteCallback: Function2<BaseVideoData, Long, Unit>?) {
            outerMuteUnmuteLambda = newMuteUnmuteCallback
        }

        override fun getLagTimeCallback(): Function3<BaseVideoData, Long, String, Unit>? {
            return outerLagTimeLambda
        }

        override fun setLagTimeCallback(newLagTimeCallback: Function3<BaseVideoData, Long, String, Unit>?) {
            outerLagTimeLambda = newLagTimeCallback
        }

        override fun getTrackPlayCallback(): Function5<BaseVideoData, Long, Long, Boolean, Boolean, Unit>? {
            return outerTrackPlayLambda
        }

        override fun getTrackPauseCallback(): Function5<BaseVideoData, Long, Long, Boolean, Boolean, Unit>? {
            return outerTrackPauseLambda
        }

        override fun getErrorTrackingCallback(): Function1<BaseVideoData, Unit>? {
            return outerErrorTrackingLambda
        }

        override fun setErrorTrackingCallback(newErrorTrackingCallback: Function1<BaseVideoData, Unit>?) {
            outerErrorTrackingLambda = newErrorTrackingCallback
        }

        // Tracking callbacks do no work for this snippet beyond touching the outer view model.
        var outerLagTimeLambda: ((BaseVideoData, Long, String) -> Unit)? = { _, _, videoResolution -> snippetData?.let { this@LocationVideoSnippetVM.javaClass } }
        var outerMuteUnmuteLambda: ((BaseVideoData, Long) -> Unit)? = { _, _ -> snippetData?.let { this@LocationVideoSnippetVM.javaClass } }
        var outerTrackPlayLambda: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = { _, _, _, _, _ -> snippetData?.let { this@LocationVideoSnippetVM.javaClass } }
        var outerTrackPauseLambda: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = { _, _, _, _, _ -> snippetData?.let { this@LocationVideoSnippetVM.javaClass } }
        var outerErrorTrackingLambda: ((BaseVideoData) -> Unit)? = { snippetData?.let { this@LocationVideoSnippetVM.javaClass } }
    }
    var storyClickDispatcher: ZStoryClickDispatcher = ZStoryClickDispatcher(this, 15)

    /**
     * Data is replaced only when itemIndex differs: old index 3 and new index 3 keeps the old data
     * and video even if other fields changed, while 3 then 4 rebinds. Null to null also counts as
     * equal and is ignored.
     */
    override fun setItem(rawData: Any?) {
        val oldL = snippetData?.itemIndex
        // The cast throws if rawData is non-null and not a LocationVideoSnippetData.
        val newL = (rawData as LocationVideoSnippetData?)?.itemIndex
        if (oldL != newL) {
            snippetData = rawData
            // When the new data has no videoData, the nested video model keeps its previous item.
            rawData?.videoData?.let { videoData ->
                videoSelectiveControlsType1VM.setItem(VideoSelectiveControlsType1Data(videoData).apply {
                    // Forces autoplay on; if snippetVideoConfig is null, no autoplay value is set.
                    snippetVideoConfig?.autoplay = 1
                })
            }
            // Runs only on the rebind path, so a skipped update sends no change notification.
            notifyChange()
        }
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
    }

    /**
     * Returns false for every call.
     */
    override fun videoPlaybackEnded() : Boolean{
        return false
    }

    interface BrandReferralDeepLinkHelperCallbacks {
        fun onTap()
        fun onPhotoClick()
        fun onReviewClick()
        fun onBookmarkClick()
        fun onCallClick()
        fun onMenuClick()
        fun onOrderClick()
        fun onDirectionsClick()
        fun onShare()
        fun isEnabled(): Boolean
    }
}
