package com.zomato.ui.atomiclib.utils

/**
 * Null-safe list lookups: index first, null outside the list.
 */
object SafeListUtils {

    @JvmStatic
    fun <T> getItemAt(index: Int, items: List<T>?): T? = ListUtils2.getItemOrNull(index, items)

    @JvmStatic
    fun <T> itemAt(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemSafely(index: Int, items: List<T>?): T? = getItemAt(index, items)
}
