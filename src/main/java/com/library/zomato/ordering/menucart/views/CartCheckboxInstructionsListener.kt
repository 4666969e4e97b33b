/*
 * Handles a toggle of a cart checkbox row by storing the new state in the cart repository's extras
 * under the row's position and then sending an analytics event.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.repo.MenuCartDefaults
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCheckboxViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel

class CartCheckboxInstructionsListener(private val fragment: BaseCartFragment) : CartCheckboxViewHolder.CheckChangeListener {
    override fun onCheckChanged(position: Int, isChecked: Boolean) {
        // Without a cart view model nothing is stored or tracked.
        fragment.cartViewModel?.let {
            it.cartRepo.extras.put(position, isChecked)
            // var5 carries 1 for checked and 0 for unchecked, so checking row 2 sends var4 "2" and
            // var5 "1".
            AnalyticsTracker.trackEventWithDefaults(
                eventName = "O2CartMoreInstructionsTapped",
                var1 = it.cartRepo.resId.toString(),
                var2 = MenuCartDefaults.getCartItemCount2(it.cartRepo).toString(),
                var3 = it.cartRepo.pageName,
                var4 = position.toString(),
                var5 = (if (isChecked) 1 else 0).toString(),
                isPickupFlow = CartFragmentViewModel.isPickupFlow(it.cartRepo)
            )
        }
    }
}
