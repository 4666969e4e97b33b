package com.zomato.commons.helpers

/**
 * Null-safe list lookups (index first; null outside the list).
 */
object SafeListUtils {

    @JvmStatic
    fun <T> getItemAt(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null

    @JvmStatic
    fun <T> getItemSafely(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null
}
