/*
 * Turns the result of an FAQ request into a Resource and posts it into the repository's shared
 * LiveData, where the view model observes it.
 */
package com.application.zomato.faq.repo

import com.application.zomato.faq.models.GenericFaqResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class FaqResponseCallback(val repository: GenericFaqRepository) :
    APICallback<GenericFaqResponse>() {

    override fun onResponseImpl(call: Call<GenericFaqResponse>, response: Response<GenericFaqResponse>) {
        // Success needs a non-null body whose success flag is exactly true; otherwise an error is
        // posted with the body's message, or the HTTP status message if there is none.
        response.body()
            ?.takeIf { it.success == true }
            ?.let {
                repository.faqData.postValue(Resource.success(it))
            } ?: repository.faqData.postValue(
            Resource.error(
                response.body()?.message ?: response.message()
            )
        )
    }

    /**
     * Network failures post an error with no message, so the view model shows its generic text.
     */
    override fun onFailureImpl(call: Call<GenericFaqResponse>, t: Throwable) {
        repository.faqData.postValue(Resource.error())
    }
}
