package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.menucart.models.LimitItemData

/**
 * The menu and cart state shared between the menu, customisation and cart screens. It adds the
 * cart limits to what every [MenuCartRepository2] holds.
 */
interface MenuCartSharedModel : MenuCartRepository2 {
    var limitItems: List<LimitItemData>?
}
