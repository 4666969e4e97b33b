package com.zomato.ui.lib.data.action

/**
 * A screen that can remove the snippets a remove action names.
 */
interface RemoveSnippetListener {
    fun removeSnippetItem(data: RemoveSnippetItemActionData)
}
