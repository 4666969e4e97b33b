package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Host of a generic snippet dialog: handles the action items clicked in it (dismiss actions close the dialog).
 */
interface GenericSnippetActionListener {
    fun handleClickAction(data: ActionItemData?)
}
