/*
 * Reacts to touches and clicks on the carousel gallery inside a ResCardCarouselView by writing
 * flags into the card's data and forwarding clicks. Every other gallery callback is left empty. A
 * touch only turns off scrolling in the card data. An item click also turns off the carousel's
 * auto-scroll, tracks the media item at the card's current normalised index and reports a
 * restaurant click through the card.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider.TrackingProviderHelper
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/**
 * Every state change goes through cardView.cardData, so these writes do nothing while that data is
 * null.
 */
class ResCardCarouselListener(val cardView: ResCardCarouselView) :
    CarouselGalleryView.CarouselGalleryInteraction {
    /**
     * This override and the others up to onVideoPlaybackEnded have empty bodies, so gallery,
     * toggle, video and tracking events cause no change on this card.
     */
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
        // Scrolling is marked off in the card data as soon as the user touches the carousel,
        // before any click arrives.
        cardView.cardData?.enableScrolling = false
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        cardView.post(ViewActionRunnable(cardView, 17))
        // Once an item is clicked, auto-scroll and scrolling are both switched off in the data,
        // not on the view.
        cardView.cardData?.carouselData?.shouldAutoScroll = false
        cardView.cardData?.enableScrolling = false
        // The normalised index picks the media entry; if mediaCarousel is null, clickActionData is
        // null without any lookup.
        val position = cardView.getNormalisedCurrentIndex()
        val clickActionData: MediaSnippetType1Data? =
            cardView.cardData?.mediaCarousel?.let { ListUtils2.getSafely(position, it) }

        // Tracking runs only when both the global provider and its tracking provider exist; the
        // media data is passed as is, even when null.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.also {
            TrackingProviderHelper.trackEvent(it, clickActionData)
        }

        // The click is reported last, after the data flags and tracking have been handled.
        cardView.notifyRestaurantClick(true)
    }

}
