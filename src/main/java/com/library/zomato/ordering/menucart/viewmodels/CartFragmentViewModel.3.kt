package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder

// The companion's helpers decide whether the restaurant delivers to the selected address
// and whether an address id is set.
class CartFragmentViewModel : ViewModel(),
    GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    companion object {

        /**
         * A missing user address reads as not delivering, so the result is false until an address
         * is selected.
         */
        fun doesRestaurantDeliver(cartRepoImpl: CartRepoImpl): Boolean =
            cartRepoImpl.getSelectedLocation().userAddress?.isRestaurantDelivers ?: false

        /**
         * A missing address or an id of zero or below counts as no selection, so only positive ids
         * return true.
         */
        fun hasSelectedAddressId(cartRepoImpl: CartRepoImpl): Boolean =
            (cartRepoImpl.getSelectedLocation().userAddress?.id ?: 0) > 0

    }
}
