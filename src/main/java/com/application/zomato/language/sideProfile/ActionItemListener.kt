/*
 * Callback reporting a click on an action item; the data may be null.
 */
package com.application.zomato.language.sideProfile

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemListener {
    fun onActionItemClick(actionItemData: ActionItemData?)
}
