package com.library.zomato.ordering.menucart.rv.data

/**
 * Partial-update payload carrying the new cap on an item's quantity; Int.MAX_VALUE means no limit.
 */
class MenuItemMaxQuantityAllowedPayload(val id: String?, val maxQuantity: Int)
