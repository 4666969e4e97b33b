package com.library.zomato.ordering.menucart.rv.data

/**
 * Partial-update payload for the header at index: the new visible item count and the item whose
 * quantity changed. add tells whether that item is now in the cart (its id is kept in the
 * header's count map) or was removed from it.
 */
class MenuHeaderPayload(
    payload: MenuItemPayload,
    val itemCount: Int,
    val index: Int,
    val shouldAnimate: Boolean = false,
    val add: Boolean = payload.qty > 0
) {
    val menuItemPayload: MenuItemPayload = payload
}
