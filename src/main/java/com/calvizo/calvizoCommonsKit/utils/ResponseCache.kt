package com.calvizo.calvizoCommonsKit.utils

/**
 * The bounded cache, as the listing's response cache names it.
 */
typealias ResponseCache<V> = BoundedCache<V>
