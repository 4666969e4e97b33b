/*
 * Declares the Retrofit endpoints of the login flow: config fetch, email token and OTP auth,
 * Google and Facebook auth, guest login, the hash-based phone login steps, and email sign-up. Each
 * method returns an unstarted Call that callers enqueue. Every method also takes a QueryMap whose
 * entries are appended to the URL as query parameters.
 */
package com.application.zomato.login

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LoginApi {

    @GET("get_login_configs.json")
    fun getLoginConfigs(@QueryMap params: Map<String, String>): Call<AllowedLoginsResponse>

    @FormUrlEncoded
    @POST("auth/token")
    fun requestAuthToken(
        @Field("email") email: String,
        @QueryMap params: Map<String, String>
    ): Call<OtpLoginResponse>

    @FormUrlEncoded
    @POST("auth")
    fun authWithOtp(
        @Field("email") email: String,
        @Field("otp") otp: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>

    /**
     * The fixed isGoogle query stays in the path, and the QueryMap entries are added after it.
     */
    @FormUrlEncoded
    @POST("auth.json?isGoogle=true")
    fun googleAuth(
        @Field("id_token") idToken: String,
        @Field("use_android_client") useAndroidClient: Boolean,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>

    /**
     * This request is not form encoded, so it carries only the query parameters.
     */
    @POST("guest_login.json")
    fun guestLogin(
        @QueryMap params: Map<String, String>
    ): Call<SkipLoginResponse>

    @FormUrlEncoded
    @POST("auth.json?isFacebook=true")
    fun facebookAuth(
        @Field("fb_token") fbToken: String,
        @Field("fb_permission") fpPermission: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>

    @FormUrlEncoded
    @POST("user_login/send_login_mail")
    fun sendLoginMail(
        @Field("hash") hash: String,
        @QueryMap params: Map<String, String>
    ): Call<OtpLoginResponse>

    /**
     * Both hash and token are required strings, and the reply is parsed as the app's own user
     * detail response rather than a login-kit model.
     */
    @FormUrlEncoded
    @POST("user_login/verify_otp")
    fun verifyOtp(
        @Field("hash") hash: String,
        @Field("token") token: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginOTPVerificationUserDetailResponse>

    @FormUrlEncoded
    @POST("user_login/create_user")
    fun createUser(
        @Field("hash") hash: String,
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("whatsapp_consent_given") whatsappConsentGiven: Boolean?,
        @QueryMap params: Map<String, String>
    ): Call<LoginOTPVerificationResponse>

    @FormUrlEncoded
    @POST("user_login/initiate")
    fun initiatePhoneVerification(
        @Field("phone") phone: String,
        @Field("country_id") countryId: Int,
        @Field("package_name") packageName: String,
        @Field("verification_type") verificationType: String?,
        @QueryMap params: Map<String, String>
    ): Call<PhoneVerificationBaseResponse>

    /**
     * Carries both Facebook and Google fields in one request; LoginFlowState.requestLogin fills
     * the ones it lacks with empty strings and false.
     */
    @FormUrlEncoded
    @POST("user_login/link")
    fun linkAccount(
        @Field("hash") hash: String,
        @Field("fb_token") fbToken: String,
        @Field("fb_permission") fbPermission: String,
        @Field("id_token") idToken: String,
        @Field("use_android_client") useAndroidClient: Boolean,
        @QueryMap params: Map<String, String>
    ): Call<LoginOTPVerificationResponse>

    @FormUrlEncoded
    @POST("signup.json")
    fun signUp(
        @Field("email") email: String,
        @Field("name") name: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>
}
