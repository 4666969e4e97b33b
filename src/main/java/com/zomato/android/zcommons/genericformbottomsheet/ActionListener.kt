/*
 * Single-method callback through which views hand an ActionItemData to a handler.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionListener {
    fun onAction(actionItemData : ActionItemData)
}
