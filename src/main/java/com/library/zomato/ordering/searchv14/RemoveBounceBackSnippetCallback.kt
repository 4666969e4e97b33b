/*
 * Passes each remove-snippet action unchanged to the search fragment's handler; this callback does
 * no work of its own.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData

class RemoveBounceBackSnippetCallback(private val fragment: SearchV14Fragment) : (RemoveSnippetItemActionData) -> Unit {
    override fun invoke(data: RemoveSnippetItemActionData) {
        fragment.handleRemoveSnippetItem(data)
    }
}
