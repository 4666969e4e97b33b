/*
 * Declares the suspend network calls of an OAuth login flow: fetching the base configuration and
 * session, the phone, email and social login steps, account verification, user creation, and token
 * refresh and renewal. Every call returns a Retrofit Response rather than a bare body, so callers
 * check the status code and read any error body themselves. The type parameter T sets only the
 * body type of verifyLogin, and every other call's result type is fixed here.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiBaseResponse
import com.zomato.loginkit.model.OauthApiResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import com.zomato.loginkit.model.RefreshTokenResponse
import com.zomato.loginkit.model.SendOTPRequest
import com.zomato.loginkit.model.SignUpWithOtpData
import okhttp3.ResponseBody
import java.util.HashMap

interface OauthApiService<T : LoginOTPVerificationResponse> {

    suspend fun fetchOauthBase(): retrofit2.Response<OauthApiBaseResponse>

    suspend fun verifyPhone(sendOTPRequest: SendOTPRequest): retrofit2.Response<PhoneVerificationBaseResponse>

    suspend fun fetchSession(): retrofit2.Response<OauthApiResponse>

    suspend fun refreshAccessToken(): retrofit2.Response<RefreshTokenResponse>

    /**
     * Renews the session's tokens with the given form fields (e.g. enable_token,
     * prefer_agent_token).
     */
    suspend fun renewToken(params: HashMap<String, String>): retrofit2.Response<RefreshTokenResponse>

    /**
     * Yields the body as an OkHttp ResponseBody with no conversion, so the caller has to read it
     * and close it.
     */
    suspend fun fetchRawResponse(url: String): retrofit2.Response<ResponseBody>

    suspend fun verifyToken(token: String): retrofit2.Response<OauthApiResponse>

    suspend fun submitForm(form: HashMap<String, String>): retrofit2.Response<ResponseBody>

    /**
     * Has the same parameter and result shape as fetchRawResponse.
     */
    suspend fun fetchRawBody(url: String): retrofit2.Response<ResponseBody>

    suspend fun loginWithAuthCode(authCode: String): retrofit2.Response<LoginDetails>

    /**
     * Takes the auth code plus optional Facebook and ID-token data, and either of the two may be
     * null.
     */
    suspend fun linkSocialAccount(authCode: String, fbLoginData: FbLoginData?, idTokenInfo: IdTokenInfo?): retrofit2.Response<OauthApiResponse>

    suspend fun verifyAccount(loginData: LoginData): retrofit2.Response<OauthApiResponse>

    suspend fun createUser(createUserRequest: CreateUserRequest): retrofit2.Response<LoginOTPVerificationResponse>

    suspend fun signUp(signUpData: SignUpWithOtpData): retrofit2.Response<LoginDetails>

    suspend fun initiateOtpLogin(otpData: OtpData): retrofit2.Response<OtpLoginResponse>

    suspend fun loginWithOtp(loginId: String, otp: String): retrofit2.Response<LoginOTPVerificationResponse>

    suspend fun loginWithSocial(fbLoginData: FbLoginData): retrofit2.Response<OauthApiResponse>

    suspend fun sendLoginLink(email: String): retrofit2.Response<OtpLoginResponse>

    suspend fun verifyOtpLink(email: String, otp: String): retrofit2.Response<LoginOTPVerificationResponse>

    /**
     * Token and otp are both nullable, so a call may supply just one of them, and the body comes
     * back typed as T.
     */
    suspend fun verifyLogin(loginId: String, token: String?, otp: String?): retrofit2.Response<T>

    suspend fun loginWithSocialToken(idTokenInfo: IdTokenInfo): retrofit2.Response<OauthApiResponse>
}
