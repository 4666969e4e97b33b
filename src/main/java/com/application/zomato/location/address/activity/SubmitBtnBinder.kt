/*
 * Applies the submit-button part of the UI state to the activity's action button: its data,
 * loader, enabled state and an optional text override.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState

internal class SubmitBtnBinder(private val activity: AddressFormActivity) :
    (AddressFormUiState.SubmitBtnData) -> Unit {
    override fun invoke(submitData: AddressFormUiState.SubmitBtnData) {
        activity.binding.actionButton.setButtonData(submitData.buttonData)
        activity.binding.actionButton.showLoader(submitData.showLoader)
        // The button is disabled while the loader shows, which blocks repeat taps during loading.
        activity.binding.actionButton.button?.isEnabled = !submitData.showLoader

        // The override is set after setButtonData so it replaces that text. It applies only when
        // it is not blank and no loader is shown.
        submitData.overrideText
            ?.takeIf { it.isNotBlank() && !submitData.showLoader }
            ?.let {
                activity.binding.actionButton.button?.text = it
            }
    }
}
