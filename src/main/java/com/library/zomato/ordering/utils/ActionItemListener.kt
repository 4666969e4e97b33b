/*
 * Single-method callback that hands an ActionItemData to its implementer.
 */
package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemListener {
    fun onActionItem(actionItemData: ActionItemData)
}
