package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Payload sent to an item when it becomes completely visible (visible = true) or stops being so.
 */
data class CompletelyVisiblePayload(val visible: Boolean)
