package com.zomato.ui.lib.data.action

/**
 * A page inside a screen that replaces a snippet of its list when the screen passes an update action on.
 */
interface UpdateSnippetActionHandler {
    fun updateSnippet(data: UpdateSnippetActionData)
}
