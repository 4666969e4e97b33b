/*
 * Retrofit interface that POSTs an order id and an integer medio flag as form fields to
 * bookings/seated, along with extra query parameters.
 */
package com.zomato.android.book.nitro.seatedflow.network;

import com.zomato.android.book.models.UnratedBookingsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UnratedBookingsApi {

    @FormUrlEncoded
    @POST("bookings/seated")
    Call<UnratedBookingsResponse> fetchUnratedBookings(@Field("order_id") int orderId, @Field("is_medio") int isMedio, @QueryMap Map<String, String> params);
}
