package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A snippet that can be selected and carries the action to send when it is.
 */
interface ActionableSnippet {
    var isSelected: Boolean?

    val payload: ActionItemData?

    val isInactive: Boolean?
}
