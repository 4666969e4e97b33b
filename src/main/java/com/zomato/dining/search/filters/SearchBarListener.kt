/*
 * Narrows the fragment's parameter list while search text is typed, always starting from the fixed
 * allItems list, and rebuilds the full list when the text is cleared. sectionLocked is true while
 * a search is active and false after clearing. The remaining callbacks do nothing.
 */
package com.zomato.dining.search.filters

import android.widget.FrameLayout
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SearchBarListener(
    val diningFragment: DiningFilterFragment,
    val allItems: ArrayList<UniversalRvData>
) : VSearchBar.SearchBarListener {
    override fun onTextChangeStarted() {
    }

    override fun onTextChanged(text: String) {
        diningFragment.sectionLocked = true
        // Only checkbox and radio rows whose text contains the query, ignoring case, are kept.
        // Title rows and other renderers drop out, so "veg" keeps a row titled "Pure Veg".
        allItems.filter {
            val paramData = when (it) {
                is FilterCheckBoxItemRenderer.Data -> it.paramData
                is FilterRadioButtonItemRenderer.Data -> it.paramData
                else -> null
            }
            paramData?.textData?.text?.contains(text, ignoreCase = true) == true
        }.let {
            // No matches empties the list.
            if (it.isEmpty()) {
                diningFragment.paramDataAdapter.clearItems()
            } else {
                diningFragment.paramDataAdapter.replaceItems(it)
            }
        }
    }

    override fun onSearchTextCleared(clearedText: String) {
        diningFragment.sectionLocked = false
        // Selected checkbox rows for the current container are rebuilt and placed ahead of
        // allItems, so the selected section reappears at the top.
        val selectedItems = diningFragment.buildCheckboxRenderers(diningFragment.selectedContainer?.modelID)

        if (selectedItems.isEmpty()) {
            diningFragment.paramDataAdapter.replaceItems(allItems)
        } else {
            selectedItems.addAll(allItems)
            diningFragment.paramDataAdapter.replaceItems(selectedItems)
        }
    }

    override fun onTextDeleted(query: String?) { /* do nothing */
    }

    override fun onRightContainerCleared() { /* do nothing */
    }

    override fun onActionItemClicked(item: ActionItemData?) { /* do nothing */
    }

    override fun onMicClicked() { /* do nothing */
    }

    override fun onShowTooltip(
        layout: FrameLayout,
        tooltipDataHolder: ToolTipDataContainerHolder
    ) {
        // Defers to the interface's default tooltip handling.
        super.onShowTooltip(layout, tooltipDataHolder)
    }
}
