/*
 * Loads FAQ page data through Retrofit and publishes loading, success or error states to a
 * LiveData that callers observe. fetchData picks the gateway or default endpoint from the init
 * model's params. A single callback then turns either response into a state on that shared
 * LiveData.
 */
package com.application.zomato.zpl

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.screens.faq.GoldFaqRepositoryContract
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

/**
 * To fetch data for FAQ Page.
 * Call fetchData() and observe getResultData() for the response.
 * @param initModel GoldFaqInitModel
 * */
class GoldFaqFetcher(val initModel: GoldFaqInitModel?): GoldFaqRepositoryContract {
    private val api =
        CommonsKitHelper.createService<GoldFaqApi>(GoldFaqApi::class.java)
    /**
     * resultData returns this same instance, so observers see every state fetchData sets.
     */
    private val faqData = MutableLiveData<Resource<GoldFaqResponse>>()

    override val resultData: MutableLiveData<Resource<GoldFaqResponse>> get() {
        return faqData
    }
    override fun fetchData(){
        // Without an init model no request is made, and observers get an error at once.
        if (initModel == null){
            faqData.value = Resource.error()
            return
        }
        faqData.value = Resource.loading()
        val call = object : Callback<GoldFaqResponseContainer> {
            override fun onFailure(call: Call<GoldFaqResponseContainer>, t: Throwable) {
                faqData.value = Resource.error()
            }
            override fun onResponse(
                call: Call<GoldFaqResponseContainer>,
                response: Response<GoldFaqResponseContainer>
            ) {
                // An empty FAQ list is treated as a failure
                if(response.body()?.response?.faqs?.isNotEmpty() == true){
                    faqData.value = Resource.success(response.body()?.response!!)
                }
                else{
                    // A null body, null faqs or empty list ends in the same error state as a
                    // network failure.
                    onFailure(call, Throwable())
                }
            }
        }

        // Only the exact value "gateway" selects the gateway call; a missing key or any other
        // value uses the default endpoint.
        if (initModel.params?.get("endpoint_type") == "gateway"){
            val queryParams: MutableMap<String, String> = HashMap()
            queryParams.putAll(NetworkUtils.getDefaultQueryParams())
            // plan_name is added on top of the default query params only when present and
            // non-empty.
            if (initModel.params?.get("plan_name")?.isNotEmpty() == true){
                queryParams.put("plan_name", initModel.params?.get("plan_name")!!)
            }
            api.fetchGatewayFaqPage(queryParams).enqueue(call)
        }
        else{
            api.fetchFaqPage(NetworkUtils.getDefaultQueryParams()).enqueue(call)
        }
    }
}
