/*
 * Declares the Retrofit calls of the login flow. Each is a suspend function that makes one HTTP
 * request against the service's base url, except fetchRawBody, which takes a full url. Most are
 * form-encoded POSTs whose @Field values become the body. Several share a path and differ only in
 * the fields they send or the type parsed from the reply, such as the four calls to oauth/token.
 * Every call returns a Response, so a non-2xx status reaches the caller as an unsuccessful
 * Response with its error body rather than as a thrown HttpException.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiBaseResponse
import com.zomato.loginkit.model.OauthApiResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import com.zomato.loginkit.model.RefreshTokenResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The raw oauth endpoints behind OauthRepositoryImpl. Login steps send the current login
 * challenge and a step "type"; redirect pages are fetched by their full url.
 */
interface OauthRetrofitService {

    /**
     * Same path as fetchOauthBase, but this call sends the refresh token as a form field.
     */
    @FormUrlEncoded
    @POST("zoauth/base")
    suspend fun fetchOauthBaseWithToken(@Field("refresh_token") refreshToken: String): Response<OauthApiBaseResponse>

    @POST("zoauth/base")
    suspend fun fetchOauthBase(): Response<OauthApiBaseResponse>

    /**
     * The Int countryId is sent as its decimal text, e.g. 91 goes out as "91".
     */
    @FormUrlEncoded
    @POST("zoauth/login/phone")
    suspend fun verifyPhone(
        @Field("phone") phone: String,
        @Field("country_id") countryId: Int,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String,
        @Field("verification_type") verificationType: String,
        @Field("package_name") packageName: String,
        @Field("message_uuid") otpMessageUuid: String
    ): Response<PhoneVerificationBaseResponse>

    @FormUrlEncoded
    @POST("zoauth/session")
    suspend fun fetchSession(@Field("login_challenge") loginChallenge: String): Response<OauthApiResponse>

    /**
     * Unlike refreshSessionToken, this call sends refresh_token in the body; both parse the same
     * RefreshTokenResponse.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshAccessToken(
        @Field("scope") scope: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("refresh_token") refreshToken: String
    ): Response<RefreshTokenResponse>

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshSessionToken(
        @Field("scope") scope: String,
        @Field("redirect_uri") redirectUri: String
    ): Response<RefreshTokenResponse>

    /**
     * Each map entry becomes one form field named by its key, so the caller chooses every field
     * sent to oauth/token.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun renewToken(@FieldMap params: HashMap<String, String>): Response<RefreshTokenResponse>

    /** Follows a redirect url of the flow; the final url carries the wanted query parameter. */
    @GET
    suspend fun fetchRawBody(@Url url: String): Response<ResponseBody>

    /**
     * The token argument is sent under the field name consent_challenge.
     */
    @FormUrlEncoded
    @POST("zoauth/consent")
    suspend fun verifyToken(@Field("consent_challenge") token: String): Response<OauthApiResponse>

    /** The authorize request; its parameters go in the query string. */
    @GET("oauth/auth")
    suspend fun submitForm(@QueryMap form: HashMap<String, String>): Response<ResponseBody>

    /**
     * Same endpoint as renewToken, but the reply is parsed as LoginDetails rather than
     * RefreshTokenResponse.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun exchangeAuthCode(@FieldMap form: HashMap<String, String>): Response<LoginDetails>

    /**
     * The Boolean forceRefresh is sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("zoauth/login/link")
    suspend fun linkSocialAccount(
        @Field("hash") hash: String,
        @Field("id_token") idToken: String,
        @Field("fb_token") fbToken: String,
        @Field("login_challenge") loginChallenge: String,
        @Field("force_refresh") forceRefresh: Boolean,
        @Field("type") type: String
    ): Response<OauthApiResponse>

    @FormUrlEncoded
    @POST("zoauth/login/verify")
    suspend fun verifyAccount(
        @Field("id") id: String?,
        @Field("otp") otp: String?,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<OauthApiResponse>

    @FormUrlEncoded
    @POST("zoauth/login/signup")
    suspend fun signUp(
        @Field("email") email: String,
        @Field("name") name: String,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<LoginDetails>

    /**
     * A null consent leaves out the whatsapp_consent field; otherwise it is sent as "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("zoauth/login/create_user")
    suspend fun createUser(
        @Field("hash") hash: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("whatsapp_consent") isWhatsAppConsentGiven: Boolean?,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<LoginOTPVerificationResponse>

    /**
     * Same path and fields as sendLoginLink; only the type value the caller passes tells the
     * server which step is meant.
     */
    @FormUrlEncoded
    @POST("zoauth/login/email")
    suspend fun initiateOtpLogin(
        @Field("email") email: String,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<OtpLoginResponse>

    /**
     * loginId goes out under the field name hash.
     */
    @FormUrlEncoded
    @POST("zoauth/login/otp")
    suspend fun loginWithOtp(
        @Field("hash") loginId: String,
        @Field("otp") otp: String,
        @Field("login_challenge") loginChallenge: String
    ): Response<LoginOTPVerificationResponse>

    @FormUrlEncoded
    @POST("zoauth/login/social")
    suspend fun loginWithSocial(
        @Field("fb_token") fbToken: String,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<OauthApiResponse>

    @FormUrlEncoded
    @POST("zoauth/login/email")
    suspend fun sendLoginLink(
        @Field("email") email: String,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<OtpLoginResponse>

    /**
     * Same path as initiateOtpLogin with an extra otp field, and the reply is parsed as
     * LoginOTPVerificationResponse.
     */
    @FormUrlEncoded
    @POST("zoauth/login/email")
    suspend fun verifyOtpLink(
        @Field("email") email: String,
        @Field("otp") otp: String,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<LoginOTPVerificationResponse>

    /**
     * Shares zoauth/login/verify with verifyAccount but sends token and hash instead of id; a null
     * token or otp is left out.
     */
    @FormUrlEncoded
    @POST("zoauth/login/verify")
    suspend fun verifyLogin(
        @Field("token") token: String?,
        @Field("hash") loginId: String,
        @Field("otp") otp: String?,
        @Field("login_challenge") loginChallenge: String,
        @Field("type") type: String
    ): Response<LoginOTPVerificationResponse>

    /**
     * Same path as loginWithSocial, but sends id_token and force_refresh instead of fb_token.
     */
    @FormUrlEncoded
    @POST("zoauth/login/social")
    suspend fun loginWithSocialToken(
        @Field("id_token") idToken: String,
        @Field("login_challenge") loginChallenge: String,
        @Field("force_refresh") forceRefresh: Boolean,
        @Field("type") type: String
    ): Response<OauthApiResponse>
}
