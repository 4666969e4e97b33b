/*
 * Implements OauthApiService by forwarding each call to OauthRetrofitService and adding the fields
 * each step needs. Most calls read the current login challenge from the shared session in
 * LoginKitManager.oauthNetworkUtil and attach a fixed action string that names the step, so the
 * session must hold a challenge before those flows run. The base fetch and the token refresh
 * switch on the app config's tokenless-refresh setting: when it is off, the refresh token stored
 * in preferences is sent explicitly. Nullable inputs are replaced with empty strings or false
 * before they are sent.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.app.ZomatoApp
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.SendOTPRequest
import com.zomato.loginkit.model.SignUpWithOtpData
import retrofit2.Response
import java.util.HashMap

/**
 * T affects only verifyLogin, whose result is cast to Response<T>.
 */
class OauthRepositoryImpl<T : LoginOTPVerificationResponse>(
    val service: OauthRetrofitService
) : OauthApiService<T> {

    /**
     * This is a getter, not a stored field, so each call reads whatever session object is current
     * at that moment.
     */
    private val oauthSessionManager get() = LoginKitManager.oauthNetworkUtil

    /**
     * With tokenless refresh disabled, the stored refresh token is read from preferences and
     * defaults to an empty string when none is saved.
     */
    override suspend fun fetchOauthBase() = if (!ZomatoApp.instance.appConfig.isTokenlessRefreshEnabled()) {
        service.fetchOauthBaseWithToken(
            BasePreferencesManager.getString("zomato_refresh_token", "")
        )
    } else service.fetchOauthBase()

    /**
     * A null verification type or message UUID is sent as an empty string.
     */
    override suspend fun verifyPhone(sendOTPRequest: SendOTPRequest) = service.verifyPhone(
        sendOTPRequest.phone,
        sendOTPRequest.countryId,
        oauthSessionManager.loginChallenge,
        "initiate",
        sendOTPRequest.verificationType ?: "",
        sendOTPRequest.packageName,
        sendOTPRequest.otpMessageUuid ?: ""
    )

    override suspend fun fetchSession() = service.fetchSession(
        oauthSessionManager.loginChallenge
    )

    /**
     * Both branches request the "offline openid" scope and send the session's callback URL. Only
     * the branch for disabled tokenless refresh also adds the stored refresh token.
     */
    override suspend fun refreshAccessToken() = if (!ZomatoApp.instance.appConfig.isTokenlessRefreshEnabled()) {
        service.refreshAccessToken(
            "offline openid", oauthSessionManager.callbackUrl, BasePreferencesManager.getString("zomato_refresh_token", "")
        )
    } else service.refreshSessionToken(
        "offline openid", oauthSessionManager.callbackUrl
    )

    override suspend fun renewToken(params: HashMap<String, String>) = service.renewToken(params)

    /**
     * This calls the same service method as fetchRawBody, so the two overrides behave the same.
     */
    override suspend fun fetchRawResponse(url: String) = service.fetchRawBody(url)

    override suspend fun verifyToken(token: String) = service.verifyToken(token)

    override suspend fun submitForm(form: HashMap<String, String>) = service.submitForm(form)

    override suspend fun fetchRawBody(url: String) = service.fetchRawBody(url)

    /**
     * Builds the token-exchange form from the auth code, the session's OAuth state and the
     * "offline openid" scope. The initial capacity of 3 matches these three entries.
     */
    override suspend fun loginWithAuthCode(authCode: String): Response<LoginDetails> {
        val formMap = HashMap<String, String>(3)
        formMap.put("code", authCode)
        formMap.put("state", oauthSessionManager.oauthState)
        formMap.put("scope", "offline openid")
        return service.exchangeAuthCode(formMap)
    }

    /**
     * Missing social data becomes an empty token and forceRefresh false, so the server receives
     * whichever credential was supplied.
     */
    override suspend fun linkSocialAccount(authCode: String, fbLoginData: FbLoginData?, idTokenInfo: IdTokenInfo?) = service.linkSocialAccount(
        authCode,
        idTokenInfo?.idToken ?: "",
        fbLoginData?.fbToken ?: "",
        oauthSessionManager.loginChallenge,
        idTokenInfo?.forceRefresh ?: false,
        "link"
    )

    override suspend fun verifyAccount(loginData: LoginData) = service.verifyAccount(
        loginData.id,
        loginData.otp,
        oauthSessionManager.loginChallenge,
        "verify"
    )

    override suspend fun signUp(signUpData: SignUpWithOtpData) = service.signUp(
        signUpData.email,
        signUpData.name,
        oauthSessionManager.loginChallenge,
        "signup"
    )

    override suspend fun createUser(createUserRequest: CreateUserRequest) = service.createUser(
        createUserRequest.hash,
        createUserRequest.name,
        createUserRequest.email,
        createUserRequest.isWhatsAppConsentGiven,
        oauthSessionManager.loginChallenge,
        "create_user"
    )

    override suspend fun initiateOtpLogin(otpData: OtpData) = service.initiateOtpLogin(
        otpData.email,
        oauthSessionManager.loginChallenge,
        "initiate"
    )

    override suspend fun loginWithOtp(loginId: String, otp: String) = service.loginWithOtp(
        loginId,
        otp,
        oauthSessionManager.loginChallenge
    )

    override suspend fun loginWithSocial(fbLoginData: FbLoginData) = service.loginWithSocial(
        fbLoginData.fbToken,
        oauthSessionManager.loginChallenge,
        "social"
    )

    override suspend fun sendLoginLink(email: String) = service.sendLoginLink(
        email,
        oauthSessionManager.loginChallenge,
        "send_login_link"
    )

    override suspend fun verifyOtpLink(email: String, otp: String) = service.verifyOtpLink(
        email,
        otp,
        oauthSessionManager.loginChallenge,
        "verify_otp_link"
    )

    /**
     * The service takes the token before loginId, the reverse of this method's parameter order.
     * The cast to Response<T> is unchecked because generics are erased at runtime, so the body is
     * not tested against T here.
     */
    override suspend fun verifyLogin(loginId: String, token: String?, otp: String?) = service.verifyLogin(
        token,
        loginId,
        otp,
        oauthSessionManager.loginChallenge,
        "verify"
    ) as Response<T>

    /**
     * Unlike linkSocialAccount, idTokenInfo is non-null here, so its token and forceRefresh are
     * sent as given.
     */
    override suspend fun loginWithSocialToken(idTokenInfo: IdTokenInfo) = service.loginWithSocialToken(
        idTokenInfo.idToken,
        oauthSessionManager.loginChallenge,
        idTokenInfo.forceRefresh,
        "social"
    )
}
