/*
 * Replaces rows in place: it first removes removeCount rows at the position, then inserts any new
 * items at that same index.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MoreItemsCardsData

internal class MenuTabFragmentMoreItemsObserver(
    private val fragment: MenuTabFragment
) : (MoreItemsCardsData) -> Unit {
    override fun invoke(it: MoreItemsCardsData) {
        fragment.adapter?.removeItemRange(it.position, it.removeCount)
        it.items?.let { items -> fragment.adapter?.insertItems(it.position, items) }
    }
}
