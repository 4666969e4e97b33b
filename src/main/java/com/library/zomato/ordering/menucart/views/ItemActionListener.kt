/*
 * Forwards a tips or promo action click to the cart view model's general action handler, with null
 * as its second argument.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.TipsCartPromoView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ItemActionListener(private val fragment: BaseCartFragment) : TipsCartPromoView.TipsCartActionListener {
    override fun onActionClicked(data: ActionItemData?) {
        fragment.cartViewModel?.let {
            // Nothing happens when the fragment has no view model.
            it.handleActionItem(data, null)
        }
    }
}
