package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

/**
 * Run once the sheet's list has been laid out after an accordion expands: scrolls the list to it.
 */
internal class GenericBottomSheetV2SnippetExpandScroll(
    private val accordionDataType1: AccordionSnippetDataType1,
    private val sheet: GenericBottomSheetV2
) : Runnable {
    override fun run() = AccordionExpandScroller(accordionDataType1, sheet).invoke(sheet.recyclerView)
}
