/*
 * Turns the add-contact API reply into a Resource on the repository's addContactLiveData. A
 * network failure posts a bare error, and a body that reports failure with a message posts an
 * error carrying that message. Any other reply posts the body's contactSectionItem as success, if
 * there is one.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItemWrapper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

class AddContactCallback(private val repository: OrderForSomeOneRepositoryImpl) :
    APICallback<ContactSectionItemWrapper>() {
    override fun onFailureImpl(call: Call<ContactSectionItemWrapper>, t: Throwable) {
        repository.addContactLiveData.value = Resource.error()
    }

    override fun onResponseImpl(call: Call<ContactSectionItemWrapper>, r: Response<ContactSectionItemWrapper>?) {
        // requestStatus stays null when there is no response or no body, so such replies never
        // count as errors.
        val requestStatus = r?.body()?.isSuccess().takeIf { r?.body() != null }
        val message = if (r != null && r.body() != null) r.body()?.message else null
        // The status is reported as an error when it is false and a message is present,
        // whether or not that message is blank
        val isError = requestStatus != null && message != null &&
                (requestStatus == false)
        if (isError) {
            repository.addContactLiveData.value = Resource.error(r?.body()?.message)
        } else {
            r?.let {
                val addressWrapperData = it.body()
                // With no body or no contactSectionItem, nothing is posted and the LiveData keeps
                // its previous value.
                addressWrapperData?.contactSectionItem?.let { data ->
                    repository.addContactLiveData.value = Resource.success(data)
                }
            }
        }
    }
}
