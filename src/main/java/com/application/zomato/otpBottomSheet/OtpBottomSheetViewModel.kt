/*
 * Holds the OTP resend countdown: startCountDown stores a duration and starts one lazily built
 * timer, which posts the remaining seconds into secondsLiveData, exposed read-only as seconds.
 */
package com.application.zomato.otpBottomSheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OtpBottomSheetViewModel : ViewModel() {

    var countDownSeconds: Long? = null

    val secondsLiveData = MutableLiveData<Long>()

    val seconds: LiveData<Long>
        get() = secondsLiveData

    /**
     * Built on first access, treating countDownSeconds as milliseconds, so only the first
     * startCountDown call fixes its length; it falls back to 30 if nothing was set.
     */
    val countDownObject by lazy { OtpCountDownTimer(this,countDownSeconds ?:30) }

    fun startCountDown(waitingTime : Long){
        countDownSeconds = waitingTime
        countDownObject.start()
    }

    override fun onCleared() {
        countDownObject.cancel()
        super.onCleared()
    }
}
