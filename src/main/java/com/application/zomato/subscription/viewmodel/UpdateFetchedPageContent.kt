/*
 * Passes a fetched SubscriptionResponse and the loader flag straight to updatePageContent.
 */
package com.application.zomato.subscription.viewmodel

import com.application.zomato.subscription.repo.SubscriptionResponse

private fun SubscriptionViewModelImpl.updateFetchedPageContent(response: SubscriptionResponse, shouldShowLoader: Boolean?) {
    updatePageContent(response, shouldShowLoader)
}
