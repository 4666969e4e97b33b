/*
 * Predicate for list items that matches only the one accordion data object it holds, by equality.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

internal class AccordionTypeMatcher(
    private val accordionDataType1: AccordionSnippetDataType1
) : Function2<UniversalRvData, Any, Boolean> {
    /**
     * The payload argument is ignored; only data equality decides.
     */
    override fun invoke(data: UniversalRvData, payload: Any): Boolean {
        return data == accordionDataType1
    }
}
