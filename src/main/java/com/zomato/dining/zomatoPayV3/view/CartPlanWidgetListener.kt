/*
 * Sends both plan widget callbacks, bottom-right button and sub-item button, unchanged to the cart
 * fragment's view model, so the action data alone decides each press's effect.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetViewHolder.PlanWidgetActionListener

class CartPlanWidgetListener(
    private val fragment: ZomatoPayV3CartFragment
): PlanWidgetActionListener {
    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        fragment.viewModel.handleClickAction(data)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        fragment.viewModel.handleClickAction(data)
    }
}
