package com.calvizo.calvizoCommonsKit.base.action

/**
 * A single shared insertion-ordered map, so iteration follows registration order.
 */
object ActionRegistry {
    val registry = LinkedHashMap<Any, Any>()
}
