/*
 * Narrows a filter sheet's option list as the user types and restores it when the search text is
 * cleared, writing results straight into the fragment's paramDataAdapter. Every search filters the
 * full items list given at construction, not what the adapter currently shows, so deleting
 * characters widens the results again. Typing sets the fragment's selectionLocked and clearing
 * resets it.
 */
package com.library.zomato.ordering.searchv14.filterv14

import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FilterSearchListener(val fragment: FilterV14Fragment, private val items: ArrayList<UniversalRvData>) :
    VSearchBar.SearchBarListener {

    override fun onRightContainerCleared() = Unit

    override fun onTextChanged(text: String) {
        fragment.selectionLocked = true
        val newUniversalItems = ArrayList<UniversalRvData>()
        for (item in items) {
            // Only checkbox and radio rows whose label contains the text, ignoring case, are kept;
            // other row types and rows with a null label are dropped. For example, "veg" keeps
            // "Pure Veg" and "Non-Veg", and empty text keeps every labelled checkbox and radio
            // row.
            if (item is FilterCheckBoxItemRenderer.Data && item.paramData?.textData?.text?.let {
                    it.contains(text, ignoreCase = true)
                } == true) {
                newUniversalItems.add(item)
            } else if (item is FilterRadioButtonItemRenderer.Data && item.paramData?.textData?.text?.let {
                    it.contains(text, ignoreCase = true)
                } == true) {
                newUniversalItems.add(item)
            }

        }
        if (newUniversalItems.isEmpty()) {
            fragment.paramDataAdapter.clearItems()
        } else {
            fragment.paramDataAdapter.replaceItems(newUniversalItems)
        }
    }

    override fun onTextChangeStarted() = Unit

    override fun onTextDeleted(text: String?) = Unit

    override fun onSearchTextCleared(clearedText: String) {
        fragment.selectionLocked = false
        val universalRvData = fragment.selectedContainer
        // Header rows for the selected container's modelID come first, followed by the full items
        // list.
        val map = fragment.buildFilterItemsWithHeader(universalRvData?.modelID)
        if (map.isEmpty()) {
            fragment.paramDataAdapter.replaceItems(items)
        } else {
            map.addAll(items)
            fragment.paramDataAdapter.replaceItems(map)
        }
    }

    override fun onActionItemClicked(actionItem: ActionItemData?) = Unit

    override fun onMicClicked() = Unit

}
