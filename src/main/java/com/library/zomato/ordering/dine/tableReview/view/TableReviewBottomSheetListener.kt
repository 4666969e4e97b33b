/*
 * Handles a table review bottom sheet's dismissal: when it is dismissed with data, that data's
 * button click action goes to the fragment's view model.
 */
package com.library.zomato.ordering.dine.tableReview.view

import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData

class TableReviewBottomSheetListener(val fragment: DineTableReviewFragment) : DineBottomSheet.DismissListener {
    /**
     * A plain dismiss does nothing.
     */
    override fun onDismiss() {

    }

    override fun onDataDismissed(data: ZDineBottomSheetData) {
        // Nothing runs without a button, a click action or a view model.
        data.button?.clickAction?.let {
            fragment.viewModel?.handleActionItem(it)
        }
    }
}
