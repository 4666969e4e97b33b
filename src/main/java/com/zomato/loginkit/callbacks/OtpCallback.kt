/*
 * Login callback that receives the OtpLoginResponse of an OTP login.
 */
package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.OtpLoginResponse

interface OtpCallback : LoginCallback {
    fun onOtpLogin(loginResponse: OtpLoginResponse)
}
