/*
 * Shows the non-available dialog when data is present and the cart is in foreground mode or is not
 * the instant cart.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel

class CartNonAvailableListener(val fragment: BaseCartFragment): (CartNonAvailableDialogData?) -> Unit{
    override
    operator fun invoke(it: CartNonAvailableDialogData?) {
        // Shown for a foreground cart, or for any cart other than the instant cart
        if (it != null && (fragment.cartViewModel?.cartRepo?.cartMode == CartMode.FOREGROUND || SavedCartIdentifier.INSTANT_CART != fragment.cartViewModel?.cartRepoHelper?.cartIdentifier)) {
            // If cartViewModel is null, the identifier check compares null with INSTANT_CART and
            // passes, so the dialog is still shown.
            fragment.showNonAvailableDialog(it)
        }
    }
}
