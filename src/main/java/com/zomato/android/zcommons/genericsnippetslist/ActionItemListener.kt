/*
 * Defines the callback for handling a selected action item, which may be null.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemListener {
     fun onActionItemSelected(actionItemData: ActionItemData?)
}
