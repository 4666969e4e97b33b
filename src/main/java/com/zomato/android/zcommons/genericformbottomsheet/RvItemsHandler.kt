/*
 * Shows the sheet's list and container, then replaces the adapter's items with each emitted list.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View

import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RvItemsHandler(private val bottomSheet: GenericFormBottomSheet) : (List<UniversalRvData>) -> Unit {
    override fun invoke(items: List<UniversalRvData>) {
        bottomSheet.recyclerView.visibility = View.VISIBLE
        bottomSheet.rvContainer?.visibility = View.VISIBLE
        bottomSheet.adapter?.replaceItems(items)
        // For "fixed" sheets, the container also gets the view model's bgColor and a minimum
        // height from computeSheetHeight. The color is skipped when there is no context or when it
        // resolves to null.
        if (bottomSheet.bottomSheetData?.type == "fixed") {
            bottomSheet.context?.let { safeContext ->
                ViewUtils2.resolveColorWithTransparency(
                    safeContext,
                    bottomSheet.viewModel?.getBottomSheetData?.bgColor
                )?.let {
                    bottomSheet.rvContainer?.setBackgroundColor(it.toInt())
                }
            }
            bottomSheet.rvContainer?.minimumHeight = bottomSheet.computeSheetHeight()
        }
    }
}
