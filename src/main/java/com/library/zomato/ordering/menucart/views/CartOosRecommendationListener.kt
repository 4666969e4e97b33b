/*
 * Handles item events from the cart's out-of-stock recommendation list by passing a few of them to
 * the owning fragment's view model and ignoring the rest. Taps and image taps are tracked,
 * entering the viewport records an impression, and add, remove and max-quantity events turn into
 * cart calls. Each forwarded call goes through fragment.viewModel with a safe call, so events are
 * dropped while it is null.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Listener implementation for interactions on RV Items
 */
class CartOosRecommendationListener(val fragment: CartOosRecommendationFragment) : MenuItemImageViewHolder.ImageItemListener {

    override fun onMenuItemRatingTapped(item: MenuItemData) {

    }

    override fun shouldShowItemDetails(item: MenuItemData): Boolean {
        return false
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {
    }

    /**
     * A plain tap is only tracked; unlike an image tap, it posts no customisation event.
     */
    override fun onMenuItemClicked(item: MenuItemData, pos: Int) {
        this.fragment.viewModel?.trackTap(item)

    }

    /**
     * The view model is read once, and tracking runs before the customisation event on that same
     * instance.
     */
    override fun onMenuItemImageClicked(item: MenuItemData, pos: Int, shouldShowLikedShareAnimation: Boolean) {
        this.fragment.viewModel?.let {
            it.trackTap(item)
            it.postCustomisationEvent(item)
        }
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {
    }

    override fun onBottomButtonClicked(data: MenuItemData?, actionData: ActionItemData?) {
    }

    /**
     * Leaving the viewport is ignored, so only entries produce impressions.
     */
    override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
        this.fragment.viewModel?.trackImpression(item)
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
    }

    override fun onItemViewed(menuItemData: MenuItemData) {
    }

    override fun shouldShowMoreCountView(): Boolean {
        return true
    }

    /**
     * Only the menu item is passed on; orderItem, pos and source are ignored.
     */
    override fun addItem(item: MenuItemData, orderItem: OrderItem?, pos: Int, source: String) {
        this.fragment.viewModel?.onAddToCart(item)
    }

    override fun removeItem(item: MenuItemData, pos: Int, type: String) {
        this.fragment.viewModel?.onRemoveFromCart(item)
    }

    /**
     * The view model decides how to show the limit for this item id.
     */
    override fun onMaxQuantityReached(itemId: String) {
        this.fragment.viewModel?.showMaxQuantityMessage(itemId)
    }

    override fun onFavoriteButtonClicked(item: MenuItemData, position: Int, socialButtonData: SocialButtonData?) {
    }

    override fun showToolTip(text: String?, view: View?) {
    }

    override fun onMenuCarouselItemTap(item: MenuItemDataWithCarousel, position: Int, flag: Boolean) {
    }

    override fun onMenuCarouselItemImpression(item: MenuItemDataWithCarousel, position: Int, flag: Boolean) {
    }

    override fun onMenuCarouselItemSwiped(item: MenuItemDataWithCarousel, position: Int) {
    }

    override fun onARButtonClicked(menuItemData: MenuItemData?) {
    }

    override fun onARButtonShown(menuItemData: MenuItemData?) {
    }

    override fun onMenuItemDescriptionExpanded(item: MenuItemData) {
    }

    /**
     * Delegates to the interface's default implementation.
     */
    override fun onShareButtonClicked(text: String, position: Int, socialButtonData: SocialButtonData) {
        super.onShareButtonClicked(text, position, socialButtonData)
    }
}
