/*
 * Callback for reacting to a selected action item, which may be null.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemListener {
    fun onActionItemSelected(actionItemData: ActionItemData?)
}
