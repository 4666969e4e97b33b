package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Data with a click action and metadata.
 */
interface ClickableDataHolder {
    val clickAction: ActionItemData?

    val metadata: Any?
}
