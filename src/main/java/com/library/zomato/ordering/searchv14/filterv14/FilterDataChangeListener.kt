/*
 * Turns the filter manager's callbacks into edits of the fragment's two lists. Picks and unpicks
 * insert or drop rows of the SELECTED display type in paramDataAdapter, with a header at index 0
 * for as long as any such row exists. A tap in a radio container resets the applied flags of its
 * rows. When keys are applied, they go to whichever type of filter source the fragment holds. The
 * listener keeps no state of its own: it reads the fragment's adapters, filterDataHandler and
 * buttons on every call.
 */
package com.library.zomato.ordering.searchv14.filterv14

import com.application.zomato.R
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterApplyListener
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterContainerItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * Mirrors the filter manager's callbacks onto FilterV14Fragment's lists (the same work the dining
 * sheet's FilterActionsListener does): the selected section grows and shrinks with the picks, the
 * header shows the count, apply is enabled while there are changes, and applied keys go back to
 * the filter source before the sheet closes.
 */
class FilterDataChangeListener(private val fragment: FilterV14Fragment) :
    FilterApplyListener.FilterManagerListener {

    /**
     * Counts picks for the container selected in the sheet, or for the fragment's selectedModelId
     * when no container is selected. Without a filterDataHandler the count is 0, which
     * onItemRemovedFromMap reads as no picks left.
     */
    private fun selectedCount(): Int = fragment.filterDataHandler?.getSelectedCount(
        fragment.selectedContainer?.modelID ?: fragment.selectedModelId
    ) ?: 0

    /**
     * A new pick goes after the last SELECTED row, so picks keep the order they were made in. For
     * example, with the header at 0 and picks at 1 and 2, indexOfLast gives 2 and the new row goes
     * to 3.
     */
    override fun onItemAddedToMap(item: FilterObject.FilterItem) {
        // With the selected section hidden, no row is added; the remove and deselect callbacks
        // return early under the same check.
        if (!fragment.shouldShowSelectedSection()) return
        val adapter = fragment.paramDataAdapter
        val index = adapter.items.indexOfLast {
            (it as? FilterCheckBoxItemRenderer.Data)?.paramData?.type == FilterObject.FilterDisplayType.SELECTED
        }
        // -1 means no SELECTED row exists yet, so this is the first pick.
        if (index == -1) {
            // The first pick also adds the section header at the top.
            val header = ZTextViewItemData(
                textData = ZTextData.create(
                    titleTextSize = 43,
                    textData = fragment.selectedContainer?.selectedFilterSectionConfig?.title,
                    titleColorResId = R.color.sushi_grey_500,
                ),
                layoutConfigData = LayoutConfigData(
                    bottomSpacingResId = R.dimen.sushi_spacing_loose,
                    leftSpacingResId = R.dimen.sushi_spacing_page_side,
                    rightSpacingResId = R.dimen.dimen_15,
                ),
            )
            // The header is inserted first so that the pick lands at index 1, right under it.
            adapter.addItemAt(0, ZTextViewItemRendererData(textViewItemData = header))
            adapter.addItemAt(1, FilterCheckBoxItemRenderer.Data(item))
        } else {
            adapter.addItemAt(index + 1, FilterCheckBoxItemRenderer.Data(item))
        }
    }

    override fun onItemRemovedFromMap(item: FilterObject.FilterItem) {
        if (!fragment.shouldShowSelectedSection()) return
        val adapter = fragment.paramDataAdapter
        // Only SELECTED rows are searched and keys match ignoring case, so the same key's row in
        // the regular list is left alone.
        val index = adapter.items.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data && it.paramData?.type == FilterObject.FilterDisplayType.SELECTED &&
                item.key.equals(it.paramData?.key, true)
        }
        // When no selected row has this key, neither the rows nor the header change.
        if (index == -1) return
        adapter.removeItemAt(index)
        // The last pick gone: the section header at the top goes too.
        if (selectedCount() == 0 && adapter.items.isNotEmpty()) adapter.removeItemAt(0)
    }

    override fun onItemDeselected(item: FilterObject.FilterItem) {
        if (!fragment.shouldShowSelectedSection()) return
        val adapter = fragment.paramDataAdapter
        // Looks only outside the selected section. The item's regular row is rebound with fresh
        // data so it shows its new state; its SELECTED copy is removed by onItemRemovedFromMap.
        val index = adapter.items.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data && it.paramData?.type != FilterObject.FilterDisplayType.SELECTED &&
                item.key.equals(it.paramData?.key, true)
        }
        if (index != -1) adapter.setItemAt(index, FilterCheckBoxItemRenderer.Data(item))
    }

    /**
     * Runs after a batch of changes: it hides the keyboard of the filter search bar and puts the
     * current pick count into the title.
     */
    override fun onChangesFinished() {
        fragment.context?.let { KeyboardUtils.hideKeyboard(it, fragment.paramFilterSearchBar) }
        fragment.updateTitle(selectedCount())
    }

    /**
     * Clear is enabled on any selection update and is not disabled here.
     */
    override fun onSelectionUpdated() {
        fragment.clearButton?.isEnabled = true
    }

    /**
     * Apply follows the manager's flag, so undoing every change disables it again.
     */
    override fun onHasChangesChanged(hasChanges: Boolean) {
        fragment.applyButton?.isEnabled = hasChanges
    }

    /**
     * Works on the container the user has selected; without one, or if that row is not a container
     * row, the tap changes nothing here.
     */
    override fun onItemClicked(item: FilterObject.FilterItem) {
        val containerIndex = fragment.containerAdapter.items.indexOfFirst {
            (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true
        }
        if (containerIndex == -1) return
        val container = (fragment.containerAdapter.items.getOrNull(containerIndex) as? FilterContainerItemRenderer.Data)?.container
            ?: return
        // In a radio container only the tapped row stays applied.
        if (container.filterType == "radio") {
            // isApplied becomes true only for the row whose paramData equals the tapped item. The
            // whole list is redrawn because any row may have flipped.
            fragment.paramDataAdapter.items.forEach { data ->
                if (data is FilterRadioButtonItemRenderer.Data) data.paramData?.isApplied = data.paramData == item
            }
            fragment.paramDataAdapter.notifyDataSetChanged()
        }
        // The container row is rebound at its own index whatever its filter type.
        fragment.refreshContainerItem(containerIndex, container)
    }

    /**
     * The two sources take different maps. A search filter view model gets the handler's
     * selectedCheckboxMap, or an empty map without a handler. The menu view model gets
     * selectedTextMap. Any other source is not told, yet the sheet still closes.
     */
    override fun onKeysApplied(
        selectedKeys: HashSet<String>,
        allKeys: HashSet<String>,
        selectedTextMap: HashMap<String, TextData>
    ) {
        // allKeys now holds the keys that were applied before and are deselected now.
        when (val source = fragment.filterSource) {
            is BaseSearchFilterViewModel -> source.onFiltersAppliedFromDialog(
                selectedKeys, allKeys, fragment.filterDataHandler?.selectedCheckboxMap ?: HashMap()
            )
            is MenuFragmentViewModel -> source.onFiltersAppliedFromDialog(selectedKeys, allKeys, selectedTextMap)
        }
        // Dismissing comes after the dispatch, so the source has the keys before the sheet goes
        // away.
        fragment.dismissSheet()
    }
}
