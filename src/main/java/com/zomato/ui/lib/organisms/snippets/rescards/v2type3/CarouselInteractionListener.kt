/*
 * Handles gallery callbacks for the type 3 restaurant card carousel, of which only item clicks and
 * touches have effect and the rest are empty. An item click posts a runnable to the card view and
 * turns off auto-scroll and scrolling on the card's current data. It then takes the media at the
 * card's normalised index and hands the card data, that media's click action and the card's
 * secondary click action to the restaurant click interaction, then tracks the click. A touch only
 * turns off scrolling.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/**
 * Each handler reads carousel.currentCarouselData at call time rather than caching it, so it acts
 * on whatever data is bound when the event arrives.
 */
internal class CarouselInteractionListener(@JvmField val carousel: ZV2ResCardCarouselType3) :
    CarouselGalleryView.CarouselGalleryInteraction {
  /**
   * Views are not handled for this card.
   */
  override fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {}
  override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
    // View.post queues the runnable to run after this callback returns rather than inside it.
    carousel.post(MultiActionRunnable(carousel, 27))
    val currentCarouselData = carousel.currentCarouselData
    // A null currentCarouselData skips both this flag and enableScrolling below; auto-scroll lives
    // on the nested carouselData, while scrolling is on the card data itself.
    currentCarouselData?.carouselData?.shouldAutoScroll = false
    carousel.currentCarouselData?.enableScrolling = false
    // Carousel positions are read through the normalised index so they match entries in
    // mediaCarousel.
    val normalizedPosition = carousel.normalisedCurrentIndex
    // currentMedia is null when no data is bound or mediaCarousel is null. In that case the
    // primary click action passed on is null, while the secondary click action still comes from
    // the card data. The click is forwarded only when restaurantInteraction is a
    // RestaurantClickInteraction; otherwise the cast yields null and nothing is called.
    val currentMedia: MediaSnippetType1Data? =
        carousel.currentCarouselData
            ?.mediaCarousel
            ?.let { ListUtils2.getItemSafely(normalizedPosition, it) }
    (carousel.restaurantInteraction as? RestaurantClickInteraction)?.onRestaurantClick(
        carousel.currentCarouselData,
        currentMedia?.clickAction,
        carousel.currentCarouselData?.secondaryClickAction
    )
    // Tracking runs even when no interaction was forwarded, and it receives currentMedia, which
    // may be null.
    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(currentMedia)
  }

  override fun onCarouselItemButtonClicked(actionData: ActionItemData?) {}
  override fun onCarouselBottomRightTagClicked(
      actionData: ActionItemData?,
      carouselData: ZCarouselGalleryRvData?,
      impr: ClickTrackable?
  ) {}

  override fun onCarouselCloseIconClicked(
      actionData: ActionItemData?,
      carouselData: ZCarouselGalleryRvData?
  ) {}

  override fun onCarouselGalleryItemActionButtonClicked(
      actionData: ActionItemData?,
      universalRvData: UniversalRvData?
  ) {}

  override fun onToggleInteracted(
      toggleButtonData: ToggleButtonData?,
      sourceId: String
  ) {}

  override fun onCarouselType9ItemRatingClicked(position: Int, actionData: ActionItemData?) {
    /*do nothing*/
  }

  override fun onVideoSoundToggled(isSoundMuted: Boolean) {}
  /**
   * Unlike an item click, a touch leaves shouldAutoScroll unchanged and only clears
   * enableScrolling.
   */
  override fun onCarouselTouch() {
    carousel.currentCarouselData?.enableScrolling = false
  }

  override fun updateCarousalGalleryCurrentItemId(itemId: String?, isCurrentPageVisible: Boolean?) {}
  override fun onVideoCarouselPositionChange(
      videoId: String?,
      isVideoFinishedPlaying: Boolean,
      currentPosition: Long
  ) {}

  override fun pushTrackingEvent(
      eventName: String,
      eventPayloadList: List<String>?
  ) {}

  override fun onVideoPlaybackEnded(url: String) {}
  override fun toggleCarouselAutoScroll(actionData: ActionItemData?) {}
}
