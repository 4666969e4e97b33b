package com.application.zomato.faq.repo

import com.application.zomato.faq.models.GenericFaqResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.b
import retrofit2.s

class FaqResponseCallback(val repository: GenericFaqRepository) :
    APICallback<GenericFaqResponse>() {

    /**
     * This counts as success only when a body exists and its success flag is exactly true.
     * Anything else posts an error, preferring the body's message over the fallback.
     */
    override fun onResponseImpl(call: b<GenericFaqResponse>, response: s<GenericFaqResponse>) {
        response.b
            ?.takeIf { it.success == true }
            ?.let {
                repository.faqData.postValue(Resource.success(it))
            } ?: repository.faqData.postValue(
            Resource.error(
                response.b?.message ?: response.a.c
            )
        )
    }

    /**
     * The error carries no message, so the view model falls back to its generic error string.
     */
    override fun onFailureImpl(call: b<GenericFaqResponse>, t: Throwable) {
        repository.faqData.postValue(Resource.error())
    }
}
