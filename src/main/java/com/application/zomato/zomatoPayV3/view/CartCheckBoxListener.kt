/*
 * Handles type-3 checkbox snippet events for the cart fragment. A checkbox tap opens the action
 * dialog through the view model, and a tap on the snippet resets the first checkbox row held by
 * the adapter. The other callbacks do nothing, and animation is turned off.
 */
package com.application.zomato.zomatoPayV3.view

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet

class CartCheckBoxListener(private val fragment: ZomatoPayV3CartFragment) : ZCheckBoxType3Snippet.Interaction {
    override fun logAndPrintException(e: Exception) {
        ExceptionLogger.logException(e)
    }

    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
        // Prefers the snippet's own click action and falls back to the inner checkbox data's
        // action; if data is null, null is passed on.
        fragment.viewModel.showActionDialog(data?.clickAction ?: data?.checkBoxData?.clickActionData)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {}

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        // Reset the first check box snippet in the list to its empty state
        val indexTobeChanged = fragment.universalAdapter.items.indexOfFirst { it is ImageTextCheckBox3Data }.takeIf { index -> index != -1 } ?: return
        fragment.universalAdapter.notifyItemChanged(indexTobeChanged, ZCheckBoxType3Snippet.State2.EmptyState)
    }

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {}

    override fun shouldAnimateCheckboxAnimation(uniqueId: String?): Boolean {
        return false
    }

    override fun setCheckboxAnimationComplete(uniqueId: String?) {}
}
