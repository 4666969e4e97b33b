/*
 * Turns a Boolean outcome into a follow-up action. False passes the item's failure action to the
 * handler and true passes its success action, each with null row data and null type. If the item's
 * data is not ApiCallActionData, the handler gets null, and a null handler does nothing.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class ResolveActionDataLambda(
    private val actionItemData: ActionItemData,
    private val actionHandler: ((ActionItemData?, UniversalRvData?, RVType?) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            actionHandler?.invoke(
                (actionItemData.actionData as? ApiCallActionData)?.failureAction,
                null,
                null
            )
        } else {
            actionHandler?.invoke(
                (actionItemData.actionData as? ApiCallActionData)?.successAction,
                null,
                null
            )
        }
    }
}
