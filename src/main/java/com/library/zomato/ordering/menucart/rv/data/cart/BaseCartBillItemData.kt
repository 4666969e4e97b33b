/*
 * Cart bill rows expose a type string, an optional resId and RadiusProvider corner radii.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

interface BaseCartBillItemData : RadiusProvider {
    val billItemType: String
    val resId: String?
}
