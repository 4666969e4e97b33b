/*
 * Sends cart checkbox and checkbox-snippet interactions to the fragment's handleAction. A toggle
 * runs the box's primary action with the new state as form value "1" or "0", then runs any
 * secondary actions. Other taps forward their action unchanged, and exceptions go to the shared
 * logger.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet

class CartCheckBoxListener(val cartFragment: GenericCartFragment) : ZCheckBoxType3Snippet.Interaction {
    override fun shouldAnimateCheckboxAnimation(uniqueId: String?) = true
    override fun setCheckboxAnimationComplete(uniqueId: String?) {}
    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
        // The snippet-level clickAction wins, and the checkbox's own clickActionData is the
        // fallback.
        val clickAction = data?.clickAction ?: data?.checkBoxData?.clickActionData

        cartFragment.handleAction(clickAction, defaultFormValue = if (isChecked) "1" else "0")
        cartFragment.run {
            // Secondary actions run after the primary one, in list order, and get no form value.
            data?.secondaryClickActions?.forEach {
                handleAction(it)
            }
        }
    }
    override fun onZCheckBoxType3SnippetClicked(actionItemData: ActionItemData?) {
        cartFragment.handleAction(actionItemData)
    }
    override fun onSubtitleIconClicked(subtitleIncons: ActionItemData?) {
    }

    override fun onZCheckBoxType3BottomButtonClicked(bottomButton: ActionItemData?) {
        cartFragment.handleAction(bottomButton)
    }
    override fun logAndPrintException(e: Exception) { AtomicLibGlobals.logThrowable(e) }
}
