/*
 * Process-wide mutable holder of a string-to-boolean map and a loaded flag.
 */
package com.library.zomato.ordering.home

object HomeStateCache {
    @JvmField
    var entries = HashMap<String, Boolean>()
    @JvmField
    var loaded = false
}
