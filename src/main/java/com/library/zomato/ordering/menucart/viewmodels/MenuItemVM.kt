/*
 * Holds one menu item. isMembership is false when the item is null or its type differs.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.rv.data.MenuItemData

class MenuItemVM {
    var menuItem: MenuItemData? = null

    val isMembership: Boolean
        get() = menuItem?.itemType == "membership"
}
