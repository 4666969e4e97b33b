/*
 * Forwards carousel gallery events from a type-8 restaurant card back to the card. Only an item
 * click and a touch do any work; every other callback of the interaction interface is left empty.
 * An item click posts a MultiActionRunnable for the card, switches off auto-scroll and scrolling
 * on the card's current data, tracks the click and passes the card's click action to the card's
 * interaction listener. A touch only switches off scrolling, which V2Type8ViewRenderer checks
 * before it reacts to visibility payloads.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem

/**
 * Holds the card it serves, so every callback reads and changes that card's currentData.
 */
class V2Type8CarouselListener(val card: V2ResCardType8View) : CarouselGalleryView.CarouselGalleryInteraction {
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        card.post(MultiActionRunnable(card, 28))
        // Clearing both flags keeps later CompletelyVisiblePayload rebinds from restarting
        // auto-scroll after the user has picked an item, because the renderer only acts while
        // enableScrolling is true.
        card.currentData?.carouselData?.shouldAutoScroll = false
        card.currentData?.enableScrolling = false
        // The click is tracked against the whole card data, not the gallery item. If there is no
        // provider or tracking provider, the safe-call chain skips tracking.
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(card.currentData)
        // The card's own click action is sent, which may be null. The clicked gallery item is not
        // passed on.
        card.interaction?.onV2ResCardType8Clicked(card.currentData?.clickAction)
    }

    override fun toggleCarouselAutoScroll(hasStoppedAutoScroll: ActionItemData?) {

    }

    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun onVideoCarouselPositionChange(videoId: String?, isMuted: Boolean, currentPosition: Long) {

    }

    override fun onVideoSoundToggled(isMuted: Boolean) {

    }

    override fun onCarouselGalleryItemActionButtonClicked(item: ActionItemData?, snippetData: UniversalRvData?) {

    }

    override fun onToggleInteracted(toggle: ToggleButtonData?, sourceId: String) {
        
    }

    override fun onCarouselBottomRightTagClicked(item: ActionItemData?, snippetData: ZCarouselGalleryRvData?, clickTrackable: ClickTrackable?) {
        
    }

    override fun onCarouselItemButtonClicked(item: ActionItemData?) {
        
    }

    override fun onCarouselCloseIconClicked(closeActionItemData: ActionItemData?, carouselGalleryRvData: ZCarouselGalleryRvData?) {
        
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, actionItemData: ActionItemData?) {
        
    }

    override fun onCarouselTouch() {
        // Unlike an item click, a touch leaves shouldAutoScroll as it is and only blocks
        // visibility-driven changes to it.
        card.currentData?.enableScrolling = false
    }

    override fun pushTrackingEvent(eventName: String, trackingData: List<String>?) {

    }

    override fun updateCarousalGalleryCurrentItemId(id: String?, isVideo: Boolean?) {

    }
}
