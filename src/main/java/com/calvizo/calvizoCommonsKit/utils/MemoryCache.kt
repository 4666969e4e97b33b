package com.calvizo.calvizoCommonsKit.utils

/**
 * The bounded cache, as the detail page's response cache names it.
 */
typealias MemoryCache<V> = BoundedCache<V>
