/*
 * A set of interchangeable list getters that Java can call as statics, each one a plain
 * list.getOrNull(index): on a three-item list, index 2 gives the last item, while 3 or -1 gives
 * null.
 */
package com.zomato.ui.atomiclib.utils

/**
 * Null-safe list access: every accessor returns null for a null list or an index outside it.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> safeGet(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getElementOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafeItem(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    /**
     * A null collection counts as empty.
     */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()
}
