package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Hears a button's tap as the click action the button carries.
 */
interface ButtonClickListener {
    fun onButtonClicked(clickAction: ActionItemData?)
}
