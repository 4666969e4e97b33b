package com.zomato.ui.atomiclib.utils.rv.mvvm

/**
 * A list item that reports its own view type.
 */
interface RecyclerViewItem {
    fun getType(): Int
}
