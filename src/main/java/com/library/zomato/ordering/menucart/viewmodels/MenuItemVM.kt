package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.rv.data.MenuItemData

class MenuItemVM {
    var menuItem: MenuItemData? = null
    var menuItemData: MenuItemData?
        get() = menuItem
        set(value) {
            menuItem = value
        }

    /**
     * False when menuItem is null or its type is any other string.
     */
    val isMembership: Boolean
        get() = menuItem?.itemType == "membership"
}
