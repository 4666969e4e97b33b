/*
 * Routes PillView clicks into MenuFilterQuickLinksSheet. Applied and suggested pills both reach
 * handlePillClicked, which gets false for an applied pill and true for a suggested one. The other
 * four pill callbacks have empty bodies, so those clicks change nothing on the sheet.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class MenuFilterPillListener(val sheet: MenuFilterQuickLinksSheet) : PillView.PillListener {
    override fun onAppliedPillClicked(data: FilterObject.FilterItem) {
        sheet.handlePillClicked(data, false)
    }

    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        sheet.handlePillClicked(data, true)
    }

    /**
     * Bottom-sheet pill clicks are ignored here, as are the three callbacks below.
     */
    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {

    }

    override fun onFilterButtonClicked(
        state: FilterObject.FilterButtonState?,
        data: ActionItemData?
    ) {
    }

    override fun onFilterPillClicked(valueText: String?, clickTrackable: ClickTrackable?) {
    }

    override fun onPillClickListener(
        data: ActionItemData?,
        trackingDataProvider: FilterObject.FilterItem
    ) {
    }

}
