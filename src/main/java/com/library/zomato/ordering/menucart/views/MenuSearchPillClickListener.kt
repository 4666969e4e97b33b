/*
 * Handles pill and filter taps on the menu search screen. Suggested and applied pills both flip
 * isApplied before passing the item to the view model. Filter pills open either the quick links
 * sheet or a filter bottom sheet, and button and generic pill clicks do nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.searchv14.filterv14.openFilterBottomSheet
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class MenuSearchPillClickListener(val fragment: MenuSearchFragment) : PillView.PillListener {
    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        // The flip happens before onFilterItemSelected, so the view model receives the item in its
        // new state.
        data.isApplied = !data.isApplied
        (fragment.viewModel as MenuFragmentViewModel).onFilterItemSelected(data)
    }

    override fun onAppliedPillClicked(data: FilterObject.FilterItem) {

        data.isApplied = !data.isApplied;
        (fragment.viewModel as MenuFragmentViewModel).onFilterItemSelected(data);

    }

    override fun onFilterPillClicked(modelId: String?, trackingData: ClickTrackable?) {
        // For quick_links, the filter container is found by modelID (null if absent) and a tap
        // event tagged var7=menu_search is dispatched. The sheet is then shown with the
        // repository's filter list and resId as a string.
        if (modelId == "quick_links") {
            val viewModel = fragment.viewModel as? MenuFragmentViewModel ?: return
            val container =
                viewModel.getFilterDialogObject()?.filterContainerList?.find { it.modelID == modelId }
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                trackingData, "tap",
                mapOf("var7" to "menu_search")
            )
            MenuFilterQuickLinksSheet.show(fragment.activity, viewModel, container, viewModel.getMenuRepository().menuFilter?.filterDtos,"menu_search",viewModel.getMenuRepository().resId.toString())
        } else {
            (fragment.viewModel)?.let { openFilterBottomSheet(it, modelId) }
        }
    }

    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
        (fragment.viewModel)?.let { openFilterBottomSheet(it, null) }
    }

    override fun onFilterButtonClicked(
        answer: FilterObject.FilterButtonState?,
        question: ActionItemData?
    ) {
    }

    override fun onPillClickListener(
        pill: ActionItemData?,
        trackingDataProvider: FilterObject.FilterItem
    ) {
    }
}
