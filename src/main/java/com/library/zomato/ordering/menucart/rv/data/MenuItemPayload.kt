package com.library.zomato.ordering.menucart.rv.data

/**
 * Partial-update payload for a menu item's quantity. action and additionalInfo carry the update
 * type and extra info (e.g. the order items) when the change came from a cart update.
 */
class MenuItemPayload(val id: String?, val qty: Int) {
    var action: Int? = null
    var additionalInfo: Any? = null
}
