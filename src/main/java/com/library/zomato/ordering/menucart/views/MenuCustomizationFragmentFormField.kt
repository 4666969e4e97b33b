/*
 * Waits 500 ms after a form-field change, then, if the trimmed text still equals selectedText,
 * copies the length limit and message onto the view model's repository and shows or hides the
 * cake-message group to match, refreshing the list afterwards.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import kotlinx.coroutines.delay

internal suspend fun MenuCustomizationFragment.handleFormField(formField: FormFieldData) {
    delay(500L)
    // Only act if the text has not changed while waiting
    val text = (formField as? TextFieldData)?.text?.text?.trim()
    if (text != selectedText) return
    try {
        val data = (formField as? TextFieldData)
        // A field with no maxTextLength leaves the selection count unbounded at Int.MAX_VALUE.
        getCustomisationViewModel()?.repository?.maxSelectionCount = data?.maxTextLength ?: Int.MAX_VALUE
        getCustomisationViewModel()?.repository?.customisationMessage = data?.text?.text
        val group = (cakeMessageGroup()?.value as? ChooseManyCustomisationData)?.zMenuGroup
        // Non-blank text on a hidden group restores its default selections; blank text hides and
        // deselects it; null text or a field that is not a TextFieldData changes nothing.
        when {
            !data?.text?.text.isNullOrBlank() &&
                    MenuCustomisationRepository.isGroupHidden(group) -> {
                MenuCustomisationRepository.applyDefaultSelections(group)
                recyclerView.post {
                    // The group's rows are redrawn with their restored selections.
                    adapter?.notifyDataSetChanged()
                }
            }
            data?.text?.text?.isBlank() == true -> {
                MenuCustomisationRepository.hideAndDeselectItems(group)
                recyclerView.post { adapter?.notifyDataSetChanged() }
            }
            else -> {
            }
        }
    } catch (exception: Exception) {
        // Any failure in the repository or adapter calls is logged here and not rethrown.
        ExceptionLogger.logException(exception)
    }
}
