package com.zomato.commons.helpers

/**
 * Null-safe collection checks and lookups (index first; null outside the list).
 */
object DataUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null
}
