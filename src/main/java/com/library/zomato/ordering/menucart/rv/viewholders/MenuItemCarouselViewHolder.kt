/*
 * Shows a menu item's media as an image pager within the image item holder, with an overflow dot
 * indicator and timed auto-scroll. bind reads the carousel data and keeps only its ImageData
 * media. The updateImageLayout override rebuilds the pager adapter at the collapsed or expanded
 * size and restores the page stored on the item data. Auto-scroll is a runnable on a main-thread
 * handler that re-posts itself. It is started or stopped by layout updates, pause requests and
 * window attach or detach, and each start is gated by flags on the item data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

class MenuItemCarouselViewHolder(
    itemView: View,
    viewModel: MenuItemVM,
    listener2: MenuItemImageViewHolder.ImageItemListener
) : MenuItemImageViewHolder(
    itemView,
    viewModel,
    object : MenuItemImageViewHolder.ImageItemListener {
        override fun addItem(item: MenuItemData, extraItems: OrderItem?, buttonPosition: Int, source: String) {
            listener2.addItem(item, extraItems, buttonPosition, source)
        }

        override fun removeItem(item: MenuItemData, source: Int, sourceDetail: String) {
            listener2.removeItem(item, source, sourceDetail = "menu")
        }

        override fun showToolTip(text: String?, view: View?) {
            listener2.showToolTip(text, view)
        }

        override fun shouldShowItemDetails(item: MenuItemData): Boolean {
            return listener2.shouldShowItemDetails(item)
        }

        override fun onMenuItemDescClicked(data: MenuItemData?) {
            listener2.onMenuItemDescClicked(data)
        }

        override fun onBottomButtonClicked(data: MenuItemData?, actionData: ActionItemData?) {
            listener2.onBottomButtonClicked(data, actionData)
        }

        override fun onMenuItemImageClicked(item: MenuItemData, buttonPosition: Int, carouselClicked: Boolean) {
            listener2.onMenuItemImageClicked(item, buttonPosition, carouselClicked)
        }

        override fun onMenuItemDescriptionExpanded(item: MenuItemData) {
            listener2.onMenuItemDescriptionExpanded(item)
        }

        override fun onMenuItemRatingTapped(item: MenuItemData) {
            listener2.onMenuItemRatingTapped(item)
        }

        override fun onMaxQuantityReached(itemId: String) {
            listener2.onMaxQuantityReached(itemId)
        }

        override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
            listener2.onMenuItemEnteredToViewPort(item)
        }

        override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
            listener2.onMenuItemExitedFromViewPort(item)
        }

        /**
         * A carousel item reports the page it is showing rather than the adapter position. For
         * example, page 2 is reported even if the row sits at position 5; other items keep the
         * position they were given.
         */
        override fun onMenuItemClicked(item: MenuItemData, position: Int) {
            listener2.onMenuItemClicked(item, (item as? MenuItemDataWithCarousel)?.carouselCurrentPosition ?: position)
        }

        override fun showLikeShareAnimation(data: MenuItemData?) {
            listener2.showLikeShareAnimation(data)
        }

        override fun onShareButtonClicked(itemId: String, position: Int, socialButtonData: SocialButtonData) {
            listener2.onShareButtonClicked(itemId, position, socialButtonData)
        }

        override fun onFavoriteButtonClicked(item: MenuItemData, position: Int, socialButtonData: SocialButtonData?) {
            listener2.onFavoriteButtonClicked(item, position, socialButtonData)
        }

        override fun shouldShowMoreCountView(): Boolean {
            return listener2.shouldShowMoreCountView()
        }

        override fun onMenuCarouselItemImpression(
            item: MenuItemDataWithCarousel,
            position: Int,
            isAutoScroll: Boolean
        ) {
            listener2.onMenuCarouselItemImpression(item, position, isAutoScroll)
        }

        override fun onMenuCarouselItemTap(
            item: MenuItemDataWithCarousel,
            position: Int,
            isAutoScroll: Boolean
        ) {
            listener2.onMenuCarouselItemTap(item, position, isAutoScroll)
        }

        override fun onMenuCarouselItemSwiped(item: MenuItemDataWithCarousel, newPosition: Int) {
            listener2.onMenuCarouselItemSwiped(item, newPosition)
        }

        override fun onItemViewed(menuItemData: MenuItemData) {
            listener2.onItemViewed(menuItemData)
        }

        override fun onARButtonClicked(data: MenuItemData?) {
            listener2.onARButtonClicked(data)
        }

        override fun onARButtonShown(data: MenuItemData?) {
            listener2.onARButtonShown(data)
        }
    }
) {

    val viewPager: NoSwipeViewPager = itemView.findViewById(R.id.image_view)
    private val pagerIndicator: OverflowPagerIndicatorV2 = itemView.findViewById(R.id.overflowCarouselPagerIndicator)
    // Each run posts the next one, so the pager moves one page every 2 seconds until stopped.
    private val autoScrollDelayMs: Long = 2000L
    // The handler uses the main looper, so the runnable changes the pager on the UI thread.
    // stopAutoScroll clears everything queued on this handler.
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable: ScrollRunnable = ScrollRunnable()

    // Clips the pager to rounded corners and gives it the collapsed size before any bind. The page
    // listener keeps carouselItem's position in step with the pager, which lets updateImageLayout
    // restore the page after replacing the adapter.
    init {
        val context = viewPager.context
        val cornerRadius = ViewUtils.dimenToPixels(R.dimen.sushi_corner_radius, context)
        val context1 = viewPager.context
        ViewUtils.setOutlineClipped(cornerRadius, ViewUtils.dimenToPixels(R.dimen.dimen_point_five, context1), viewPager)
        val layoutParams: ViewGroup.LayoutParams = imageLayoutParams
        val height = collapsedImageHeight
        layoutParams.height = height
        layoutParams.width = collapsedImageWidth
        viewPager.layoutParams = layoutParams
        UiViewUtils.setViewPagerScroller(viewPager, 700)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // no - op
            }

            // Saves the page on the item data so it survives a rebind, and requests the image
            // after it. A swipe is reported only when isAutoScrollCancelledByTouch is set on the
            // item.
            override fun onPageSelected(position: Int) {
                val carouselData = carouselItem
                carouselData?.carouselCurrentPosition = position
                loadImage(position + 1, true)
                if (carouselData?.isAutoScrollCancelledByTouch == true) {
                    carouselData.let { listener2?.onMenuCarouselItemSwiped(it, it.carouselCurrentPosition) }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no - op
            }
        })
    }

    // Advances one page, then calls startAutoScroll to queue the next run. The loop therefore
    // continues until stopAutoScroll removes the pending callback.
    inner class ScrollRunnable: Runnable {
        override fun run() {
            viewPager.currentItem += 1
            startAutoScroll()
        }
    }

    // Sets carouselItem and imageList before delegating to super.bind, so both hold this item's
    // values for anything the base bind triggers. Media whose mediaData is not ImageData is
    // dropped, and an item that is not a carousel item gets an empty list.
    override fun bind(data: MenuItemData?) {
        carouselItem = data as? MenuItemDataWithCarousel
        imageList = carouselItem?.media
            ?.mapNotNull { it.mediaData as? ImageData } ?: emptyList()
        super.bind(data)
    }

    // Null when the bound item is not a MenuItemDataWithCarousel; shouldAutoScroll and
    // setAutoScrollPaused then do nothing.
    internal var carouselItem: MenuItemDataWithCarousel? = null

    var imageList: List<ImageData> = emptyList()

    // Picks the size for the expanded or collapsed state and resizes the stepper and image. It
    // then rebuilds the pager adapter at that size, restores the saved page, and turns swiping,
    // the indicator and auto-scroll on or off from the item's flags.
    override fun updateImageLayout(expanded: Boolean, animate: Boolean) {
        val newImageHeight = if(expanded) expandedImageHeight else collapsedImageHeight
        val newImageWidth = if(expanded) expandedImageWidth else collapsedImageWidth

        if (expanded) {
            dishStepperContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            dishStepperContainer.gravity = Gravity.END
        } else {
            dishStepperContainer.layoutParams.width = ResourceUtils.getDimenPixelSize(R.dimen.v17_menu_grid_item_image_width)
            dishStepperContainer.gravity = Gravity.CENTER
        }

        val layoutParams: ViewGroup.LayoutParams = imageLayoutParams
        layoutParams.height = newImageHeight
        layoutParams.width = newImageWidth

        imageView.apply {
            val radius = ViewUtils.dimenToPixels(R.dimen.sushi_corner_radius, context)
            val borderWidth = ViewUtils.dimenToPixels(R.dimen.dimen_point_five, context)
            ViewUtils.setOutlineClipped(radius, borderWidth, this)
        }

        applyStepperLayout(expanded)

        // The saved page is read before the adapter is replaced and reapplied afterwards without
        // animation. Unbound or new items start at page 0.
        val currentPosition = carouselItem?.carouselCurrentPosition ?: 0

        viewPager.adapter = ImageCarouselAdapter(this, newImageHeight, newImageWidth, expanded)

        viewPager.setCurrentItem(currentPosition, false)

        if (carouselItem?.isCarouselFeatureEnabled == true){
            viewPager.isSwipeable = true
            pagerIndicator.attachToViewPager(viewPager)
            pagerIndicator.requestLayout()
            pagerIndicator.onSizeChanged(currentPosition, false)
            pagerIndicator.visibility = View.VISIBLE
            carouselItem?.let { listener2?.onMenuCarouselItemImpression(it, it.carouselCurrentPosition, expanded) }
        } else {
            viewPager.isSwipeable = false
            pagerIndicator.detachFromViewPager()
            pagerIndicator.visibility = View.GONE
        }

        // Auto-scroll starts only when every flag checked by shouldAutoScroll allows it.
        if (shouldAutoScroll()){
            startAutoScroll()
        }

        loadImage(currentPosition + 1, expanded)
    }

    // Returns false when no carousel item is bound. Otherwise the feature, state and enabled flags
    // must all be set, and the touch-cancel and pause flags must both be clear.
    fun shouldAutoScroll(): Boolean{
        val carouselData = carouselItem ?: return false
        return carouselData.isCarouselFeatureEnabled
                && carouselData.carouselAutoScrollState
                && carouselData.isCarouselAutoScrollEnabled
                && !carouselData.isAutoScrollCancelledByTouch
                && !carouselData.isCarouselAutoScrollPaused
    }

    // Ignored when no carousel item is bound or the carousel or its auto-scroll state is off.
    // Otherwise the pause flag is stored on the item data, so a later shouldAutoScroll check, such
    // as on re-attach, also respects it.
    fun setAutoScrollPaused(paused: Boolean) {
        val carouselData = carouselItem ?: return
        if (!carouselData.carouselAutoScrollState || !carouselData.isCarouselFeatureEnabled) return
        carouselData.isCarouselAutoScrollPaused = paused
        if (paused)
            stopAutoScroll()
        else
            startAutoScroll()
    }

    // number indexes imageList, and an out-of-range value such as the page after the last returns
    // without loading. The URL is resized to the chosen state's size. FIT_CENTER is kept, and
    // every other scale type becomes CENTER_CROP.
    fun loadImage(number: Int, expanded: Boolean) {
        val imageListItem = imageList.getOrNull(number) ?: return
        val newImageHeight = if(expanded) expandedImageHeight else collapsedImageHeight
        val newImageWidth = if(expanded) expandedImageWidth else collapsedImageWidth

        val imageUrl = ZUtil.getResizedImageUrl(
            newImageHeight, newImageWidth, imageListItem.url)
        ZImageLoader.loadWithScaleType(
            imageUrl,
            8,
            if (imageListItem.scaleType == ScaleType.FIT_CENTER) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP,
            ZImageLoader.ImageSize(newImageWidth, newImageHeight)
        )
    }

    fun stopAutoScroll(){
        // Passing null removes every callback and message on this handler, not just the scroll
        // runnable.
        handler.removeCallbacksAndMessages(null)
    }

    fun startAutoScroll() {
        // Clears any pending run first, so repeated calls leave at most one advance scheduled.
        stopAutoScroll()
        handler.postDelayed(autoScrollRunnable, autoScrollDelayMs)
    }

    override fun onAttachToWindow() {
        super.onAttachToWindow()
        if (shouldAutoScroll())
            startAutoScroll()
    }

    // Removes the pending advance so the runnable stops moving a pager that has left the window;
    // onAttachToWindow restarts it if the flags still allow.
    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        stopAutoScroll()
    }

    companion object {
        const val NONE = 0
    }
}
