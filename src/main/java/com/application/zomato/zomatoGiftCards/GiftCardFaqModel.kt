/*
 * Loads the gift card FAQ list for a FAQ screen that observes resultData. fetchData publishes
 * loading, posts to a full URL built from a configured base and faqPath, and then publishes
 * success or error. It handles responses the same way as the awards FAQ model.
 */
package com.application.zomato.zomatoGiftCards

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.screens.faq.GoldFaqRepositoryContract
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class GiftCardFaqModel(private val initModel: GoldFaqInitModel?, private val faqService: GiftCardService) : GoldFaqRepositoryContract {
    /**
     * Looked up once, when the model is created, from the network config by its tag.
     */
    private val baseUrl: String? = NetworkConfigHolder.getUrlForTag("Zomato")
    private val faqPath = "gw/gift-cards/faq"
    private val faqData = MutableLiveData<Resource<GoldFaqResponse>>()

    override val resultData
        get() = faqData

    override fun fetchData() {
        faqData.value = Resource.loading()

        val params = hashMapOf<String, String>()
        initModel?.params?.let { params.putAll(it) }

        // The full URL is passed on each call, so Retrofit's @Url replaces the service's base URL
        // for this request.
        faqService.fetchFaq(baseUrl + faqPath).also { call ->
            call.enqueue(object : APICallback<GoldFaqResponseContainer>() {
                override fun onFailureImpl(call: Call<GoldFaqResponseContainer>?, throwable: Throwable?) {
                    // A cancelled call publishes nothing, so the state stays at loading.
                    if (call?.isCanceled == true) return
                    faqData.value = Resource.error()
                }

                override fun onResponseImpl(call: Call<GoldFaqResponseContainer>?,
                                            httpResponse: Response<GoldFaqResponseContainer>?) {

                    val responseBody = httpResponse?.body()

                    val response = responseBody?.response

                    // Success needs a non-empty faqs list; a missing body or a missing response
                    // also gives error.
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
