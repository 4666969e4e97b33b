package com.zomato.ui.lib.data.action

/**
 * A child page that replaces a snippet of its list when its parent passes an update action on.
 */
interface UpdateSnippetInterface {
    fun updateSnippet(data: UpdateSnippetActionData)
}
