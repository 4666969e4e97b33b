package com.application.zomato.phoneverification.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent

/**
 * Shared surface for phone verification screens; the watcher is typed to the concrete
 * PhoneNumberWatcher.
 */
interface PhoneVerificationViewModel2 {
    val buttonEnabled: MutableLiveData<Boolean>
    val secondaryButtonEnabled: MutableLiveData<Boolean>

    val countryCode : MutableLiveData<Pair<Int,String>>

    fun onGetOtpClicked()
    fun dismiss()

    val phoneTextWatcher: PhoneVerificationViewModel.PhoneNumberWatcher

    val overlayEvent: SingleLiveEvent<NitroOverlayData>
}
