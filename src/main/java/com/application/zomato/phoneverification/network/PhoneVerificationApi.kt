/*
 * Declares Retrofit suspend calls that start mobile-number verification and then check the code
 * the user received. Both calls post form-encoded fields, with the caller's map sent as query
 * parameters.
 */
package com.application.zomato.phoneverification.network

import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PhoneVerificationApi {
    @FormUrlEncoded
    @POST("user_mobile/initiate")
    suspend fun initiateMobileVerification(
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
     * Phone and country_id are optional here, and null values are left out of the posted form.
     */
    @FormUrlEncoded
    @POST("user_mobile/verify")
    suspend fun verifyMobileCode(
        @QueryMap
        params: Map<String, String>,
        @Field("code")
        code: String,
        @Field("phone")
        phone: String?,
        @Field("country_id")
        countryId: String?
    ): Response<PhoneVerificationBaseResponse>
}
