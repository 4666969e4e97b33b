/*
 * Retrofit service that posts message, attachment and type as form-encoded fields to feedback.json
 * and returns a FeedbackResponse call.
 */
package com.zomato.zdatakit.interfaces;

import com.zomato.zdatakit.restaurantModals.FeedbackResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("feedback.json?")
    @FormUrlEncoded
    Call<FeedbackResponse> sendFeedback(@Field("message") String message, @Field("attachment") String attachment, @Field("type") String type);
}
