package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Decides whether an action item is accepted.
 */
interface ActionFilter {
    /**
     * A null item may be passed, so implementations must handle it.
     */
    fun accepts(data: ActionItemData?): Boolean
}
