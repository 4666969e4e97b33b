package com.application.zomato.subscription.repo

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * Opens the subscription page. pageType names where it was opened from ("tab" from a home tab),
 * queryParams are sent with every page request, and apiData is the call for the first page.
 */
data class SubscriptionsInitModel(
    val pageType: String? = null,
    val queryParams: Map<String, String>? = null,
    val apiData: ApiCallActionData? = null
) : Serializable
