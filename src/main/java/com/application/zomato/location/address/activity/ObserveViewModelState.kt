/*
 * Sends every public UI state emission to ListUpdateCollector, suspending until collection ends or
 * is cancelled.
 */
package com.application.zomato.location.address.activity

internal suspend fun observeViewModelState(activity: AddressFormActivity) {
    val stateFlow = activity.viewModel.publicUiState
    stateFlow.collect(ListUpdateCollector(activity))
}
