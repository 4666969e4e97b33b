/*
 * Removes each received separator item from the fragment's adapter, and does nothing while the
 * adapter is null.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo

class ItemSeparatorInfoObserver(private val fragment: AutoSuggestionV14Fragment) : Function1<ItemSeparatorInfo, Unit> {
    override fun invoke(item: ItemSeparatorInfo) {
        fragment.adapter?.removeItem(item)
    }
}
