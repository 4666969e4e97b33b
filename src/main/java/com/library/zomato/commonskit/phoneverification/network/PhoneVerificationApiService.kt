/*
 * Declares the Retrofit endpoints for phone verification: sending a code to a phone number,
 * checking a submitted code, and updating the profile name. Each is a suspend function that posts
 * form-encoded fields and returns the raw Response around a Container, so callers must check the
 * HTTP status and body themselves. The two verification calls also take a query map, which the
 * repository fills from NetworkUtils.getVersionMap().
 */
package com.library.zomato.commonskit.phoneverification.network

import com.library.zomato.commonskit.phoneverification.model.UpdateProfileNameResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PhoneVerificationApiService {
    @POST("order/number_verification/verify_phone.json")
    @FormUrlEncoded
    suspend fun verifyPhone(
        @Field("verification_type") verificationType: String,
        @Field("phone") phone: String,
        @Field("country_id") countryID: String,
        @Field("res_id") resId: String,
        @Field("package_name") packageName: String,
        @QueryMap currentLocation: MutableMap<String, String>
    ): Response<VerifyPhoneResponse.Companion.Container>

    @POST("order/number_verification/check_phone_verification.json")
    @FormUrlEncoded
    suspend fun checkPhoneVerification(
        @Field("verification_code") verificationCode: String,
        @Field("request_id") requestId: String,
        @QueryMap currentLocation: MutableMap<String, String>
    ): Response<VerifyCodeResponse.Companion.Container>

    /**
     * Unlike the two verification calls, this one sends no query map, only the name field.
     */
    @POST("edituser.json")
    @FormUrlEncoded
    suspend fun updateProfileName(@Field("name") name: String): Response<UpdateProfileNameResponse.Companion.Container>
}
