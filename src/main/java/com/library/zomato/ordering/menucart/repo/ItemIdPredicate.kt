/*
 * Tests whether a menu item's id equals the id given at construction, so an instance can be passed
 * anywhere a ZMenuItem-to-Boolean function is expected.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuItem

class ItemIdPredicate(
    private val item: String,
) : (ZMenuItem) -> Boolean {
    override fun invoke(menuItem: ZMenuItem): Boolean = menuItem.id == item
}
