/*
 * Declares a single Retrofit call that POSTs a request body to "event" under the base URL, with a
 * JSON content type.
 */
package com.library.zomato.jumbo2.network;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EventApi {
    @Headers("Content-Type: application/json")
    @POST("event")
    Call<String> postEvent(@Body RequestBody body);
}
