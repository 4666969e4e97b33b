package com.zomato.loginkit.callbacks

/**
 * Failures arrive through LoginCallback.onError; a sent phone OTP through onPhoneVerificationResponse.
 */
interface LoginFailureCallback : LoginCallback {
    fun onPhoneVerificationResponse(response: com.zomato.loginkit.model.PhoneVerificationBaseResponse)
}
