/*
 * Handler invoked with an action item when a click action fires.
 */
package com.calvizo.calvizoCommonsKit.base.interaction

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionClickListener {
    fun handleClickActionEvent(actionItemData: ActionItemData?)
}
