/*
 * Reacts to taps and touches on the type-14 restaurant card carousel by freezing its scrolling and
 * reporting the click. A tap on a gallery item posts an action to the card view and switches off
 * both auto-scroll and manual scrolling in the card's data. It then sends a click tracking event
 * for the media item currently shown and tells the card a restaurant click happened. A touch only
 * switches off scrolling, and the other interaction callbacks return Unit and change nothing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem

class CarouselEventHandler(
    val carouselView: ResCardCarouselType14View
) : CarouselGalleryView.CarouselGalleryInteraction {
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // The runnable goes onto the view's message queue, so it runs after the current touch
        // handling finishes rather than inside this call.
        carouselView.post(ViewActionRunnable(carouselView, 18))
        carouselView.data?.carouselData?.shouldAutoScroll = false
        carouselView.data?.enableScrolling = false

        // push tracking event
        val normalisedIndex = carouselView.normalisedCurrentIndex
        // Null when the card has no data or no mediaCarousel; otherwise it is the media item at
        // the view's normalised current index, and it is passed to trackClick even when null.
        val snippetType1Data = carouselView.data?.mediaCarousel?.let { ListUtils2.getSafely(normalisedIndex, it) }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetType1Data)
        carouselView.notifyRestaurantClick(true)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionItemData: ActionItemData?,
        universalData: UniversalRvData?
    ) = Unit

    override fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) = Unit

    override fun onToggleInteracted(
        toggleData: ToggleButtonData?,
        sourceId: String
    ) = Unit

    override fun onVideoCarouselPositionChange(videoId: String?, isVisible: Boolean, position: Long) = Unit

    override fun onVideoSoundToggled(isMuted: Boolean) = Unit

    override fun onVideoPlaybackEnded(url: String) = Unit

    override fun toggleCarouselAutoScroll(actionItemData: ActionItemData?) = Unit

    /**
     * Unlike an item click, a touch leaves shouldAutoScroll untouched and only turns off
     * enableScrolling.
     */
    override fun onCarouselTouch() {
        carouselView.data?.enableScrolling = false
    }

    override fun pushTrackingEvent(eventName: String, list: List<String>?) = Unit

    override fun onCarouselBottomRightTagClicked(
        actionItemData: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        trackable: ClickTrackable?
    ) = Unit

    override fun onCarouselCloseIconClicked(
        actionItemData: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?
    ) = Unit

    override fun onCarouselType9ItemRatingClicked(rating: Int, actionItemData: ActionItemData?) = Unit

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, isCurrent: Boolean?) = Unit

    override fun onCarouselItemButtonClicked(actionItemData: ActionItemData?) = Unit
}
