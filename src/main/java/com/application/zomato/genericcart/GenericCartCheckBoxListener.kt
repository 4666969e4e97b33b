/*
 * Routes checkbox snippet events to the cart fragment's action handler and sends the exceptions
 * the snippet reports to the exception logger. Checkbox taps also pass along their checked state.
 */
package com.application.zomato.genericcart

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet

class GenericCartCheckBoxListener(private val cartFragment: GenericCartFragment) : ZCheckBoxType3Snippet.Interaction {

    override fun logAndPrintException(exception: Exception) {
        ExceptionLogger.logException(exception)
    }

    override fun onCheckBox3Tapped(isChecked: Boolean, checkBoxData: ImageTextCheckBox3Data?) {
        // The snippet's own click action takes priority, and the inner checkbox data's action is
        // used only when the first is null.
        val actionData = checkBoxData?.clickAction ?: checkBoxData?.checkBoxData?.clickActionData
        cartFragment.handleClickAction(actionData, if (isChecked) "1" else "0")

        // Each secondary action is dispatched separately, after the primary one and without the
        // checked flag.
        checkBoxData?.secondaryClickActions?.forEach { action ->
            cartFragment.handleClickAction(action as ActionItemData)
        }

    }

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {
        cartFragment.handleClickAction(data)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        cartFragment.handleClickAction(data)
    }

    override fun shouldAnimateCheckboxAnimation(itemId: String?): Boolean  = true


    override fun setCheckboxAnimationComplete(itemId: String?) = Unit

    override fun onSubtitleIconClicked(data: ActionItemData?) = Unit


}
