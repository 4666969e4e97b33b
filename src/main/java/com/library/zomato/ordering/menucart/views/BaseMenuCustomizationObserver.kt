/*
 * Acts as a live data observer for a customization fragment, with caseId picking the handler. Case
 * 0 passes a new item list to the fragment. Any other caseId shows an error text and, when the
 * view model asks for it, shrinks the sheet and adjusts the bottom padding of the list and the
 * overlay.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BaseMenuCustomizationObserver(
    val fragment: BaseMenuCustomizationFragment,
    val caseId: Int
) : Observer<Any?> {

    // caseId selects which of the fragment's observers this instance acts as
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> BaseMenuCustomizationFragment.updateItems(fragment, value as List<UniversalRvData>)
            else -> {
                val data = value as TextData?
                ViewUtils2.setTextData(fragment.errorMessage, ZTextData.Companion.create(12, data))
                // The resize runs only when the adjust-dialog-height value is exactly true; a null
                // view model or a null value skips it.
                val shouldResize = fragment.viewModel?.getAdjustDialogHeight()?.value == true
                if (shouldResize) {
                    // The sheet is set to 40% of the screen height, so a 2000 px screen gives 800.
                    // The list's bottom padding comes from getContentHeight of that height, while
                    // the overlay gets the full height.
                    val height = (ViewUtils.getScreenHeight() * 0.4f).toInt()
                    fragment.updateSheetHeight(height)
                    val recyclerView = fragment.recyclerView
                    ViewUtils.setBottomPadding(fragment.getContentHeight(height), recyclerView)
                    ViewUtils.setBottomPadding(height, fragment.mOverlay)
                }
            }
        }
    }
}
