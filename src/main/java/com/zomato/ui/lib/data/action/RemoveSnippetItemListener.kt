package com.zomato.ui.lib.data.action

/**
 * A screen that can remove the snippets a remove action names.
 */
interface RemoveSnippetItemListener {
    fun removeSnippetItem(data: RemoveSnippetItemActionData)
}
