/*
 * Retrofit interface for two calls, each also sending caller-supplied query parameters. One is a
 * form-encoded POST carrying order id, phone string and entity type; the other is a GET of a tab
 * by id.
 */
package com.library.zomato.ordering.crystal.network;

import com.library.zomato.ordering.data.TabResponse;
import com.zomato.crystal.data.MaskedNumberApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CrystalApi {
    @FormUrlEncoded
    @POST("get_masked_number.json")
    Call<MaskedNumberApiResponse> getMaskedNumber(@Field("order_id") String orderId, @Field("phone_str") String phoneStr, @Field("entity_type") String entityType, @QueryMap Map<String, String> queryParams);

    /**
     * tabId fills the {tabID} path segment, and Retrofit URL-encodes it by default.
     */
    @GET("order/tab.json/{tabID}")
    Call<TabResponse> getTab(@Path("tabID") String tabId, @QueryMap Map<String, String> queryParams);
}
