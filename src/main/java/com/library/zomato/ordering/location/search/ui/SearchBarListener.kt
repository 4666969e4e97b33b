/*
 * Connects the search bar to the fragment's presenter. Typed text becomes the query and clearing
 * sends an empty query; every other callback is empty.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchBarListener(val fragment: LocationSearchFragment) : VSearchBar.SearchBarListener {
    override fun onTextChanged(text: String) {
        fragment.presenterRef?.get()?.setQuery(text)
    }

    override fun onTextChangeStarted() {}

    override fun onMicClicked() {}

    override fun onRightContainerCleared() {}
    override fun onCrossIconClicked() {}
    override fun onLeftIconClicked() {}

    override fun onTextDeleted(currentText: String?) {}

    override fun onSearchTextCleared(clearedText: String) {
        // Clearing sets the query to an empty string, not to the text that was cleared.
        fragment.presenterRef?.get()?.setQuery("")
    }

    override fun onActionItemClicked(itemData: ActionItemData?) {}

}
