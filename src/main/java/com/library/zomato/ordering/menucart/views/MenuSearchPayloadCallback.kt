/*
 * Passes each max-quantity payload, unchanged, to the search fragment's refreshItems.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload

internal class MenuSearchPayloadCallback(
    private val fragment: MenuSearchFragment
) : Function1<MenuItemMaxQuantityAllowedPayload, Unit> {
    override fun invoke(it: MenuItemMaxQuantityAllowedPayload) {
        fragment.refreshItems(it)
    }
}
