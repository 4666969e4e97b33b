package com.zomato.loginkit

/**
 * The way a user logs in.
 */
enum class LoginSource {
    OTP,
    GOOGLE,
    FACEBOOK,
    EMAIL_LOGIN,
    EMAIL_SIGN_UP
}
