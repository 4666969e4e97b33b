/*
 * Lists what a phone-entry view binds to: button states, the country pair, the loader flag,
 * overlay events and the click actions.
 */
package com.application.zomato.phoneverification.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent

interface PhoneVerificationViewModel2 {
    val buttonEnabled: MutableLiveData<Boolean>
    val secondaryButtonEnabled: MutableLiveData<Boolean>

    val countryCode : MutableLiveData<Pair<Int,String>>

    fun onGetOtpClicked()
    fun onIsdClick()
    fun dismiss()

    /**
     * Typed as PhoneVerificationViewModel's inner class, so any implementation must supply a
     * watcher built by that class.
     */
    val phoneTextWatcher: PhoneVerificationViewModel.PhoneNumberWatcher

    val overlayEvent: SingleLiveEvent<NitroOverlayData>

    /** Whether the OTP request is in flight (the submit button shows its loader). */
    val showLoader: MutableLiveData<Boolean>
}
