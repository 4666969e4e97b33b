/*
 * Forwards taps from the savings rows to the fragment's cart view model. Button data is reduced to
 * its click action, so every path ends in handleActionItem. If the fragment has no view model yet,
 * each tap is dropped without effect.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.SavingsViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

class ActionItemCallback(val fragment: BaseCartFragment) : SavingsViewHolder.SavingsActionListener {
    override fun onItemAction(data: ActionItemData?, state: String?) {
        fragment.cartViewModel?.handleActionItem(data, state)
    }

    override fun onButtonAction(data: ButtonData?, state: String?) {
        fragment.cartViewModel?.handleActionItem(data?.clickAction, state)
    }

    override fun onButtonClick(data: ButtonData?) {
        // Unlike onButtonAction, no state is passed along with the click action; the state is
        // always null.
        fragment.cartViewModel?.handleActionItem(data?.clickAction, null)
    }
}
