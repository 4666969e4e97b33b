package com.zomato.ui.atomiclib.utils.rv.data

/**
 * A view told when its row becomes completely visible or stops being so.
 */
interface CompletelyVisibleScrollListenerView {
    fun onScrollVisibilityListener(payload: CompletelyVisiblePayload)
}
