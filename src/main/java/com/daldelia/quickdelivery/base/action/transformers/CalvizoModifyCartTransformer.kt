/*
 * Converts a cart-modification action into an ActionItemData with actionType modify_cart, passing
 * the action object through as actionData.
 */
package com.daldelia.quickdelivery.base.action.transformers

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionItemConverter
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CalvizoModifyCartTransformer : ActionItemConverter<ActionTyped> {
    override fun toActionItemData(data: ActionTyped): ActionItemData {
        // Requires a CalvizoModifyCartActionData; any other ActionTyped throws ClassCastException.
        data as CalvizoModifyCartActionData
        return ActionItemData(actionType = "modify_cart", actionData = data)
    }
}
