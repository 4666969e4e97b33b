/*
 * Function object that hands each RemoveSnippetItemActionData to the fragment's removeSnippetItem,
 * keeping a reference to the fragment.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData

internal class RemoveSnippetLambda(private val fragment: HomeListFragment) : (RemoveSnippetItemActionData) -> Unit {
    override fun invoke(data: RemoveSnippetItemActionData) {
        fragment.removeSnippetItem(data)
    }
}
