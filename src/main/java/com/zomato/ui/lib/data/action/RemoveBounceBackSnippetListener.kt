package com.zomato.ui.lib.data.action

/**
 * A page that can remove a bounce-back snippet from its list.
 */
interface RemoveBounceBackSnippetListener {
    fun removeBounceBackSnippet(data: RemoveBounceBackSnippetActionData)
}
