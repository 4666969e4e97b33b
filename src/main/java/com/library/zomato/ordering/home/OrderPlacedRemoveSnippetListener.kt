/*
 * Callback that passes each remove-snippet action it receives to the fragment's removeSnippetItem.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData

class OrderPlacedRemoveSnippetListener(private val fragment: HomeListFragment) : Function1<RemoveSnippetItemActionData, Unit> {
    override fun invoke(it: RemoveSnippetItemActionData) {
        fragment.removeSnippetItem(it)
    }
}
