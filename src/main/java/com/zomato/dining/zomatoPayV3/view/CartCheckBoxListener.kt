/*
 * Handles cart checkbox snippet events: taps send a click action to the fragment's view model,
 * snippet clicks reset the adapter's first checkbox item, and exceptions go to the library logger.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet

class CartCheckBoxListener(
    private val fragment: ZomatoPayV3CartFragment
): ZCheckBoxType3Snippet.Interaction {
    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean = false

    override fun setCheckboxAnimationComplete(id: String?) {}

    override fun onCheckBox3Tapped(isChecked: Boolean, checkBoxData: ImageTextCheckBox3Data?) {
        // Prefers the item's own clickAction and falls back to the nested checkbox's action;
        // isChecked is unused, so checking and unchecking dispatch the same action.
        fragment.viewModel.handleClickAction(checkBoxData?.clickAction ?: checkBoxData?.checkBoxData?.clickActionData)
    }

    override fun onSubtitleIconClicked(clickAction: ActionItemData?) {
        //No use case as of now
    }

    override fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?) {
        //No use case as of now
    }

    // Updates the first ImageTextCheckBox3Data item in the list with the EmptyState payload
    override fun onZCheckBoxType3SnippetClicked(clickAction: ActionItemData?) {
        // Only the first matching item is updated; if none exists, indexOfFirst returns -1 and
        // nothing happens.
        fragment.universalAdapter.items.indexOfFirst { it is ImageTextCheckBox3Data }.takeIf { it != -1 }?.let {
            fragment.universalAdapter.updateItem(it, ZCheckBoxType3Snippet.State2.EmptyState)
        }
    }

    override fun logAndPrintException(exception: Exception) {
        AtomicLibGlobals.logThrowable(exception)
    }

}
