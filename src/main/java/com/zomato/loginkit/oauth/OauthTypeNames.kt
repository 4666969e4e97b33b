/*
 * Maps each OauthLoginType to a handler name and an action name. Several types share one handler,
 * for example phone OTP, user creation and account-link calls all map to PhoneHandler. Several
 * types also share one action, so both lookups are needed to tell a type apart.
 */
package com.zomato.loginkit.oauth

internal object OauthTypeNames {

    /**
     * Every enum constant except VerifyCreateUser has a branch. VerifyCreateUser falls to else, as
     * would any constant added later.
     */
    fun getHandlerName(oauthLoginType: OauthLoginType): String {
        return when(oauthLoginType) {
            OauthLoginType.GetEmailOtp,
            OauthLoginType.EmailLoginWithOtp,
            OauthLoginType.EmailSignup -> "EmailHandler"
            OauthLoginType.GoogleLogin -> "GoogleHandler"
            OauthLoginType.FacebookLogin -> "FacebookHandler"
            OauthLoginType.GetPhoneOtp,
            OauthLoginType.VerifyPhoneOtp,
            OauthLoginType.CreateUser,
            OauthLoginType.EmailVerifyAccountSendOtp,
            OauthLoginType.EmailVerifyAccountVerifyOtp,
            OauthLoginType.GoogleVerifyAccount,
            OauthLoginType.FacebookVerifyAccount-> "PhoneHandler"
            OauthLoginType.TokenMigration-> "MigrationHandler"
            OauthLoginType.RefreshToken -> "RefreshHandler"
            OauthLoginType.Logout -> "SignoutHandler"
            else -> ""
        }
    }
    
    /**
     * GetPhoneOtp and GetEmailOtp share initiate, and VerifyPhoneOtp and EmailLoginWithOtp share
     * verify. GoogleLogin, FacebookLogin, VerifyCreateUser, TokenMigration, Logout and
     * RefreshToken fall to else.
     */
    fun getActionName(oauthLoginType: OauthLoginType): String {
        return when(oauthLoginType) {
            OauthLoginType.GetEmailOtp,
            OauthLoginType.GetPhoneOtp-> "initiate"
            OauthLoginType.EmailLoginWithOtp,
            OauthLoginType.VerifyPhoneOtp -> "verify"
            OauthLoginType.EmailSignup-> "signup"
            OauthLoginType.CreateUser -> "create_user"
            OauthLoginType.EmailVerifyAccountSendOtp-> "send_login_link"
            OauthLoginType.EmailVerifyAccountVerifyOtp -> "verify_otp_link"
            OauthLoginType.GoogleVerifyAccount,
            OauthLoginType.FacebookVerifyAccount -> "link"
            else -> ""
        }
    }

}
