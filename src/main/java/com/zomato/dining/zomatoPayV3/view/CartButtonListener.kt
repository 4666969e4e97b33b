/*
 * Forwards text-button snippet taps to the cart fragment's view model; button and item clicks are
 * handled alike, and ButtonData is ignored, so only the action data matters.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder.TextButtonActionListener

class CartButtonListener(
    private val fragment: ZomatoPayV3CartFragment
): TextButtonActionListener {
    override fun onButtonClick(data: ActionItemData?, buttonData: ButtonData?) {
        fragment.viewModel.handleClickAction(data)
    }

    override fun onItemClick(data: ActionItemData?) {
        fragment.viewModel.handleClickAction(data)
    }
}
