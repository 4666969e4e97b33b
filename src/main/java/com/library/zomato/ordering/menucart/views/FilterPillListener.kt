package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Only suggested-pill taps act here; every other pill callback is ignored on purpose.
 */
class FilterPillListener(val fragment: BaseCartFragment) : PillView.PillListener {
    override fun onFilterButtonClicked(filterCount: FilterObject.FilterButtonState?, filterData: ActionItemData?) {
        // Need to ignore this click event as no action is required.
    }

    override fun onFilterPillClicked(filterCurrentState: String?, trackingData: ClickTrackable?) {
        // Need to ignore this click event as no action is required.
    }

    override fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem) {
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(filterItem)
        // The tapped item itself is mutated, so the caller's instance reflects the selection too.
        filterItem.isApplied = true
        filterItem.isSelected = true
        fragment.cartViewModel?.apply {
            val locationObject = locationEvent.value
            // Single select: the rail filter equal to the tapped item is applied and every other
            // one is cleared.
            locationObject?.filterData?.railFilters?.forEach {
                if (filterItem == it) {
                    it.isApplied = filterItem.isApplied
                } else {
                    it.isApplied = false
                }
            }
            // Reposts the same object so observers refresh; postValue delivers it on the main
            // thread, and a null value is posted as null.
            locationEvent.postValue(locationObject)
        }
        // The selection is then passed on as a radio snippet under the item's parent id, holding
        // only this item.
        fragment.cartViewModel?.handleCheckBoxSelection(
            BottomStickySnippetData.FilterRadioSnippetData(
                filterItem.parentId,
                listOf(filterItem)
            ), true
        )
    }

    override fun onAppliedPillClicked(filterItem: FilterObject.FilterItem) {
        // Need to ignore this click event as no action is required.
    }

    override fun onPillClickListener(
        actionItemData: ActionItemData?,
        trackingDataProvider: FilterObject.FilterItem
    ) {
        // Need to ignore this click event as no action is required.
    }

    override fun onBottomSheetPillClicked(dialogObject: SearchData.FilterDialogObject) {
        // Need to ignore this click event as no action is required.
    }

}
