/*
 * Sends both plan-widget button clicks, bottom-right and sub-item, unchanged to the cart view
 * model's action handler with null as the second argument. Clicks are dropped if there is no view
 * model.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetViewHolder

class PlanWidgetActionListener(private val fragment: BaseCartFragment) : PlanWidgetViewHolder.PlanWidgetActionListener {
    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(data, null)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(data, null)
    }
}
