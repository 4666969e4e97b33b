/*
 * Handles the carousel gallery callbacks for a V2ImageTextType57ViewHolder, the "presenter". Only
 * the item-click and touch callbacks have bodies; the others are empty. A touch turns off
 * scrolling on the presenter's shared data. An item click also turns off auto-scroll, finds the
 * media at the presenter's current page, forwards the click to the presenter's interaction and
 * then tracks it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction

class CarouselInteraction(val presenter: V2ImageTextType57ViewHolder) : CarouselGalleryView.CarouselGalleryInteraction {

    override fun updateCarousalGalleryCurrentItemId(
        carouselGalleryId: String?,
        swipe: Boolean?
    ) {

    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {

        // Posting puts the MultiActionRunnable on the view's message queue, so it runs after this
        // click handler returns rather than inside it.
        presenter.view.post(MultiActionRunnable(presenter, 23))
        // These flags are written on presenter.data, so they stay with that data object. When data
        // is null, nothing changes.
        presenter.data?.carouselData?.shouldAutoScroll = false
        presenter.data?.enableScrolling = false

        // media is null when data or its mediaCarousel is null. The later steps still run and
        // receive that null.
        val index = presenter.getCurrentPageIndex()
        val media = presenter.data?.mediaCarousel?.let { list ->
            ListUtils2.getSafely(index, list)
        }

        (presenter.interaction as? BaseInteraction)?.onRestaurantClick(
            presenter.data,
            media?.clickAction,
            presenter.data?.secondaryClickAction
        )
        // A media item without its own tracking list takes the snippet-level list. This mutates
        // the item, so later clicks on it keep that list.
        if (media?.trackingDataList == null) {
            media?.trackingDataList = presenter.data?.trackingDataList
        }
        // The media is passed to trackClick as-is, possibly null. A null provider or
        // trackingProvider skips tracking.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(media)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        rvData: UniversalRvData?
    ) {
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        galleryData: ZCarouselGalleryRvData?
    ) {
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
    }

    /**
     * A touch only stops scrolling and leaves shouldAutoScroll unchanged, unlike an item click.
     */
    override fun onCarouselTouch() {
        presenter.data?.enableScrolling = false
    }

    override fun onVideoCarouselPositionChange(
        currentSnippetId: String?,
        isPlaying: Boolean,
        currentPosition: Long
    ) {
    }

    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
    }

    override fun pushTrackingEvent(eventName: String, trackingInfo: List<String>?) {
    }

    override fun onCarouselType9ItemRatingClicked(
        index: Int,
        actionData: ActionItemData?
    ) {

    }

    override fun onCarouselBottomRightTagClicked(
        clickAction: ActionItemData?,
        data: ZCarouselGalleryRvData?,
        clickTrackingData: ClickTrackable?
    ) {

    }

    override fun onVideoSoundToggled(isMuted: Boolean) {

    }
}
