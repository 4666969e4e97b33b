package com.zomato.library.mediakit.reviews.writereview

import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * These are the three buttons of the write-review popups. The action data may be null.
 */
interface PopupActionListener {
    fun onCancel(data: ActionItemData?)
    fun onSubmit(data: ActionItemData?)
    fun onDiscard(data: ActionItemData?)

    /**
     * Routes a tapped popup button: the positive one (save) submits, the negative one (discard)
     * discards, any other (continue writing) cancels.
     */
    fun performActions(data: AlertData?, action: ButtonData) = when {
        action === data?.positiveAction -> onSubmit(action.clickAction)
        action === data?.negativeAction -> onDiscard(action.clickAction)
        else -> onCancel(action.clickAction)
    }
}
