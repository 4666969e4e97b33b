/*
 * Applies a location search result according to an action string: it replaces the form model, and
 * for one action it also runs the submit button's click action.
 */
package com.application.zomato.location.address.viewmodel

import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.repo.AddressFormRepo

internal suspend fun applyLocationSearchResult(
    repository: AddressFormRepo,
    viewModel: AddressFormViewModel,
    addressAction: String,
    newModel: AddressFormModel,
) {
    // Any other action string leaves the form unchanged.
    when (addressAction) {
        "update_address_model" -> {
            repository.updateModel(newModel)
        }
        "update_model_and_save_address" -> {
            repository.updateModel(newModel)
            val state = viewModel.uiState.value
            // The click action comes from the view model's current UI state, and a null action
            // means nothing is run.
            val clickAction = state.submitBtnData.buttonData.clickAction

            clickAction?.let {
                viewModel.handleClickAction(it)
            }
        }
    }
}
