/*
 * Supplies a new, empty PinnedLocationItemData on each invocation, as a no-argument function.
 */
package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationItemData

object PinnedLocationItemDataProvider : () -> PinnedLocationItemData {
    override fun invoke(): PinnedLocationItemData {
        return PinnedLocationItemData()
    }
}
