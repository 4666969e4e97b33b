/*
 * Keeps the dining filter screen in step with filter manager callbacks by editing the fragment's
 * adapters and buttons directly. When the fragment allows a selected section, it sits at the top
 * of paramDataAdapter: a title row at position 0, followed by checkbox rows whose display type is
 * SELECTED. Map additions and removals grow and shrink that section, and deselection refreshes the
 * matching row in the main list. Radio containers keep one applied row. Applying keys hands them
 * to the fragment's filterConfig and closes the dialog; the shared state is the fragment's
 * adapters, filterManager and selected container.
 */
package com.zomato.dining.search.filters

import com.zomato.ui.atomiclib.data.text.TextData
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterApplyListener
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterContainerItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

class FilterActionsListener(val diningFragment: DiningFilterFragment) :
    FilterApplyListener.FilterManagerListener {

    override fun onItemAddedToMap(item: FilterObject.FilterItem) {
        if (!diningFragment.shouldShowSelectedSection()) {
            return
        }
        // The last SELECTED row marks where the section ends, so the new row goes right after it;
        // -1 means the section does not exist yet.
        val index = diningFragment.paramDataAdapter.items.indexOfLast {
            (it as? FilterCheckBoxItemRenderer.Data)?.paramData?.type == FilterObject.FilterDisplayType.SELECTED
        }
        // With no section yet, the title goes to 0 and the item to 1. For example, the first add
        // gives title 0 and item 1, and the next add finds index 1 and inserts at 2.
        if (index == -1) {
            val item2 = ZTextViewItemData(
                ZTextData.create(
                    43,
                    diningFragment.selectedContainer?.selectedFilterSectionConfig?.title,
                    textColorResId = R.color.sushi_grey_500
                ),
                layoutConfigData = LayoutConfigData(
                    paddingStart = R.dimen.sushi_spacing_loose,
                    paddingEnd = R.dimen.sushi_spacing_page_side,
                    paddingTop = R.dimen.dimen_15,
                )
            )
            diningFragment.paramDataAdapter.addItemAt(
                0,
                ZTextViewItemRendererData(
                    item2
                )
            )
            diningFragment.paramDataAdapter.addItemAt(1, FilterCheckBoxItemRenderer.Data(item))
        } else {
            diningFragment.paramDataAdapter.addItemAt(
                index + 1,
                FilterCheckBoxItemRenderer.Data(item)
            )
        }
    }

    override fun onItemRemovedFromMap(item: FilterObject.FilterItem) {
        if (!diningFragment.shouldShowSelectedSection()) {
            return
        }

        // Only SELECTED rows match, with the key compared ignoring case, so the same option's row
        // in the main list stays in place.
        val index = diningFragment.paramDataAdapter.items.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data && it.paramData?.type ==
                    FilterObject.FilterDisplayType.SELECTED && item.key.equals(it.paramData?.key, true)
        }
        if (index == -1) {
            return
        }
        diningFragment.paramDataAdapter.removeItemAt(index)
        // The count is for the selected container's model ID, or the fragment's selectedModelId
        // when there is no container.
        val selectedCount = diningFragment.filterManager?.getSelectedCount(diningFragment.selectedContainer?.modelID
            ?: diningFragment.selectedModelId)
        // At zero selections, row 0 is taken as the section title added in onItemAddedToMap. A
        // null count (no filterManager) is not 0, so the title then stays.
        if (selectedCount == 0 && diningFragment.paramDataAdapter.items.size > 0) {
            diningFragment.paramDataAdapter.removeItemAt(0)
        }
    }

    override fun onChangesFinished() {
        KeyboardUtils.hideKeyboard(diningFragment.requireContext(), diningFragment.paramSearchBar)
        // With no filterManager the header shows a count of 0.
        val filterCount = diningFragment.filterManager?.getSelectedCount(
            diningFragment.selectedContainer?.modelID ?: diningFragment.selectedModelId
        ) ?: 0
        diningFragment.updateHeaderTitle(filterCount)
    }

    override fun onSelectionUpdated() {
        diningFragment.clearButton?.isEnabled = true
    }

    override fun onItemDeselected(item: FilterObject.FilterItem) {
        if (!diningFragment.shouldShowSelectedSection()) {
            return
        }

        // Unlike removal, this matches non-SELECTED rows, which are the option rows in the main
        // list. The matched row is replaced with fresh Data so it rebinds with the item's current
        // state.
        val index = diningFragment.paramDataAdapter.items.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data && it.paramData?.type !=
                    FilterObject.FilterDisplayType.SELECTED && item.key.equals(it.paramData?.key, true)
        }
        if (index == -1) {
            return
        }
        diningFragment.paramDataAdapter.setItemAt(index, FilterCheckBoxItemRenderer.Data(item))
    }

    override fun onItemClicked(selectedFilterItem: FilterObject.FilterItem) {
        // Only the container the user has selected counts; if none is marked, the click changes
        // nothing here.
        val selectedContainerIndex = diningFragment.containerAdapter.items.indexOfFirst {
            (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true
        }
        if (selectedContainerIndex != -1) {
            val container = (diningFragment.containerAdapter.getItemOrNull(selectedContainerIndex)
                    as? FilterContainerItemRenderer.Data)?.container
            // For radio containers, each radio row's applied flag is set to whether it equals the
            // clicked item, so exactly that row stays applied. A full notify follows because any
            // number of rows may have changed.
            if (container?.filterType == "radio") {
                val iterator = diningFragment.paramDataAdapter.items.iterator()
                while (iterator.hasNext()) {
                    val renderData = iterator.next()
                    if (renderData is FilterRadioButtonItemRenderer.Data) {
                        renderData.paramData?.isApplied = renderData.paramData == selectedFilterItem
                    }
                }

                diningFragment.paramDataAdapter.notifyDataSetChanged()
            }
            // The container row is refreshed for every filter type, not only radio.
            container?.let { diningFragment.refreshSelectedContainer(selectedContainerIndex, it) }
        }
    }

    override fun onHasChangesChanged(hasChanges: Boolean) {
        diningFragment.applyButton?.isEnabled = hasChanges
    }

    override fun onKeysApplied(
        appliedKeys: HashSet<String>,
        removedKeys: HashSet<String>,
        modalMap: HashMap<String, TextData>
    ) {
        // The dialog is dismissed even when filterConfig is null and nothing receives the keys.
        diningFragment.filterConfig?.onFiltersAppliedFromDialog(appliedKeys, removedKeys, modalMap)
        diningFragment.dismissWithClosedEvent()
    }
}
