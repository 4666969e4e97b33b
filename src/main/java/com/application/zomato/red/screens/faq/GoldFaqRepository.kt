/*
 * Loads FAQ data through RedService and publishes loading, then success or error, on resultData.
 * The init model chooses the call: a POST with city and tag ids as a field map, or a GET that also
 * passes the user id. Both callbacks share one rule: an answer without a non-empty FAQ list is
 * reported as an error.
 */
package com.application.zomato.red.screens.faq

import androidx.lifecycle.MutableLiveData

import com.application.zomato.red.network.RedService
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoldFaqRepository(private val initModel: GoldFaqInitModel?) : GoldFaqRepositoryContract {

    override val resultData: MutableLiveData<Resource<GoldFaqResponse>> = MutableLiveData()

    /**
     * Created lazily on first use, so a fetch with a null init model never builds the service.
     */
    private val service: RedService by lazy {
        CommonsKitHelper.createService(RedService::class.java)
    }

    override fun fetchData() {
        // Without an init model no request is made, and observers get an error at once, with no
        // loading state first.
        initModel ?: run {
            resultData.value = Resource.error()
            return
        }

        resultData.value = Resource.loading()

        // Inside apply, isPostRequestType, getFaqUrl, cityId and faqId are read from the init
        // model.
        initModel.apply {
            if (isPostRequestType()) {
                // Here faqId is sent under the key tag_id, and both values are turned into
                // strings.
                service.postFaqData(getFaqUrl(), mapOf("city_id" to cityId.toString(), "tag_id" to faqId.toString()))
                    .enqueue(object : Callback<GoldFaqResponseContainer?> {
                        override fun onResponse(
                            call: Call<GoldFaqResponseContainer?>,
                            response: Response<GoldFaqResponseContainer?>
                        ) {
                            // Delegating to onFailure keeps a single error path for empty, missing
                            // and failed responses.
                            if (response?.body()?.response?.faqs.isNullOrEmpty()) {
                                onFailure(call, Throwable())
                                return
                            }
                            resultData.value = Resource.success(response?.body()?.response!!)
                        }

                        override fun onFailure(
                            call: Call<GoldFaqResponseContainer?>,
                            t: Throwable
                        ) {
                            resultData.value = Resource.error()
                        }
                    })
            } else {
                // The GET variant passes the ids as they are, plus NetworkUtils.getUserId().
                service.getFaqData(
                    getFaqUrl(),
                    cityId,
                    faqId,
                    NetworkUtils.getUserId()
                ).enqueue(object : Callback<GoldFaqResponseContainer?> {
                    override fun onResponse(
                        call: Call<GoldFaqResponseContainer?>,
                        response: Response<GoldFaqResponseContainer?>
                    ) {
                        if (response?.body()?.response?.faqs.isNullOrEmpty()) {
                            onFailure(call, Throwable())
                            return
                        }
                        // Reached only when the FAQ list is non-empty, so the body and response
                        // are present.
                        resultData.value = Resource.success(response?.body()?.response!!)

                    }

                    override fun onFailure(
                        call: Call<GoldFaqResponseContainer?>,
                        t: Throwable
                    ) {
                        resultData.value = Resource.error()
                    }
                })
            }
        }

    }

    companion object
}
