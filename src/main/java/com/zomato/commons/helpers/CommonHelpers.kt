/*
 * Static null-safe helpers: nonNullString maps null to "", and both lookups return null for a null
 * list or out-of-range index.
 */
package com.zomato.commons.helpers

/**
 * Null-safe string and list helpers.
 */
object CommonHelpers {

    @JvmStatic
    fun nonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null

    @JvmStatic
    fun <T> getSafeItem(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null
}
