/*
 * Loads the awards FAQ list for a FAQ screen that observes resultData. fetchData first publishes
 * loading, then sends the faq_id value taken from the init model's params and publishes either
 * success or error when the call returns. Failed calls and empty answers both end as error.
 */
package com.application.zomato.zomatoAwards

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.screens.faq.GoldFaqRepositoryContract
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class AwardsFaqModel (private val initModel: GoldFaqInitModel?,
    private val faqService: AwardsService) : GoldFaqRepositoryContract {

    /**
     * Key read from the init params to get the value sent as faq_id.
     */
    private val faqIdKey = "faq_id"
    private val faqData = MutableLiveData<Resource<GoldFaqResponse>>()

    override val resultData
        get() = faqData

    override fun fetchData() {
        faqData.value = Resource.loading()

        val params = hashMapOf<String, String>()
        initModel?.params?.let { params.putAll(it) }

        faqService.fetchFaq(params[faqIdKey].toString()).also { call ->
            call.enqueue(object : APICallback<GoldFaqResponseContainer>() {
                override fun onFailureImpl(call: Call<GoldFaqResponseContainer>?, throwable: Throwable?) {
                    // A cancelled call leaves the state at loading, so a request that was dropped
                    // on purpose shows no error.
                    if (call?.isCanceled == true) return
                    faqData.value = Resource.error()
                }

                override fun onResponseImpl(call: Call<GoldFaqResponseContainer>?,
                                            httpResponse: Response<GoldFaqResponseContainer>?) {

                    val responseBody = httpResponse?.body()

                    val response = responseBody?.response

                    // A missing body, a missing response or a null or empty faqs list all give
                    // error; only a non-empty list gives success.
                    if (response?.faqs.isNullOrEmpty()) {
                        faqData.value = Resource.error()
                    } else {
                        faqData.value = Resource.success(response)
                    }
                }
            })
        }
    }
}
