/*
 * Passes row events from the out-of-stock recommendation list to the fragment's view model:
 * impressions, adds, removes and max-quantity hits are forwarded, and every other callback either
 * does nothing or returns a fixed answer. Each forward uses a safe call on fragment.viewModel, so
 * an event that arrives while the fragment has no view model is dropped.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartOosItemListener(private val fragment: CartOosRecommendationFragment) :
    MenuItemViewHolder.MenuItemActionListener {
    /**
     * Returns the same value for every row, so the more-count view is never turned off here;
     * shouldShowItemDetails below likewise answers false for every item.
     */
    override fun shouldShowMoreCountView(): Boolean {
        return true
    }

    override fun shouldShowItemDetails(item: MenuItemData): Boolean {
        return false
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {
    }

    override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
       fragment.viewModel?.trackImpression(item)
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
    }

    override fun onItemViewed(menuItemData: MenuItemData) {
    }

    override fun onMenuItemDescriptionExpanded(item: MenuItemData) {
    }

    /**
     * Only the menu item reaches onAddToCart; orderItem, position and eventSource are ignored, so
     * the view model cannot tell where the add came from.
     */
    override fun addItem(item: MenuItemData, orderItem: OrderItem?, position: Int, eventSource: String) {

            fragment.viewModel?.onAddToCart(item)

    }

    override fun onFavoriteButtonClicked(
        item: MenuItemData,
        position: Int,
        data: SocialButtonData?
    ) {
    }

    override fun onShareButtonClicked(
        itemId: String,
        position: Int,
        socialButtonData: SocialButtonData
    ) {
    }

    override fun onARButtonShown(data: MenuItemData?) {
    }

    override fun onARButtonClicked(data: MenuItemData?) {
    }

    override fun onMenuItemClicked(item: MenuItemData, position: Int) {

    }

    override fun showToolTip(text: String?, targetView: View?) {}

    override fun onMenuItemRatingTapped(item: MenuItemData) {}

    /**
     * As with addItem, position and eventSource are dropped and only the item is passed on.
     */
    override fun removeItem(item: MenuItemData, position: Int, eventSource: String) {

            fragment.viewModel?.onRemoveFromCart(item)
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {}

    /**
     * Only the item id is passed on, not the item data.
     */
    override fun onMaxQuantityReached(itemId: String) {

            fragment.viewModel?.showMaxQuantityMessage(itemId)

    }

    override fun onBottomButtonClicked(itemData: MenuItemData?, actionItemData: ActionItemData?) {}
}
