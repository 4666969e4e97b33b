package com.zomato.zdatakit.interfaces;

import com.zomato.zdatakit.restaurantModals.FeedbackResponse;

import retrofit2.b;
import retrofit2.http.c;
import retrofit2.http.e;
import retrofit2.http.o;

public interface FeedbackApi {

    /**
     * Fields are sent form-encoded, so each parameter becomes one named form field.
     */
    @o("feedback.json?")
    @e
    b<FeedbackResponse> sendFeedback(@c("message") String message, @c("attachment") String attachment, @c("type") String type);
}
