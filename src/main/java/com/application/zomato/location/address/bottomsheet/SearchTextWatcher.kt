/*
 * Turns search bar input into filtered content for the location search bottom sheet. On each text
 * change it reads the item list from the sheet's location data and filters and ranks it against
 * the high-priority text. It then sends a copy of that data, holding the filtered items and
 * snippets rebuilt from them, to the view model. Clearing the text rebuilds snippets from the
 * items the sheet currently holds, with no filtering. The other search bar events do nothing.
 */
package com.application.zomato.location.address.bottomsheet

import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchTextWatcher(
    private val bottomSheet: GenericLocationSearchBottomSheet,
) : VSearchBar.SearchBarListener {

    override fun onShowTooltip(
        abstractContainer: FrameLayout,
        dataContainer: ToolTipDataContainerHolder,
    ) {
        super.onShowTooltip(abstractContainer, dataContainer)
    }

    override fun onActionItemClicked(data: ActionItemData?) {
    }

    override fun onTextChanged(text: String) {
        // With no location data the list is empty, and loadBottomSheetContent still gets called,
        // with null, because the copy is skipped.
        val itemList: List<SearchItem> = bottomSheet.getLocationData()?.searchItems ?: emptyList()
        val originalText = bottomSheet.getLocationData()?.highPrioritySearchText
        val filteredResult = GenericLocationSearchBottomSheet.filterAndSortSearchItems(text, originalText, itemList)
        // Replacing only these two fields in a copy keeps every other field of the location data
        // unchanged.
        bottomSheet.viewModel?.loadBottomSheetContent(
            bottomSheet.getLocationData()?.copy(
                searchItems = ArrayList(filteredResult),
                _items = GenericLocationSearchBottomSheet.buildSearchResultSnippets(filteredResult)
            )
        )
    }

    override fun onMicClicked() {
    }

    override fun onTextChangeStarted() {
    }

    override fun onTextDeleted(text: String?) {
    }

    /**
     * The item list is passed as the copy's first positional argument, and its snippets are
     * rebuilt unfiltered.
     */
    override fun onSearchTextCleared(clearedText: String) {
        val itemList: ArrayList<SearchItem> =
            bottomSheet.getLocationData()?.searchItems ?: ArrayList()
        bottomSheet.viewModel?.loadBottomSheetContent(
            bottomSheet.getLocationData()?.copy(
                itemList,
                _items = GenericLocationSearchBottomSheet.buildSearchResultSnippets(itemList)
            )
        )
    }

    override fun onRightContainerCleared() {
    }
}
