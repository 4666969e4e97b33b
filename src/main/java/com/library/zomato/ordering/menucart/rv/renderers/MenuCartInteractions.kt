/*
 * Merges the cart-item action callbacks and the cutlery-section callbacks into one listener type,
 * so one object can serve both view holders.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.menucart.rv.viewholders.CutlerySectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder

interface MenuCartInteractions : CartItemViewHolder.CartItemActionListener,
    CutlerySectionViewHolder.CutlerySectionCallback
