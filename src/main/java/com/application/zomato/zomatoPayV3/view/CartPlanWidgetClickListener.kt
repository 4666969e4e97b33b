/*
 * Sends both plan widget button taps, the bottom-right button and a sub-item button, to the
 * fragment's view model, which shows the action dialog for the given data.
 */
package com.application.zomato.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetViewHolder

class CartPlanWidgetClickListener(private val fragment: ZomatoPayV3CartFragment) : PlanWidgetViewHolder.PlanWidgetActionListener {
    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        fragment.viewModel.showActionDialog(data)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        fragment.viewModel.showActionDialog(data)
    }
}
