package com.zomato.commons.helpers

/**
 * Null-safe collection checks and lookups (index first; null outside the list).
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun <T> getOrNull(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null

    @JvmStatic
    fun <T> getItemAt(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null
}
