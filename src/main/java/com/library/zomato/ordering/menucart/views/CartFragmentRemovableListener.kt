package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemViewHolder

/**
 * The cart screen's handler of removable bill lines.
 */
interface CartFragmentRemovableListener : CartRemovableBillItemViewHolder.OnBillItemRemoveListener
