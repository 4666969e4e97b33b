/*
 * Calls processPageResponse on the view model with a null argument.
 */
package com.application.zomato.subscription.viewmodel

private fun SubscriptionViewModelImpl.processFetchedPageContent() {
    processPageResponse(null)
}
