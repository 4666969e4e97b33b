/*
 * Follows the resend OTP call with the resend button's loader. Success restarts the view model's
 * countdown. Failure posts -1 and cancels the timer, so the sheet treats the countdown as over.
 */
package com.application.zomato.otpBottomSheet

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class ResendOtpCallback(private val moduleFragment: OTPBottomSheet) : ActionCallback {
    override fun onFailure(actionResponse: ApiCallActionResponse?, request: Request?) {
        moduleFragment.resendOTPButton.showLoader(false)
        moduleFragment.viewModel.apply {
            secondsLiveData.postValue(-1)
            countDownObject.cancel()
        }
    }

    override fun onStarted() {
        moduleFragment.resendOTPButton.showLoader(true)
    }

    override fun onSuccess(actionResponse: ApiCallActionResponse?) {
        moduleFragment.resendOTPButton.showLoader(false)
        // Converts seconds to milliseconds, so a waitingTime of 30 becomes 30000; a null
        // waitingTime passes 30 through unchanged.
        moduleFragment.viewModel.startCountDown(moduleFragment.waitingTime?.times(1000)?.toLong() ?:30)
    }

}
