/*
 * Two null-safe helpers: null text becomes "", and a read on a null list, or outside 0 until size,
 * gives null.
 */
package com.zomato.commons.helpers

/**
 * Null-safe string and list helpers.
 */
object SafeUtils {

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun <T> getOrNull(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null
}
