/*
 * Loads a FAQ page and publishes its progress through one LiveData as loading, then success or
 * error. fetchData reads the city and FAQ ids from the init model, starts an async Retrofit call,
 * and the callback posts the outcome. Observers read resultData, which exposes that same LiveData.
 */
package com.application.zomato.leaderboard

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

class LeaderboardFaqModel(private val initModel: GoldFaqInitModel?): GoldFaqRepositoryContract {

    private val api: GoldFaqApi = CommonsKitHelper.createService(GoldFaqApi::class.java)
    private val liveData = MutableLiveData<Resource<GoldFaqResponse>>()

    override val resultData get() = liveData

    override fun fetchData() {
        // Without an init model there are no ids to send, so an error is posted at once and no
        // request is made.
        if (initModel == null) {
            liveData.value = Resource.error<GoldFaqResponse>()
            return
        }
        liveData.value = Resource.loading(null)

        // The FAQ id is sent as the tag_id query parameter.
        api.fetchFaqPage(initModel.cityId, initModel.faqId, NetworkUtils.getLocaleParams()).enqueue(object : Callback<GoldFaqResponseContainer?> {
            override fun onFailure(call: Call<GoldFaqResponseContainer?>, t: Throwable) {
                liveData.value = Resource.error<GoldFaqResponse>()
            }

            override fun onResponse(call: Call<GoldFaqResponseContainer?>, response: Response<GoldFaqResponseContainer?>) {
                // A reply with no body, no response, or an empty FAQ list is routed to onFailure,
                // so it posts the same error as a network failure.
                if (response.body()?.response?.faqs.isNullOrEmpty()) {
                    onFailure(call, Throwable())
                } else {
                    // The non-null assertion holds because the check above already proved the
                    // response has FAQs.
                    liveData.value = Resource.success(response.body()?.response!!)
                }
            }
        })
    }
}
