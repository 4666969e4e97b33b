/*
 * Contract for handling a list of action items; the context, the list and each entry may be null.
 */
package com.calvizo.calvizoCommonsKit.init.interfaces

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemHandler {
    fun handleActionItems(context: Context?, actionItems: List<ActionItemData?>?)
}
