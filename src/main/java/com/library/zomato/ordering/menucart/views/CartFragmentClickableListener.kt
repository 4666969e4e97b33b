package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder

/**
 * The cart screen's handler of taps on clickable bill lines.
 */
interface CartFragmentClickableListener : CartClickableBillItemViewHolder.CartClickableBillItemClickListener
