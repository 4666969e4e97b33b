/*
 * Passes a promo header's action click to the cart view model's handleActionItem; while
 * cartViewModel is null, the click is dropped.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder2
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PromoHeaderActionListener(private val fragment: BaseCartFragment) : PromoHeaderViewHolder2.PromoHeaderListener {
    override fun onActionClicked(data: ActionItemData?) {
        fragment.cartViewModel?.let {
            it.handleActionItem(data, null)
        }
    }
}
