/*
 * Null-or-empty collection checks, bounds-checked list reads and null-to-empty string conversions,
 * all static for Java callers. Every emptiness alias routes to isEmpty and every lookup alias
 * routes to getItemAt, so changing either base method changes all of its aliases at once. The
 * string helpers share one rule: null becomes the empty string and anything else passes through
 * untouched.
 */
package com.zomato.commons.helpers

/**
 * Null-safe checks on collections and index lookups that give null instead of throwing for an
 * index outside the list. Lookups take the index first and the list second.
 */
object ListUtils {

    /**
     * A null collection counts as empty, so isNotEmpty(null) is false.
     */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    @JvmStatic
    fun isCollectionEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    @JvmStatic
    fun isListEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    @JvmStatic
    fun a(collection: Collection<*>?): Boolean = isEmpty(collection)

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)

    /**
     * With three items, index 2 gives the last item and index 3 or -1 gives null. A list that
     * holds null at a valid index also gives null, so the result alone cannot tell a stored null
     * from an index outside the list.
     */
    @JvmStatic
    fun <T> getItemAt(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null

    @JvmStatic
    fun <T> getSafely(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getOrNull(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemOrNull(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemSafely(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getElementSafely(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> safeGet(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItem(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> get(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemAtPosition(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getOrNullSafe(index: Int, items: List<T>?): T? = getItemAt(index, items)

    /**
     * Blank or whitespace-only text is returned as is; only null is replaced.
     */
    @JvmStatic
    fun getNonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun formatString(text: String?): String = text ?: ""
}
