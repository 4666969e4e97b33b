/*
 * Converts any ActionTyped object into ActionItemData keyed by its type string.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionItemConverter
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.zomato.ui.atomiclib.data.action.ActionItemData

class DefaultActionTransformer : ActionItemConverter<ActionTyped> {
    override fun toActionItemData(data: ActionTyped): ActionItemData {
        // The object itself is passed as the action data.
        return ActionItemData(data.type, data)
    }
}
