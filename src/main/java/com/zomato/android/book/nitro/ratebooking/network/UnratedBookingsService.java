/*
 * Retrofit declaration for the unrated-bookings call: a form-encoded POST sending the order id and
 * an integer is_medio flag as form fields, with extra query parameters taken from the map.
 */
package com.zomato.android.book.nitro.ratebooking.network;

import com.zomato.android.book.models.UnratedBookingsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UnratedBookingsService {
    @FormUrlEncoded
    @POST("bookings/unrated")
    Call<UnratedBookingsResponse> fetchUnratedBookings(@Field("order_id") int orderId, @Field("is_medio") int isMedio, @QueryMap Map<String, String> params);
}
