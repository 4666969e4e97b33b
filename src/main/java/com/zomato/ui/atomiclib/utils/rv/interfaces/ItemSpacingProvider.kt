package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.snippets.ItemSpacing

/**
 * A null value means no spacing data is given for the item.
 */
interface ItemSpacingProvider {
    /**
     * Item spacing data to maintain spacing between items.
     */
    var itemSpacing: ItemSpacing?
}
