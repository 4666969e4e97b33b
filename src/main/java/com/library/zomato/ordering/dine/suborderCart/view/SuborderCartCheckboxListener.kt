/*
 * Passes the checkbox data of a changed checkbox snippet to the fragment's view model, and does
 * nothing when the view model is null.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.zomato.ui.atomiclib.snippets.checkbox.ZCheckboxSnippetData
import com.zomato.ui.atomiclib.snippets.checkbox.ZCheckboxSnippetView

class SuborderCartCheckboxListener(val fragment: DineSuborderCartFragment) : ZCheckboxSnippetView.CheckboxInteraction {
    override fun onDataChanged(data: ZCheckboxSnippetData) {
        data ?: return

        fragment.viewModel?.onCheckboxChanged(data.checkBoxData)
    }
}
