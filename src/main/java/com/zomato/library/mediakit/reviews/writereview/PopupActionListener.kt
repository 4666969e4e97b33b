package com.zomato.library.mediakit.reviews.writereview

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * These are the three buttons of the write-review popups. The action data may be null.
 */
interface PopupActionListener {
    fun onCancel(data: ActionItemData?)
    fun onSubmit(data: ActionItemData?)
    fun onDiscard(data: ActionItemData?)
}
