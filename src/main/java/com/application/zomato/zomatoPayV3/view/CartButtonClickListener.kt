/*
 * Routes both text-button events of a cart snippet, a button tap and a tap on the item itself, to
 * the fragment's view model, which shows the dialog for the given action data.
 */
package com.application.zomato.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder

class CartButtonClickListener(private val fragment: ZomatoPayV3CartFragment) : TextButtonViewHolder.TextButtonActionListener {
    override fun onButtonClick(data: ActionItemData?, buttonData: ButtonData?) {
        fragment.viewModel.showActionDialog(data)
    }

    override fun onItemClick(data: ActionItemData?) {
        fragment.viewModel.showActionDialog(data)
    }
}
