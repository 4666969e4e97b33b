package com.application.zomato.subscription.repo

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.flow.Flow

/**
 * Source of subscription page content; a failed call emits null.
 */
interface SubscriptionRepo {
    fun fetchPageContent(
        pageType: String?,
        postbackParams: String?,
        postBody: String?,
        shouldAppendDeeplinkParams: Boolean,
        apiCallActionData: ApiCallActionData?
    ): Flow<SubscriptionResponse?>
}
