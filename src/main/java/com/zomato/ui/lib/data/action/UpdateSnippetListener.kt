package com.zomato.ui.lib.data.action

/**
 * A screen that can replace a snippet of its list by the one an update action brings.
 */
interface UpdateSnippetListener {
    fun updateSnippet(data: UpdateSnippetActionData)
}
