/*
 * Routes menu list events to their handlers. Item taps, add and remove, viewport exit, AR and
 * item-view events go straight to the MenuFragmentViewModel given at construction. Snippet updates
 * go to the hosting activity only when it implements UpdateSnippetListener. Max-quantity messages
 * become a short toast. About a dozen callbacks are empty and both display checks return true.
 * Because the class is open and override members stay open, a subclass can replace any of them.
 */
package com.library.zomato.ordering.menucart.helpers

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetListener

/**
 * The menu list's interaction: snippet clicks go through SnippetInteractionProvider, menu item
 * rows are forwarded to the menu view model, and snippet updates go to the hosting activity.
 */
open class MenuRvInteractionImpl(
    activity: FragmentActivity,
    interactionSource: String,
    val viewmodel: MenuFragmentViewModel
) : SnippetInteractionProvider(activity, interactionSource), MenuItemViewHolderListener, MenuFragment.MenuInteraction {

    /**
     * Action items are not handled here; the call and its result go to the view model.
     */
    fun handleActionItemData(actionItemData: ActionItemData) = viewmodel.handleActionItem(actionItemData)

    /**
     * The cast is a safe cast: if the activity does not implement UpdateSnippetListener, the
     * update is dropped without error. oldSnippetId is not passed on.
     */
    override fun triggerSnippetUpdateAction(action: UpdateSnippetActionData, oldSnippetId: String?) {
        (activity as? UpdateSnippetListener)?.updateSnippet(action)
    }

    /**
     * actionSourceType is ignored, and no action item is given, so every source of the click
     * reaches the same view model call.
     */
    override fun onMenuItemClicked(menuItemData: MenuItemData, actionSourceType: Int) =
        viewmodel.onMenuItemActionClicked(menuItemData, null)

    /**
     * An image tap is treated like a row tap; position and isExpanded are not used.
     */
    override fun onMenuItemImageClicked(item: MenuItemData, position: Int, isExpanded: Boolean) =
        viewmodel.onMenuItemActionClicked(item, null)

    override fun onBottomButtonClicked(menuItemData: MenuItemData?, actionItemData: ActionItemData?) {
        // With a null menuItemData nothing happens; a null actionItemData is still passed through
        // to the view model.
        menuItemData?.let { viewmodel.onMenuItemActionClicked(it, actionItemData) }
    }

    /**
     * Source and sourceDetail are forwarded unchanged so the view model can attribute the add.
     */
    override fun addItem(itemData: MenuItemData, aggregatorCart: OrderItem?, source: Int, sourceDetail: String) =
        viewmodel.addItem(itemData, aggregatorCart, source, sourceDetail)

    override fun removeItem(itemData: MenuItemData, source: Int, sourceDetail: String) =
        viewmodel.removeItem(itemData, source, sourceDetail)

    override fun onMaxQuantityReached(message: String) {
        // Shows the message for the short toast duration, using the activity as context.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onMenuItemExitedFromViewPort(menuItemData: MenuItemData) =
        viewmodel.onMenuItemExitedFromViewPort(menuItemData)

    override fun onARButtonClicked(menuItemData: MenuItemData?) = viewmodel.onARButtonClicked(menuItemData)

    override fun onItemViewed(menuItemData: MenuItemData) = viewmodel.onItemViewed(menuItemData)

    /**
     * Always true here, so every row shows its more-count view unless a subclass overrides this.
     */
    override fun shouldShowMoreCountView(): Boolean = true

    /**
     * Always true, so item details are shown for every row.
     */
    override fun shouldShowItemDetails(itemData: MenuItemData): Boolean = true

    /**
     * The callbacks from here to the end are no-ops, so these events are ignored unless a subclass
     * overrides them.
     */
    override fun onMenuItemDescClicked(menuItemData: MenuItemData?) {}

    override fun onMenuItemDescriptionExpanded(itemData: MenuItemData) {}

    override fun showToolTip(content: String?, anchorView: View?) {}

    override fun onMenuItemEnteredToViewPort(menuItemData: MenuItemData) {}

    override fun showLikeShareAnimation(menuItemData: MenuItemData?) {}

    override fun onMenuItemRatingTapped(menuItemData: MenuItemData) {}

    override fun onARButtonShown(menuItemData: MenuItemData?) {}

    override fun onFavoriteButtonClicked(menuItemData: MenuItemData, source: Int, buttonData: SocialButtonData?) {}

    override fun onShareButtonClicked(tabUniqueId: String, source: Int, socialButtonData: SocialButtonData) {}

    override fun onMenuCarouselItemSwiped(itemData: MenuItemDataWithCarousel, position: Int) {}

    override fun onMenuCarouselItemTap(itemData: MenuItemDataWithCarousel, selectedPosition: Int, shouldTrack: Boolean) {}

    override fun onMenuCarouselItemImpression(itemData: MenuItemDataWithCarousel, position: Int, shouldTrack: Boolean) {}
}
