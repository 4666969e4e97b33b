package com.calvizo.calvizoCommonsKit.base.action.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Converts a [ActionTyped] instance to [ActionItemData].
 */
interface ActionItemConverter<T : ActionTyped> {
    /**
     * A null result means the item has no ActionItemData form.
     */
    fun toActionItemData(item: T): ActionItemData?
}
