/*
 * Static emptiness check where a null collection also counts as empty.
 */
package com.zomato.commons.helpers

/**
 * Null-safe collection checks.
 */
object CommonsListUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
