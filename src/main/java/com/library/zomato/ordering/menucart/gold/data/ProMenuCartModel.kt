package com.library.zomato.ordering.menucart.gold.data

import java.io.Serializable

/**
 * The membership (pro) item that can be bought along with the order: which menu item it is,
 * whether it is in the cart, and the text shown before it is removed.
 */
class ProMenuCartModel : Serializable {
    var membershipMenuItemId: String? = null
    var memberShipAdded: Boolean = false
    var membershipRemovePopupText: String? = null

    val isMemberShipAdded: Boolean
        get() = memberShipAdded
}
