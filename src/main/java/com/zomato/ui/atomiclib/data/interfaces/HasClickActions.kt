package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Data with a click action. shouldRemoveStateListAnimator true drops the view's press animation;
 * it is false unless the data overrides it.
 */
interface HasClickActions {
    val clickAction: ActionItemData?

    val shouldRemoveStateListAnimator: Boolean
        get() = false
}
