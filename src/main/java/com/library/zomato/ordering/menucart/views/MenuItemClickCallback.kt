/*
 * Passes a clicked menu item, which may be null, straight to the fragment's onMenuItemClicked.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MenuItemData

internal class MenuItemClickCallback(private val fragment: MenuFragment) : (MenuItemData?) -> Unit {
    override fun invoke(data: MenuItemData?) {
        fragment.onMenuItemClicked(data)
    }
}
