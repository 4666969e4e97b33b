/*
 * Connects the retry sheet's type-3 checkbox snippet to its view model. A tap sets the button's
 * enabled state to match the checked state and passes the tap on. Subtitle icon clicks are
 * forwarded, and snippet clicks refresh the checkbox row. The animation and exception callbacks do
 * nothing.
 */
package payments.zomato.paymentkit.retryv2.ui

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet

class CheckBoxListener (private val fragment: RetryV2BottomSheetFragment) : ZCheckBoxType3Snippet.Interaction{
    override fun onSubtitleIconClicked(actionItemData: ActionItemData?) {
        fragment.viewModel?.onSubtitleIconClicked(actionItemData)
    }

    override fun setCheckboxAnimationComplete(uniqueId: String?) {


    }

    override fun shouldAnimateCheckboxAnimation(uniqueId: String?): Boolean {
        return false
    }

    override fun logAndPrintException(e: Exception) {
    }

    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
        fragment.viewModel?.setButtonEnabled(enabled = isChecked)
        fragment.viewModel?.onCheckBox3Tapped(isChecked, data)
    }

    override fun onZCheckBoxType3BottomButtonClicked(actionItemData: ActionItemData?) {
}

    override fun onZCheckBoxType3SnippetClicked(actionItemData: ActionItemData?) {
        val items = fragment.viewModel?.items
        // Only the first checkbox item is refreshed, using an empty-state payload. When there are
        // no items or no match, the update is skipped.
        val itemIndex = items?.indexOfFirst {
            it is ImageTextCheckBox3Data
        }

        if (itemIndex != null && itemIndex != -1) {
            fragment.adapter?.notifyItemChanged(itemIndex,
                ZCheckBoxType3Snippet.State2.EmptyState)
        }
    }
}
