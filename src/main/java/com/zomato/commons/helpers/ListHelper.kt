/*
 * Bounds-checked list reads and null-or-empty checks, each callable statically from Java or
 * Kotlin. Both lookups give null for a null list or an index outside 0 until size, e.g. index 3 or
 * -1 on a three-item list.
 */
package com.zomato.commons.helpers

/**
 * Null-safe collection checks and lookups (index first; null outside the list).
 */
object ListHelper {

    @JvmStatic
    fun <T> getSafely(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null

    @JvmStatic
    fun <T> getItemAt(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isNullOrEmpty(collection)

    /**
     * Returns its argument unchanged, so null stays null.
     */
    @JvmStatic
    fun getText(text: String?): String? = text
}
