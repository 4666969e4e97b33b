/*
 * Loads a loyalty scratch card's details off the main thread and reports progress through one
 * LiveData of Resource: each fetchLoyaltyReward call posts LOADING, then SUCCESS with the card or
 * ERROR with a message, and the view model observes these through resultValue.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardApi
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetailedScratchCardRepo(
    private val service: ReferralScratchCardApi
) : DetailedScratchCardRepository {
    private val result = MutableLiveData<Resource<DetailedScratchCardData>>()

    override val resultValue: MutableLiveData<Resource<DetailedScratchCardData>>
        get() = result

    override suspend fun fetchLoyaltyReward(
        id: Int,
        src: String?
    ) {
        withContext(Dispatchers.IO) {
            try {
                // Query params for the request, e.g. id 7 with a null src sends only
                // service_type=loyalty, while a non-null src adds source.
                val paramMap = HashMap<String, String>()
                paramMap["service_type"] = SERVICE_TYPE_LOYALTY
                src?.let { paramMap["source"] = it }
                // postValue is used because this runs on an IO thread; if the call returns before
                // the main thread runs, observers may only ever see the later value.
                result.postValue(Resource.loading())
                val response =
                    service.fetchScratchCardDetails(
                        id,
                        paramMap
                    )
                try {
                    // Success needs both a status string equal to SUCCESS and a non-null payload;
                    // otherwise the response's own message is posted as the error.
                    response.takeIf {
                        it.status == Resource.Status.SUCCESS.name
                    }?.response?.run {
                        result.postValue(Resource.success(this))
                    } ?: kotlin.run {
                        result.postValue(Resource.error(response.message))
                    }
                } catch (e: Exception) {
                    result.postValue(Resource.error(ResourceUtils.getString(com.application.zomato.R.string.something_went_wrong_generic)))
                }
            } catch (e: Exception) {
                result.postValue(Resource.error(ResourceUtils.getString(com.application.zomato.R.string.something_went_wrong_generic)))
            }
        }
    }

    companion object {
        private const val SERVICE_TYPE_LOYALTY = "loyalty"
    }
}
