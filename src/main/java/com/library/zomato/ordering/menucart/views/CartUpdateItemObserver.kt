/*
 * Turns each cart item update into a refresh of the menu button on the given MenuFragment: it
 * either resets the button state or shows the updated order item.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl

internal class CartUpdateItemObserver(
    private val fragment: MenuFragment
) : (CartUpdateItemData) -> Unit {
    override fun invoke(data: CartUpdateItemData) {
        val viewModel = fragment.viewModel
        // All three checks must pass to reset. A null view model passes all of them, so the button
        // is reset.
        if (viewModel?.getMenuRepository()?.selectedItems.isNullOrEmpty() && (viewModel as? MenuFragmentViewModelImpl)?.hasMoreItems() != true && viewModel?.isGoldMember() != true) {
            if (fragment.isArMenuAvailable()) {
                fragment.menuButton().updateMenuState(tag = "ar_menu")
            } else {
                fragment.menuButton().updateMenuState()
            }
            return
        }
        // Nothing is shown when the conversion gives null.
        viewModel?.toCartOrderItemData(data.orderItem)?.let { cartOrderItemData ->
            fragment.menuButton().updateMenuSearchOrderItem(CartOrderUpdateItemData(data.cartUpdateState, cartOrderItemData))
        }
    }
}
