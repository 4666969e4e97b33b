/*
 * Holds the state of the phone-number entry screen. The typed number, captured by
 * PhoneNumberWatcher, and the terms flag decide whether the submit button is enabled. Tapping for
 * an OTP first sets verifyResponse to loading, then a coroutine asks the repository and posts its
 * result back. In init, verifyResponse is observed through an ObserverDispatch built with this
 * view model, whose own onChanged only turns errors into errorMessage. One-shot events tell the
 * fragment to open the country chooser or to dismiss.
 */
package com.application.zomato.phoneverification.viewmodel

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.phoneverification.repo.PhoneVerificationDataSource
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import kotlinx.coroutines.launch

class PhoneVerificationViewModel(
    val repository: PhoneVerificationDataSource,
    var phoneNumber: String?,
    val packageName: String,
    val source: String
) : ViewModel(), Observer<Resource<PhoneVerificationBaseResponse>?>, PhoneVerificationViewModel2 {
    /**
     * The terms checkbox state, set by the fragment's checkbox. Starts false, so the button stays
     * disabled until the terms are accepted.
     */
    val isTermsChecked = MutableLiveData(false)
    /**
     * Set false in init, then recomputed by updateButtonState after every text change.
     */
    override val buttonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * This class only sets it to false, in init.
     */
    override val secondaryButtonEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Emitted from onChanged for an error carrying a non-empty message.
     */
    val errorMessage = SingleLiveEvent<String>()
    val dismissEvent = SingleLiveEvent<Void>()
    val messageEvent = SingleLiveEvent<Triple<String, Int, String?>>()
    /** Fired by a tap on the ISD field; the fragment opens the country chooser. */
    val actionEvent = SingleLiveEvent<Void>()
    /** Whether the OTP request is in flight. */
    override val showLoader = MutableLiveData<Boolean>()
    /** Set to false when an OTP request comes back without a handled reply. */
    val otpGenerated = MutableLiveData<Boolean>()
    /**
     * A pair of country id and ISD prefix; only the id is sent in the OTP request.
     */
    override var countryCode: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    var verifyResponse = MutableLiveData<Resource<PhoneVerificationBaseResponse>>()
    override val phoneTextWatcher = PhoneNumberWatcher()
    override val overlayEvent = SingleLiveEvent<NitroOverlayData>()


    /**
     * onTextChanged stores the number before afterTextChanged recomputes, so the button sees the
     * new text. Clearing the field gives "", which disables the button.
     */
    inner class PhoneNumberWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            phoneNumber = s?.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            updateButtonState()
        }
    }

    init {
        buttonEnabled.value = false
        secondaryButtonEnabled.value = false
        countryCode.value = Pair(1, "+91")
        verifyResponse.observeForever(ObserverDispatch(this, 7))
    }

    override fun onGetOtpClicked() {
        // Falls back to "1" when no country pair is set.
        val countryId = countryCode.value?.first?.toString() ?: "1"
        ZTracker.trackNamedEvent("send_otp_tapped",source,phoneNumber,countryId,"","","")
        // Set synchronously before the launch, so observers see loading before any result arrives.
        verifyResponse.value = Resource.loading()
        viewModelScope.launch {
            val type = "sms"
            // The locals shadow the properties. A null number is sent as "", and a missing country
            // as "1".
            val phoneNumber = phoneNumber ?: ""
            val countryCode = countryCode.value?.first?.toString() ?: "1"
            val packageName = packageName
            val options = VerifyPhoneRequest(type, phoneNumber, countryCode, "", packageName = packageName)
            // Posting the repository's result replaces the loading state in verifyResponse.
            verifyResponse.postValue(repository.verifyPhone(options))
        }
    }

    override fun onIsdClick() {
        // The event carries no data, so the null value is expected; only the emission matters.
        actionEvent.value = null
    }

    fun setCountry(countryId: Int, isd: String) {
        // This does not touch the button, since the button depends only on the number and the
        // terms.
        countryCode.value = Pair(countryId, isd)
    }

    /**
     * Nothing in this class observes isTermsChecked, so this must also be called after the terms
     * change.
     */
    fun updateButtonState() {
        // Both a non-empty number and accepted terms are required.
        buttonEnabled.value =
            !TextUtils.isEmpty(phoneNumber) && isTermsChecked.value == true
    }

    /**
     * SUCCESS and LOADING do nothing here, and a null value falls to else. An error with an empty
     * message shows nothing.
     */
    override fun onChanged(value: Resource<PhoneVerificationBaseResponse>?) {
        when (value?.status) {
            Resource.Status.SUCCESS -> {
            }
            Resource.Status.LOADING -> {
            }
            Resource.Status.ERROR -> {
                if (!TextUtils.isEmpty(value?.message)) {
                    errorMessage.value = value?.message
                }
            }
            else -> {
            }
        }
    }

    override fun dismiss() {
        dismissEvent.value = null
    }

    /**
     * Always builds a PhoneVerificationViewModel, whatever modelClass asks for, and casts it
     * unchecked to T.
     */
    class Factory(
        val repository: PhoneVerificationDataSource,
        val phoneNumber: String?,
        val packageName: String,
        val source: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PhoneVerificationViewModel(repository, phoneNumber, packageName, source) as T
        }
    }

}
