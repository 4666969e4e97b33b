/*
 * Loads FAQ data from the faq-page endpoint and reports each stage through resultData as loading,
 * then success or error. fetchData needs a non-null init model and sends its params as the query
 * map.
 */
package com.application.zomato.red.screens.faq

import androidx.lifecycle.MutableLiveData

import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoldFaqApiRepository(private val initModel: GoldFaqInitModel?) : GoldFaqRepositoryContract {

    private val api: GoldFaqApi = CommonsKitHelper.createService(GoldFaqApi::class.java)

    override val resultData: MutableLiveData<Resource<GoldFaqResponse>> = MutableLiveData()


    override fun fetchData() {
        initModel ?: run {
            resultData.value = Resource.error()
            return
        }

        resultData.value = Resource.loading()

        val callback = object : Callback<GoldFaqResponseContainer?> {
            override fun onResponse(call: Call<GoldFaqResponseContainer?>, response: Response<GoldFaqResponseContainer?>
            ) {
                // A missing body, a missing response or an empty FAQ list all go through
                // onFailure, so observers see an error rather than an empty success.
                if (response?.body()?.response?.faqs.isNullOrEmpty()) {
                    onFailure(call, Throwable())
                    return
                }

                // The check above ensures this chain is non-null here.
                resultData.value = Resource.success(response?.body()?.response!!)
            }

            override fun onFailure(call: Call<GoldFaqResponseContainer?>, t: Throwable) {
                resultData.value = Resource.error()
            }
        }

        // Params are copied into a new map, and null params send no query parameters.
        api.getFaqPage(HashMap<String, String>().apply { initModel.params?.let { putAll(it) } }).enqueue(callback)

    }
}
