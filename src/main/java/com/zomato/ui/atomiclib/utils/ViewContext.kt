/*
 * Lets a host receive the ActionItemData of a click so it can handle it.
 */
package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ViewContext {
    fun handleClickAction(actionItemData: ActionItemData)
}
