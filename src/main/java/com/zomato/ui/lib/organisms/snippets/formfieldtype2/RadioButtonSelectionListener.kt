/*
 * Handles a radio button choice inside a ZFormFieldType2VH. It records the chosen option id in
 * formData.inputData under the layout's id and applies a field-visibility update when the action
 * asks for one. It then logs a click and reports formData, together with the action and list, to
 * the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.formfieldtype2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonLayoutData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonLayoutView
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2

class RadioButtonSelectionListener(
    private val viewHolder: ZFormFieldType2VH,
    private val layoutData: RadioButtonLayoutData?
) : RadioButtonLayoutView.RadioButtonInteraction {
    override fun onRadioButtonAction(
        radioButtonData: ZRadioButtonData,
        data: ActionItemData?,
        list: List<ActionItemData>?
    ) {
        // The stored value is null when the chosen option has no radioButtonData.
        viewHolder.formData?.inputData?.put(
            layoutData?.id ?: viewHolder.defaultId,
            radioButtonData.radioButtonData?.id
        )

        // Only "update_form_field" and "action_list" change visibility. Any other action type, or
        // a null action, goes straight to tracking.
        when {
            data?.actionType == "update_form_field" -> {
                viewHolder.updateFieldVisibility(data)
            }

            data?.actionType == "action_list" -> {
                data.actionData?.let { action ->
                    if (action is List<*>) {
                        // Scans the list in order and applies only the first "update_form_field"
                        // item, because return@let stops the scan. For example, [other, update A,
                        // update B] applies A only.
                        repeat(action.size) { index ->
                            val updateAction = ListUtils2.getItemAt(index, action)
                            if (updateAction is ActionItemData && updateAction.actionType == "update_form_field") {
                                viewHolder.updateFieldVisibility(updateAction)
                                return@let
                            }
                        }
                    }
                }
            }
        }

        AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(
            radioButtonData.radioButtonData
        )

        // Called for every selection, whatever the action type.
        viewHolder.interaction?.onFormFieldType2SnippetInteracted(viewHolder.formData, data, list)
    }
}
