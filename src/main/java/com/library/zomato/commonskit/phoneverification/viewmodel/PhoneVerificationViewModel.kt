/*
 * Exposes phone verification and profile name calls to the UI as LiveData. Each public method
 * launches a coroutine in viewModelScope, awaits the repository result and posts it on its own
 * MutableLiveData field. The phone and code flows first post Resource.loading(), so a pending
 * state is visible before the result arrives.
 */
package com.library.zomato.commonskit.phoneverification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.library.zomato.commonskit.phoneverification.model.UpdateProfileNameResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.library.zomato.commonskit.phoneverification.repository.PhoneVerificationRepository
import com.zomato.commons.network.Resource

import kotlinx.coroutines.launch

class PhoneVerificationViewModel(private val phoneVerificationRepository: PhoneVerificationRepository) : ViewModel() {

    var verifyPhoneState: MutableLiveData<Resource<VerifyPhoneResponse>> =
        MutableLiveData()
    var verifyCodeState: MutableLiveData<Resource<VerifyCodeResponse>> =
        MutableLiveData()
    var updateProfileNameState = MutableLiveData<Resource<UpdateProfileNameResponse>>()

    fun updateProfileName(name: String) {
        viewModelScope.launch {
            // Only the final Resource is posted here, with no loading state before it, so
            // observers see nothing until the repository returns.
            updateProfileNameState.value = phoneVerificationRepository.updateProfileName(name)
        }
    }

    fun verifyCode(verificationCode: String, requestId: String) {
        verifyCodeState.value = Resource.loading()
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed.
            // If the ViewModel is cleared first, the coroutine is cancelled and loading stays the
            // last posted value.
            verifyCodeState.value = phoneVerificationRepository.verifyCode(verificationCode, requestId)
        }
    }

    fun verifyPhone(verifyPhoneRequest: VerifyPhoneRequest) {
        verifyPhoneState.value = Resource.loading()
        viewModelScope.launch {
            verifyPhoneState.value = phoneVerificationRepository.verifyPhone(verifyPhoneRequest)
        }
    }

}
