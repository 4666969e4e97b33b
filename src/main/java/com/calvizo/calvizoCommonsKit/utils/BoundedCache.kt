package com.calvizo.calvizoCommonsKit.utils

/**
 * An in-memory cache keyed by request hash that keeps at most maxSize entries; the entry used
 * least recently is dropped first.
 */
open class BoundedCache<V>(private val maxSize: Int) {

    private val entries = object : LinkedHashMap<Int, V>(maxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, V>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: Int): V? = entries[key]

    @Synchronized
    fun put(key: Int, value: V) {
        entries[key] = value
    }

    @Synchronized
    fun remove(key: Int) {
        entries.remove(key)
    }

    @Synchronized
    fun clear() {
        entries.clear()
    }
}
