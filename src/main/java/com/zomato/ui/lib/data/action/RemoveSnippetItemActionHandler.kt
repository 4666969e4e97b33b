package com.zomato.ui.lib.data.action

/**
 * A page inside a screen that removes the snippets a remove action names when the screen passes it on.
 */
interface RemoveSnippetItemActionHandler {
    fun removeSnippetItem(data: RemoveSnippetItemActionData)
}
