/*
 * Forwards stepper button events for a recommended item to the listener of a
 * MenuRecommendationItemView. Increment and decrement send the bound menuItemData, its position in
 * the recommendation list (0 when missing) and its source to addItem or removeItem, and do nothing
 * when no item is bound. A failed increment reports the item id through onMaxQuantityReached.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

class RecommendedItemStepperListener(
    val viewHolder: MenuRecommendationItemView
) : ZStepper.StepperListener {

    override fun onDecrement() {
        // Remove the recommended item through the view holder's listener
        viewHolder.menuItemData?.let { menuItemData ->
            viewHolder.let {
                it.listener.removeItem(menuItemData, it.menuItemData?.positionInRecommendationList ?: 0, viewHolder.menuItemData!!.source)
            }
        }
    }

    override fun onIncrementFail() {
        viewHolder.listener.onMaxQuantityReached(MenuRecommendationItemView.getMenuItemIdFrom(viewHolder))
    }

    override fun onIncrement() {
        // Add the recommended item through the view holder's listener
        viewHolder.menuItemData?.let { menuItemData ->
            viewHolder.let {
                it.listener.addItem(menuItemData, null, it.menuItemData?.positionInRecommendationList ?: 0, viewHolder.menuItemData!!.source)
            }
        }
    }
}
