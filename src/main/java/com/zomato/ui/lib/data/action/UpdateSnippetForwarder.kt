package com.zomato.ui.lib.data.action

/**
 * A page that passes an update action on to its own pages.
 */
interface UpdateSnippetForwarder {
    fun forwardUpdateSnippet(data: UpdateSnippetActionData)
}
