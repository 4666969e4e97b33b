/*
 * Declares Retrofit suspend calls that first start and then verify a login code for a phone
 * number. Each call posts form-encoded fields and appends the caller's map as query parameters.
 */
package com.application.zomato.phoneverification.network

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LoginApi {

    @FormUrlEncoded
    @POST("user_login/initiate")
    suspend fun initiateUserLogin(
        @QueryMap
        params: Map<String, String>,
        @Field("phone")
        phone: String,
        @Field("country_id")
        countryId: String,
        @Field("package_name")
        packageName: String,
        @Field("verification_type")
        verificationType: String,
        @Field("message_uuid")
        messageUuid: String?
    ): Response<PhoneVerificationBaseResponse>

    /**
     * Returns the user-detail response rather than the base response. A null phone or country_id
     * is dropped from the form.
     */
    @FormUrlEncoded
    @POST("user_login/verify")
    suspend fun verifyUserLogin(
        @QueryMap
        params: Map<String, String>,
        @Field("code")
        code: String,
        @Field("phone")
        phone: String?,
        @Field("country_id")
        countryId: String?
    ): Response<LoginOTPVerificationUserDetailResponse>

}
