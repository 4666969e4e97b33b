/*
 * Counts down in one-second ticks and posts the whole seconds left to the view model, for example
 * 29 for 29999 ms, then posts -1 when the countdown finishes.
 */
package com.application.zomato.otpBottomSheet

import android.os.CountDownTimer

class OtpCountDownTimer(private val model: OtpBottomSheetViewModel,timeInFuture: Long) :
    CountDownTimer(timeInFuture, 1000) {
    override fun onFinish() {
        model.secondsLiveData.postValue(-1)
    }

    override fun onTick(remainingTime: Long) {
        model.secondsLiveData.postValue(remainingTime/1000)
    }
}
