/*
 * Connects type-3 checkbox snippets in the cart to the view model: taps and bottom-button clicks
 * go to handleActionItem, and exceptions are logged. Whether a checkbox animates is asked per tag
 * through isEnabledFor, and when its animation completes that tag is stored as false in
 * couponStatusMap.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet

class CheckBox3Listener(private val fragment: BaseCartFragment) : ZCheckBoxType3Snippet.Interaction {

    override fun logAndPrintException(e: Exception) {
        ExceptionLogger.logException(e)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(data)
    }

    override fun setCheckboxAnimationComplete(tag: String?) {
        val viewModel = fragment.cartViewModel
        // Both a view model and a non-null tag are needed; otherwise the completion is not
        // recorded.
        if (viewModel != null && tag != null) {
            viewModel.couponStatusMap.put(tag, false)
        }
    }

    /**
     * False when there is no view model.
     */
    override fun shouldAnimateCheckboxAnimation(tag: String?) =
        fragment.cartViewModel?.isEnabledFor(tag) ?: false

    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
        // The change is reported first, then the checkbox's own click action, if present, is
        // handled; null data is still passed to onCheckBoxChanged.
        fragment.cartViewModel?.onCheckBoxChanged(data, true)

        data?.checkBoxData?.clickActionData?.let { actionData ->
            fragment.cartViewModel?.handleActionItem(actionData)
        }
    }

    override fun onZCheckBoxType3BottomButtonClicked(actionItemData: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(actionItemData)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        // no-op
    }
}
