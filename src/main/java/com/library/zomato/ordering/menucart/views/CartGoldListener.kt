/*
 * Passes gold-row clicks to the cart view model's action handler, each click using its own
 * button's action.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CartGoldItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldItemView

class CartGoldListener(private val fragment: BaseCartFragment) : CartGoldItemView.CartGoldInteraction {
    override fun onRightButtonClicked(data: CartGoldItemData?) {
        // Reads buttonData, while onActionClicked reads rightButtonData; a null anywhere in the
        // chain passes null on.
        fragment.cartViewModel?.handleActionItem(data?.buttonData?.clickAction)
    }

    override fun onActionClicked(actionData: CartGoldItemData?, logo: String?) {
        // The logo string is handed over together with the action.
        fragment.cartViewModel?.handleActionItem(actionData?.rightButtonData?.clickAction, logo)
    }

    override fun onItemClicked() {
        // no-op
    }
}
