/*
 * Callbacks a form field sends to its host: focus changes, button-state updates, a changed field's
 * data and click actions.
 */
package com.zomato.ui.lib.data.textfield

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface FormFieldInteraction : UniversalRvData {
    fun onFocusChange(focused: Boolean)
    fun updateButtonState(focused: Boolean)
    fun handleFormField(formFieldData: FormFieldData)
    fun handleClickAction(actionItemData: ActionItemData)
}
