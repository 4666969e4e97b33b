/*
 * Defines, as a sealed hierarchy, the closed set of login actions: password, token and OTP login,
 * OTP sending and verification, Facebook and Google sign-in, user creation, logout and migration.
 * Because the class is sealed, a when over it can cover every subclass without an else branch.
 * Each subclass keeps its inputs as internal properties, so they can be read only inside this
 * module. Several subclasses also carry a callback object.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.callbacks.FailureCallback
import com.zomato.loginkit.callbacks.LoginCallback2
import com.zomato.loginkit.callbacks.LoginFailureCallback
import com.zomato.loginkit.callbacks.LogoutCallback
import com.zomato.loginkit.callbacks.MigrationCallback
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.SendOTPRequest
import com.zomato.loginkit.model.SignUpWithOtpData

sealed class LoginActionRequest {
    /**
     * Here rememberMe is a plain Boolean with no default, so every Login must state it.
     */
    class Login(internal val loginData: LoginData, internal val rememberMe: Boolean): LoginActionRequest()

    class SignUp(internal val signUpData: SignUpWithOtpData): LoginActionRequest()

    /**
     * The callback is nullable here, unlike in OtpLogin, so a Hash request can be built without
     * one.
     */
    class Hash(internal val hash: String, internal val callback: OtpCallback?): LoginActionRequest()

    class TokenLogin(
        internal val hash: String,
        internal val token: String,
        internal val rememberMe: Boolean,
        internal val callback: LoginCallback2): LoginActionRequest()

    class SendOtp(internal val sendOTPRequest: SendOTPRequest, internal val callback: LoginFailureCallback): LoginActionRequest()

    class FacebookAuth(internal val facebookAuthData: FbLoginData) : LoginActionRequest()

    /**
     * rememberMe is a nullable Boolean that defaults to false, so code reading it sees three
     * states: true, false or null.
     */
    class OtpLogin(internal val otpData: OtpData,
                   internal val callback: OtpCallback,
                   internal val rememberMe: Boolean? = false): LoginActionRequest()

    class VerifyOtp(internal val hash: String, internal val otp: String, internal val callback: LoginCallback2): LoginActionRequest()

    /**
     * Wraps another request, which may itself be nested, so one action can be passed on inside
     * another.
     */
    class NestedRequest(internal val loginActionRequest: LoginActionRequest): LoginActionRequest()

    class FacebookHash(internal val hash: String, internal val facebookAuthData: FbLoginData): LoginActionRequest()

    class GoogleHash(internal val hash: String, internal val googleAuthData: IdTokenInfo) : LoginActionRequest()

    class GoogleAuth(internal val googleAuthData: IdTokenInfo) : LoginActionRequest()

    // failureCallback is accepted but not kept
    class CreateUser(internal val createUserRequest: CreateUserRequest,
                     internal val callback: LoginCallback2,
                     failureCallback: FailureCallback? = null) : LoginActionRequest()

    class Logout(internal val logoutUserCallback: LogoutCallback) : LoginActionRequest()

    class Migration(internal val migrationCallback: MigrationCallback): LoginActionRequest()

    /**
     * Carries no data, so instances differ only by identity; unlike an object declaration, it can
     * be created many times.
     */
    class VerifyCode: LoginActionRequest()
}
