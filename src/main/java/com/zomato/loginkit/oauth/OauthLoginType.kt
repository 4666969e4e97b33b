/*
 * Names each OAuth login, signup, account-link, migration, logout and refresh call. OauthTypeNames
 * maps these to handler and action names.
 */
package com.zomato.loginkit.oauth

/**
 * Enum to distinguish Oauth login/signup endpoints
 */
enum class OauthLoginType {
    GetEmailOtp,
    EmailLoginWithOtp,
    EmailSignup,
    GoogleLogin,
    FacebookLogin,
    GetPhoneOtp,
    VerifyPhoneOtp,
    CreateUser,
    VerifyCreateUser,
    GoogleVerifyAccount,
    FacebookVerifyAccount,
    EmailVerifyAccountSendOtp,
    EmailVerifyAccountVerifyOtp,
    TokenMigration,
    Logout,
    RefreshToken
}
