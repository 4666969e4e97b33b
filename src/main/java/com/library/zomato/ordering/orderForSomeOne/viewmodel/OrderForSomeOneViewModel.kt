/*
 * Declares the observable state and the actions that a contact list screen is driven by. The view
 * observes the LiveData fields and calls the methods for user actions such as adding, selecting or
 * deleting contacts, submitting and retrying. Implementations own the values and push updates
 * through these holders.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.util.ArrayList

interface OrderForSomeOneViewModel {

    val proceedEnabledLiveData: MutableLiveData<Boolean>
    val loadingLiveData: MutableLiveData<Boolean>
    /**
     * The flag is wrapped in Event, and the holder itself may hold null.
     */
    val showFailureToast: MutableLiveData<Event<Boolean>?>
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    val showShimmerLiveData: MutableLiveData<Boolean>
    /**
     * Carries an InstructionResponse paired with a String, either of which may be null, wrapped in
     * Event.
     */
    val instructionLiveData: MediatorLiveData<Event<Pair<InstructionResponse?, String?>>>
    val headerLiveData: MutableLiveData<OrderForSomeOneHeaderData?>
    val subtitleMessageLiveData: MutableLiveData<String?>
    val titleLiveData: MutableLiveData<String?>
    val contactSectionLiveData: MutableLiveData<UniversalRvData?>
    val primaryButtonLiveData: MutableLiveData<ButtonData?>
    val footerDataLiveData: MediatorLiveData<UniversalRvData>
    /**
     * Holds the whole row list as one ArrayList value, so observers receive full lists rather than
     * single changes.
     */
    val contactsListLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    val contactsDataLiveData: MediatorLiveData<UniversalRvData>

    fun addContact(addContactRequestDTO: AddContactRequestDTO)
    fun canProceed(): Boolean
    fun deleteContact(contactItem: ContactSectionItem?)
    fun extractMobileNumber(phoneNumber: String): String
    fun hasPrimaryNumber(): Boolean
    fun refresh()
    fun retryLoad()
    fun selectContact(contactItem: ContactSectionItem?)
    fun submit()
    fun handleApiAction(apiCallActionData: ApiCallActionData?)
}
