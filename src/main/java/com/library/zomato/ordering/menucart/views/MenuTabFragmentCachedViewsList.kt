/*
 * Returns a list that pairs three menu item view-holder caches with the integer keys 2, 3 and 4.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.cache.NoImageMenuItemCache
import com.library.zomato.ordering.menucart.cache.WithImageMenuItemCache
import com.library.zomato.ordering.menucart.cache.WithImageLeftMenuItemCache
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.zomato.ui.lib.utils.ViewHolderCache

internal object MenuTabFragmentCachedViewsList :
    () -> List<Pair<Int, ViewHolderCache<out MenuItemViewHolder>>> {
    override fun invoke(): List<Pair<Int, ViewHolderCache<out MenuItemViewHolder>>> {
        // Each call builds a new list, but it refers to the same cache values every time.
        return listOf(
            Pair(2, NoImageMenuItemCache),
            Pair(3, WithImageMenuItemCache),
            Pair(4, WithImageLeftMenuItemCache)
        )
    }
}
