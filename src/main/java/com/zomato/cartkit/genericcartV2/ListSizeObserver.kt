/*
 * Records the last index of each emitted list; an empty list yields -1.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ListSizeObserver(private val fragment: GenericCartFragment) : (List<UniversalRvData>) -> Unit {
    override fun invoke(list: List<UniversalRvData>) {
        fragment.lastFocusedIndex = list.size - 1
    }
}
