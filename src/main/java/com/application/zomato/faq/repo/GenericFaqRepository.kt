/*
 * Holds the shared FAQ LiveData, the Retrofit service and the FAQ endpoint URLs. The view model
 * writes loading states into faqData and calls the API, and the callback writes the final result.
 */
package com.application.zomato.faq.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.faq.models.GenericFaqResponse
import com.application.zomato.faq.network.GenericFaqApi
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource

class GenericFaqRepository {

    /**
     * postValue is used for every write to this, so writes can come from any thread.
     */
    val faqData = MutableLiveData<Resource<GenericFaqResponse>>()
    val api = CommonsKitHelper.createService(GenericFaqApi::class.java)

    companion object {
        val faqPageUrl: String

        val subscriptionFaqUrl: String

        val businessProfileFaqUrl: String

        val mealPlanFaqUrl: String

        // This runs once, when the companion is first used, so later changes to the API host are
        // not picked up. The host is joined with no separator, so it must end with a slash: a host
        // H gives H + "gw/subscription/faq".
        init {
            val apiHost = CommonsKitHelper.getApiHost()
            val editionBaseUrl = apiHost + "gw/edition/v1/"
            val gatewayBaseUrl = apiHost + "gw/"
            faqPageUrl = editionBaseUrl + "faq/page"
            subscriptionFaqUrl = gatewayBaseUrl + "subscription/faq"
            businessProfileFaqUrl = gatewayBaseUrl + "corporate/business_profile_faqs"
            mealPlanFaqUrl = gatewayBaseUrl + "corporate/meal_plans/faq"
        }
    }
}
