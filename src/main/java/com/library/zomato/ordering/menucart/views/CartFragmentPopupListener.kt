package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemPopupViewHolder

/**
 * The cart screen's handler of bill lines that open a popup.
 */
interface CartFragmentPopupListener : CartRemovableBillItemPopupViewHolder.OnBillItemInteractionListener
