/*
 * Fetches an FAQ list over the network and publishes the outcome through a single LiveData, which
 * moves from loading to success or error. fetchData starts the work, and observers read the same
 * LiveData through resultData. A null init model sets error at once and makes no request. A
 * response whose FAQ list is null or empty is treated the same as a network failure.
 */
package com.application.zomato.goldfaq

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.screens.faq.GoldFaqRepositoryContract
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NuFaqModel(private val initModel: GoldFaqInitModel?) : GoldFaqRepositoryContract {

    private val api: GoldFaqApi = CommonsKitHelper.createService(GoldFaqApi::class.java)
    private val faqLiveData: MutableLiveData<Resource<GoldFaqResponse>> = MutableLiveData()

    override val resultData: MutableLiveData<Resource<GoldFaqResponse>> get() {
        return faqLiveData
    }

    override fun fetchData() {

        if (initModel == null) {
            faqLiveData.value = Resource.error()
            return
        }

        faqLiveData.value = Resource.loading()
        // The query always sends use_case=nu_referral, and the init model is only checked for
        // null; its contents are not used here.
        val params = mapOf(Pair("use_case", "nu_referral"))
        // Retrofit on Android delivers callbacks on the main thread by default, which the value
        // assignments in both callbacks rely on.
        api.getFaq(params).enqueue(object : Callback<GoldFaqResponseContainer> {
            override fun onFailure(call: Call<GoldFaqResponseContainer>, t: Throwable) {
                faqLiveData.value = Resource.error()
            }

            override fun onResponse(
                call: Call<GoldFaqResponseContainer>,
                response: Response<GoldFaqResponseContainer>
            ) {
                val faqs = response.body()?.response?.faqs
                if (!faqs.isNullOrEmpty()) {
                    val faqResponse = response.body()?.response
                    // The !! is reached only after faqs proved non-empty, so the body and its
                    // response are non-null here.
                    faqLiveData.value = Resource.success(faqResponse!!)

                } else {
                    // A missing body, such as from an unsuccessful HTTP status, or an empty FAQ
                    // list goes through onFailure, so every non-success path ends in error.
                    onFailure(call, Throwable())
                }
            }
        })

    }
}
