/*
 * Drives the confirm button's loader through the OTP confirm call: starting shows it, and both
 * failure and success hide it. On success it also clears focus and hides the keyboard, but only
 * while the fragment is still added and its activity is neither finishing nor destroyed.
 */
package com.application.zomato.otpBottomSheet

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class ConfirmOtpCallback(private val moduleFragment: OTPBottomSheet) : ActionCallback{

    override fun onFailure(actionResponse: ApiCallActionResponse?, request: Request?) {
        moduleFragment.confirmButton.showLoader(false)

    }

    override fun onStarted() {
        moduleFragment.confirmButton.showLoader(true)
    }

    override fun onSuccess(actionResponse: ApiCallActionResponse?) {
        moduleFragment.confirmButton.showLoader(false)

        // hide keyboard
        val currentFragment = moduleFragment.takeIf { it.isAdded }
        currentFragment?.activity?.let { activity->
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.currentFocus?.clearFocus()
                OTPBottomSheet.hideKeyboard(moduleFragment)
            }
        }
    }
}
