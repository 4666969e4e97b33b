package com.calvizo.calvizoCommonsKit.base.action

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionItemConverter
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped

/**
 * A single shared insertion-ordered map, so iteration follows registration order.
 */
object ActionRegistry {
    val registry = LinkedHashMap<Any, Any>()

    /**
     * Converters by action type; a type without one uses the default converter.
     */
    val actionTransformers = LinkedHashMap<String, ActionItemConverter<ActionTyped>>()
}
