package com.application.zomato.location.address.activity

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects pending click action items emitted by [AddressFormViewModel.stateFlow] and
 * passes the non-null ones to [AddressFormActivity.handleActionItem].
 *
 * State changes are first processed through [PendingClickActionFlow]
 * to extract [ActionItemData], then collected by [ActionItemCollector].
 */
internal suspend fun observeActionItems(activity: AddressFormActivity) {
    // The mapped flow is passed through this library call before collection; the collector only
    // sees what it lets through.
    val actionFlow = PendingClickActionFlow(activity.viewModel.publicUiState).distinctUntilChanged()
    // Suspends for as long as the state flow stays active.
    actionFlow.collect(ActionItemCollector(activity))
}
