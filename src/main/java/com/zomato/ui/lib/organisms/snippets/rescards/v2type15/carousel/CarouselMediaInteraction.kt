/*
 * The class holds the card view, not its data, so each callback reads whatever data the card has
 * bound at call time. With no data bound, the page is read as 0 and the flag writes are skipped by
 * the safe calls.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/**
 * Gallery callbacks of a type 15 carousel card: a touch stops the card's scrolling, and an item
 * click stops auto scroll, tracks the media shown and reports a restaurant click with it. The
 * other callbacks have no effect here.
 */
class CarouselMediaInteraction(val cardView: CarouselResCardType15) :
    CarouselGalleryView.CarouselGalleryInteraction {
    override fun onCarouselBottomRightTagClicked(
        actionItemData: ActionItemData?,
        galleryData: ZCarouselGalleryRvData?,
        clickTrackable: ClickTrackable?
    ) {
    }

    override fun onCarouselCloseIconClicked(
        actionItemData: ActionItemData?,
        galleryData: ZCarouselGalleryRvData?
    ) {
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionItemData: ActionItemData?,
        rvData: UniversalRvData?
    ) {
    }

    override fun onCarouselGalleryViewed(galleryData: ZCarouselGalleryRvData?) {
    }

    override fun onCarouselItemButtonClicked(actionItemData: ActionItemData?) {
    }

    override fun onCarouselType9ItemRatingClicked(rating: Int, actionItemData: ActionItemData?) {
    }

    override fun onToggleInteracted(toggleData: ToggleButtonData?, sourceId: String) {
    }

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, isCurrent: Boolean?) {
    }

    override fun toggleCarouselAutoScroll(actionItemData: ActionItemData?) {
    }

    override fun onVideoSoundToggled(isSoundOn: Boolean) {
    }

    override fun onVideoCarouselPositionChange(
        videoId: String?,
        isPlaying: Boolean,
        totalView: Long
    ) {
    }

    override fun pushTrackingEvent(eventName: String, trackingData: List<String>?) {
    }

    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun onCarouselTouch() {
        // Only the data flag changes, so it holds across rebinds. The view's auto scroll is left
        // alone here, unlike on an item click.
        cardView.cardData?.enableScrolling = false
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // Both the live view's auto scroll and the data flag are turned off, so neither the
        // current view nor a rebind of this data starts scrolling again.
        cardView.setAutoScrollEnabled(false)
        cardView.cardData?.enableScrolling = false
        // A missing page counts as 0 and goes through the card's normaliseIndex before it is used
        // to pick media.
        val position = cardView.normaliseIndex(cardView.cardData?.currentSelectedPage ?: 0)
        val media: MediaSnippetType1Data? =
            cardView.cardData?.mediaCarousel?.let { ListUtils2.getSafely(position, it) }
        // Both the provider and its trackingProvider are nullable; if either is missing, no click
        // is tracked.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(media)
        // Runs even when media is null, so the restaurant click is reported whether or not
        // tracking happened.
        cardView.notifyRestaurantClick(true)
    }
}
