package com.zomato.ui.atomiclib.utils

/**
 * Null-safe list lookups: index first, null outside the list.
 */
object AtomicListUtils {

    @JvmStatic
    fun <T> safeGet(index: Int, items: List<T>?): T? = ListUtils2.getItemOrNull(index, items)

    @JvmStatic
    fun <T> getItem(index: Int, items: List<T>?): T? = safeGet(index, items)
}
