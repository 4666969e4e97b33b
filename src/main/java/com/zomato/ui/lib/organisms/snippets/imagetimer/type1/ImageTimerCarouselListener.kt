/*
 * Routes carousel gallery callbacks back to the ImageTimerSnippetType1View that owns the gallery.
 * An item click posts a ViewActionRunnable on the snippet and clears both the auto-scroll and
 * scrolling flags on the snippet's data. It then sends a tracking event built from that data, but
 * only when a tracking provider is set, and passes the item's image click action to the snippet's
 * interaction. Touches only clear scrolling. Action-button clicks forward the tag's click action.
 * Every other callback has an empty body.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem

class ImageTimerCarouselListener(val snippet: ImageTimerSnippetType1View) : CarouselGalleryView.CarouselGalleryInteraction {

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippet.post(ViewActionRunnable(snippet, 15))
        // Clearing enableScrolling makes the view's updateAutoScroll ignore later attach and
        // detach calls, so auto-scroll stays off after the first click.
        snippet.data?.carouselData?.shouldAutoScroll = false
        snippet.data?.enableScrolling = false

        val provider = AtomicLibGlobals.provider?.trackingProvider
        provider?.let {
            UiTrackingProvider.TrackingProviderHelper.trackEvent(it, snippet.data)
        }


        // If item.data is not an ImageTimerSnippetType1ContainerData, the cast yields null and
        // null is what the interaction receives.
        snippet.interaction?.onImageTimerSnippetType1Clicked((item.data as? ImageTimerSnippetType1ContainerData)?.imageData?.clickAction)
    }

    /**
     * A touch alone stops updateAutoScroll from changing auto-scroll from then on, but it does not
     * change shouldAutoScroll itself.
     */
    override fun onCarouselTouch() {
        snippet.data?.enableScrolling = false
    }

    override fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, universalRvData: UniversalRvData?) {
        // Uses the tag's click action, not the image's. A non-matching universalRvData type passes
        // null.
        snippet.interaction?.onImageTimerSnippetType1Clicked((universalRvData as? ImageTimerSnippetType1ContainerData)?.tag?.clickAction)
    }

    /**
     * From here down the callbacks do nothing, so those carousel events are dropped for this
     * snippet.
     */
    override fun onCarouselGalleryViewed(carouselGalleryRvData: ZCarouselGalleryRvData?) {

    }

    override fun onToggleInteracted(
        data: ToggleButtonData?,
        sourceId: String
    ) {
    }

    override fun pushTrackingEvent(eventName: String, key: List<String>?) {
    }

    override fun onVideoSoundToggled(isMuted: Boolean) {
    }

    override fun onVideoCarouselPositionChange(
        videoId: String?,
        isMuted: Boolean,
        timestamp: Long
    ) {
    }

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, isCurrentVideo: Boolean?) {
    }

    override fun onCarouselCloseIconClicked(
        clickAction: ActionItemData?,
        data: ZCarouselGalleryRvData?
    ) {

    }

    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun toggleCarouselAutoScroll(shouldAutoscroll: ActionItemData?) {
    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
    }

    override fun onCarouselType9ItemRatingClicked(index: Int, data: ActionItemData?) {
    }

    override fun onCarouselBottomRightTagClicked(data: ActionItemData?, pos: ZCarouselGalleryRvData?, trackingData: ClickTrackable?) {
    }
}
