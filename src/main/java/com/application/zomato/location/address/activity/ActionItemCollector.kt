/*
 * Takes action items from a flow and hands each non-null one to the activity's handleActionItem
 * with true, dropping nulls.
 */
package com.application.zomato.location.address.activity

import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.flow.FlowCollector

internal class ActionItemCollector(private val activity: AddressFormActivity) : FlowCollector<ActionItemData?> {
    override suspend fun emit(actionItem: ActionItemData?) {
        actionItem?.let {
            activity.handleActionItem(it, true)
        }
    }
}
