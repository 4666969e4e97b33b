/*
 * Default converter: wraps an ActionTyped payload in ActionItemData, using the payload's own type
 * property as the item's type string.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionItemConverter
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.zomato.ui.atomiclib.data.action.ActionItemData

class DefaultActionTransformer : ActionItemConverter<ActionTyped> {
    override fun toActionItemData(data: ActionTyped) = ActionItemData(data.type, data)
}
