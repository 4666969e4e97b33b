package com.zomato.ui.atomiclib.utils

/**
 * Safe reads of list items.
 */
object ItemListUtils {
    /** The item at position, or null when the list is null or the position is out of range. */
    @JvmStatic
    fun <T> getItemAt(position: Int, list: List<T>?): T? = list?.getOrNull(position)
}
