/*
 * Handles item events in the menu stories screen by sending taps, adds and removes to the
 * fragment's view model, with the source tagged MENU_STORY. Rating taps are tracked through
 * MenuTrackingHelper, and the max-quantity event shows a toast built from the cart repository's
 * item data. Other callbacks are empty or return fixed answers, and view-model calls are skipped
 * while the view model is null.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.MenuTrackingHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData

class MenuStoriesItemListener(val fragment: MenuStoriesItemFragment) : MenuItemImageViewHolder.ImageItemListener {
    override fun onMenuItemRatingTapped(item: MenuItemData) {
        // resId is read through a safe call, so it is null when cartRepo is absent.
        MenuTrackingHelper.trackItemRatingTapped(fragment.cartRepo?.resId, item)
    }

    override fun shouldShowItemDetails(item: MenuItemData): Boolean {
        return false
    }

    /**
     * A tap and an image tap take the same path: the item is updated with the view model's current
     * selected category id.
     */
    override fun onMenuItemClicked(item: MenuItemData, pos: Int) {
        val viewModel = this.fragment.viewModel
        if (viewModel != null) {
            viewModel.updateItemWithDetails(item, null, viewModel.getSelectedCategoryId(), false, 0, "MENU_STORY")
        }
    }

    override fun onMenuItemImageClicked(item: MenuItemData, pos: Int, shouldShowLikedShareAnimation: Boolean) {
        val viewModel = this.fragment.viewModel
        if (viewModel != null) {
            viewModel.updateItemWithDetails(item, null, viewModel.getSelectedCategoryId(), false, 0, "MENU_STORY")
        }
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {
    }

    override fun onBottomButtonClicked(data: MenuItemData?, actionData: ActionItemData?) {
    }

    override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
    }

    override fun shouldShowMoreCountView(): Boolean {
        return true
    }

    /**
     * The incoming orderItem, pos and source are ignored; Int.MIN_VALUE is passed as the position
     * and MENU_STORY as the source.
     */
    override fun addItem(item: MenuItemData, orderItem: OrderItem?, pos: Int, source: String) {
        val viewModel = this.fragment.viewModel
        viewModel?.addItem(item, null, Int.MIN_VALUE, "MENU_STORY")
    }

    /**
     * Follows the same pattern as addItem: pos and type are replaced by Int.MIN_VALUE and
     * MENU_STORY.
     */
    override fun removeItem(item: MenuItemData, pos: Int, type: String) {
        val viewModel = this.fragment.viewModel
        viewModel?.removeItem(item, Int.MIN_VALUE, "MENU_STORY")
    }

    override fun onMaxQuantityReached(itemId: String) {
        // Looks the item up by id in cartRepo to read its maxQuantity, which fills the
        // max_cart_limit format string shown in a long toast.
        val data = this.fragment.cartRepo?.getMenuItem(itemId)
        Toast.makeText(fragment.activity, String.format(ResourceUtils.getString(R.string.max_cart_limit), data?.maxQuantity), Toast.LENGTH_LONG).show()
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

    override fun showLikeShareAnimation(data: MenuItemData?) {
    }

    override fun onMenuItemDescriptionExpanded(item: MenuItemData) {
    }

    override fun onItemViewed(menuItemData: MenuItemData) {
    }

    /**
     * Defers to the interface's default share handling.
     */
    override fun onShareButtonClicked(text: String, position: Int, socialButtonData: SocialButtonData) {
        super.onShareButtonClicked(text, position, socialButtonData)
    }
}
