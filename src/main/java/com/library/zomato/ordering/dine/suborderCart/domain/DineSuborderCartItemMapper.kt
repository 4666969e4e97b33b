/*
 * Declares how suborder cart data becomes screen rows: one order item into a CartOrderItemData,
 * and a whole page into a list of rows.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

/**
 * mapPageItems returns a star-projected ArrayList, so callers can read its elements only as Any?
 * and must check their types.
 */
interface DineSuborderCartItemMapper {
    /*
        Converter function
     */
    fun mapOrderItem(orderItem: OrderItem, repo: DineSuborderCartRepoImpl): CartOrderItemData

    /*
        Mapper function for the page items
     */
    fun mapPageItems(pageData: DineSuborderCartPageData, repo: DineSuborderCartRepoImpl): ArrayList<*>
}
