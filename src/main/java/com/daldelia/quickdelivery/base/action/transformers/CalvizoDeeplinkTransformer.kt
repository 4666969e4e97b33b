/*
 * Converts a deeplink action into an ActionItemData whose actionType is deeplink and whose
 * actionData is the same object.
 */
package com.daldelia.quickdelivery.base.action.transformers

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionItemConverter
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CalvizoDeeplinkTransformer : ActionItemConverter<ActionTyped> {
    override fun toActionItemData(data: ActionTyped): ActionItemData {
        // The cast requires a CalvizoDeeplinkActionData; any other ActionTyped throws
        // ClassCastException here.
        data as CalvizoDeeplinkActionData
        return ActionItemData(actionType = "deeplink", actionData = data)
    }
}
