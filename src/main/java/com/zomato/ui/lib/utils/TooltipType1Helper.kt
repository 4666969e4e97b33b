package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipType1ItemData

/**
 * Holds the listener that hears taps on the item rows of a type-1 tooltip.
 */
class TooltipType1Helper(var listener: Listener? = null) {

    interface Listener {
        fun onTooltipItemClicked(actionItemData: ActionItemData?, itemData: TooltipType1ItemData?)
    }
}
