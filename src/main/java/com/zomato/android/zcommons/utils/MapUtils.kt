package com.zomato.android.zcommons.utils

/**
 * Null-safe map merges: a null source adds nothing; entries of the source replace those of the
 * target under the same key.
 */
object MapUtils {

    @JvmStatic
    fun <K, V> addAll(target: MutableMap<K, V>?, source: Map<out K, V>?) {
        if (target != null && source != null) {
            target.putAll(source)
        }
    }

    @JvmStatic
    fun <K, V> putAll(target: MutableMap<K, V>?, source: Map<out K, V>?) {
        addAll(target, source)
    }
}
