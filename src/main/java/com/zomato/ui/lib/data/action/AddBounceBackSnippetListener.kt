package com.zomato.ui.lib.data.action

/**
 * A page that can add a bounce-back snippet to its list.
 */
interface AddBounceBackSnippetListener {
    fun addBounceBackSnippet(data: AddBounceBackSnippetActionData)
}
