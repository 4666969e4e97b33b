/*
 * Retrofit declaration of a single form-encoded POST that asks the server whether a phone number
 * is verified; phone and country_id go as form fields, and the map entries go as query parameters.
 */
package com.zomato.ui.android.activities.phoneverification;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PhoneVerificationApi {

    @FormUrlEncoded
    @POST("order/number_verification.json/is_phone_verified")
    Call<PhoneVerificationResponse> isPhoneVerified(@Field(value="phone") String phone, @Field(value="country_id") String countryId,
                                                    @QueryMap Map<String, String> queryParams);
}
