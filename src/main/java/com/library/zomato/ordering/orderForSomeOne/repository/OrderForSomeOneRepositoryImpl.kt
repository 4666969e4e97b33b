/*
 * Holds the shared state for ordering on someone's behalf. This is a ContactsApi service built by
 * CommonsKitHelper and four LiveData holders that the callback and listener classes here write
 * their Resources into.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import androidx.lifecycle.MutableLiveData

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.repository.api.ContactsApi
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionResponse

class OrderForSomeOneRepositoryImpl {
    // region Declarations
    val api: ContactsApi = CommonsKitHelper.createService(ContactsApi::class.java)
    /**
     * Each LiveData starts without a value, so observers receive nothing until a callback posts
     * its first Resource.
     */
    val allContactDetailsLiveData: MutableLiveData<Resource<AllContactDetails>> = MutableLiveData()
    val addContactLiveData: MutableLiveData<Resource<ContactSectionItem>> = MutableLiveData()
    val updateContactLiveData: MutableLiveData<Resource<ContactSectionItem>> = MutableLiveData()
    val instructionLiveData: MutableLiveData<Resource<InstructionResponse>> = MutableLiveData()
    // endregion
}
