package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Full-page host of a generic snippet dialog: handles the action items clicked in it.
 */
interface GenericSnippetDialogListener {
    fun handleClickAction(data: ActionItemData?)
}
