/*
 * Reports the outcome of an update-contact call on updateContactLiveData.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

class UpdateContactCallback(
    private val repository: OrderForSomeOneRepositoryImpl,
    private val contactSectionItem: ContactSectionItem
) : APICallback<Any>() {
    override fun onFailureImpl(call: Call<Any>, t: Throwable) {
        repository.updateContactLiveData.value = Resource.error()
    }

    override fun onResponseImpl(call: Call<Any>, r: Response<Any>?) {
        // The reply itself is not read; success carries the contactSectionItem passed to the
        // constructor.
        repository.updateContactLiveData.value = Resource.success(contactSectionItem)
    }
}
