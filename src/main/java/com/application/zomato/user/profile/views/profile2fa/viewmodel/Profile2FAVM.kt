/*
 * Wraps each call of Profile2FANetworkApi in its own LiveData: the method marks it loading at
 * once, runs the repository call in a coroutine on the default dispatcher, and posts the returned
 * Resource when it finishes. Every call builds a new LiveData, so each request is observed on its
 * own and no result is cached between calls. The four var fields hold state for callers that no
 * method here reads or writes; PhoneInputWatcher reads editProfileData to compare phone numbers.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FANetworkApi
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Profile2FAVM (val profile2FARepo: Profile2FANetworkApi): ViewModel() {

    companion object {}

    /**
     * Keeps viewModelScope's job but swaps in Dispatchers.Default, so the calls run off the main
     * thread and are cancelled when the view model is cleared.
     */
    private val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    var pendingValue: String = ""

    var initiate2FAResponse: Initiate2FAResponse? = null

    var verify2FAResponse: Verify2FAResponse? = null

    var editProfileData: EditProfileData? = null

    fun updatePhone(
        countryCode: String?,
        hash: String,
    ): MutableLiveData<Resource<Verify2FAResponse?>> {
        val updatePhoneLiveData: MutableLiveData<Resource<Verify2FAResponse?>> = MutableLiveData()
        // Setting value, unlike postValue, requires the main thread, so each of these methods must
        // be called from it; the LiveData holds loading until the result arrives.
        updatePhoneLiveData.value = Resource.loading()

        viewModelScope.launch(coroutineContext) {
            // postValue is needed because the coroutine runs on a background thread; whatever
            // Resource the repository returns replaces the loading state.
            updatePhoneLiveData.postValue(profile2FARepo.updatePhone(countryCode, hash))
        }

        return updatePhoneLiveData
    }

    fun updateEmail(
        countryCode: String?,
        number: String?,
        hash: String,
    ): MutableLiveData<Resource<Verify2FAResponse?>> {
        val updateEmailLiveData: MutableLiveData<Resource<Verify2FAResponse?>> = MutableLiveData()
        updateEmailLiveData.value = Resource.loading()

        viewModelScope.launch(coroutineContext) {
            // Same loading-then-post pattern as updatePhone; countryCode, number and hash go to
            // the repository unchanged.
            updateEmailLiveData.postValue(profile2FARepo.updateEmail(countryCode, number, hash))
        }

        return updateEmailLiveData
    }

    fun verifySFA(
        otp: String,
        hash: String,
    ): MutableLiveData<Resource<Verify2FAResponse?>> {
        val verifySfaLiveData: MutableLiveData<Resource<Verify2FAResponse?>> = MutableLiveData()
        verifySfaLiveData.value = Resource.loading()

        viewModelScope.launch(coroutineContext) {
            verifySfaLiveData.postValue(profile2FARepo.verifySFA(otp, hash))
        }

        return verifySfaLiveData
    }

    fun initiatePhone(
        type: Int,
        phone: String,
        hash: String,
    ): MutableLiveData<Resource<Initiate2FAResponse?>> {
        val initiatePhoneLiveData: MutableLiveData<Resource<Initiate2FAResponse?>> = MutableLiveData()
        initiatePhoneLiveData.value = Resource.loading()

        viewModelScope.launch(coroutineContext) {
            initiatePhoneLiveData.postValue(profile2FARepo.initiatePhone(type, phone, hash))
        }

        return initiatePhoneLiveData
    }

    fun initiateEmail(
        email: String?,
        hash: String,
    ): MutableLiveData<Resource<Initiate2FAResponse?>> {
        val initiateEmailLiveData: MutableLiveData<Resource<Initiate2FAResponse?>> = MutableLiveData()
        initiateEmailLiveData.value = Resource.loading()

        viewModelScope.launch(coroutineContext) {
            initiateEmailLiveData.postValue(profile2FARepo.initiateEmail(email, hash))
        }

        return initiateEmailLiveData
    }

    fun initiateSFA(
        manageSfa: Boolean?,
        token: String?,
        entity: String,
    ): MutableLiveData<Resource<Initiate2FAResponse?>> {
        val initiateSfaLiveData: MutableLiveData<Resource<Initiate2FAResponse?>> = MutableLiveData()
        initiateSfaLiveData.value = Resource.loading()

        viewModelScope.launch(coroutineContext) {
            // manageSfa and token may be null and are passed through as they are; entity is
            // required.
            initiateSfaLiveData.postValue(profile2FARepo.initiateSFA(manageSfa, token, entity))
        }

        return initiateSfaLiveData
    }
}
