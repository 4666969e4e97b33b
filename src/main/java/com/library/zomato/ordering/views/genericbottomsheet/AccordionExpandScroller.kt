/*
 * Callback run against a RecyclerView that scrolls the sheet's list to the held accordion snippet,
 * doing nothing unless that accordion is expanded.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

internal class AccordionExpandScroller(
    private val accordionDataType1: AccordionSnippetDataType1,
    private val sheet: GenericBottomSheetV2
) : Function1<RecyclerView, Unit> {

    override fun invoke(view: RecyclerView) {
        if (accordionDataType1.isExpanded == true) {
            // The scroll target is the accordion's index in the sheet adapter's items; a null
            // adapter or item list skips the scroll.
            sheet.adapter?.items?.indexOf(accordionDataType1).let { position ->
                position?.let {
                    sheet.recyclerView.smoothScrollToPosition(position)
                }
            }
        }
    }
}
