/*
 * Feeds the all-contact-details API reply into the repository's allContactDetailsLiveData. A
 * network failure posts an empty error Resource, and a body that holds allContactDetails posts
 * them as success.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetailsWrapper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

class AllContactDetailsCallback(private val repository: OrderForSomeOneRepositoryImpl) : APICallback<AllContactDetailsWrapper>() {
    override fun onFailureImpl(call: Call<AllContactDetailsWrapper>, t: Throwable) {
        val failedResource: Resource<AllContactDetails> =
            Resource.error()
        repository.allContactDetailsLiveData.value = failedResource
    }

    override fun onResponseImpl(call: Call<AllContactDetailsWrapper>, r: Response<AllContactDetailsWrapper>?) {
        r?.let {
            val addressWrapperData = it.body()
            // A missing response, body or allContactDetails posts nothing, so observers keep the
            // last value and get no error.
            addressWrapperData?.allContactDetails?.let { data ->
                val successResource = Resource.success(data)
                repository.allContactDetailsLiveData.value = successResource
            }
        }
    }
}
