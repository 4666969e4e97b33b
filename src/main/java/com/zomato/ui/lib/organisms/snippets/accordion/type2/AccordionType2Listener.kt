/*
 * Callbacks the type-2 accordion view holder fires: one for a bottom-button action click, one for
 * a tap on the whole row.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data

interface AccordionType2Listener {
    fun onAccordionButtonClicked(actionItemData: ActionItemData)
    fun onAccordionClicked(
        position: Int,
        data: AccordionType2Data
    )
}
