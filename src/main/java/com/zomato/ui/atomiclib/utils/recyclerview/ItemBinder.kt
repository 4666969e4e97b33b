package com.zomato.ui.atomiclib.utils.recyclerview

/**
 * Interface for binding an item to a view.
 * Classes implementing this interface receive their item through setItem.
 */
interface ItemBinder<ITEM_T> {
    /**
     * Called with the item this binder should show.
     */
    fun setItem(data: ITEM_T)
}
