/*
 * Retrofit interface: fetchAddedPlaces sends a GET to user_added_listings.json, adding each map
 * entry as a query parameter.
 */
package com.application.zomato.network.retrofitInterface;

import com.application.zomato.activities.addedplaces.AddPlacesResponseContainer;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AddedPlacesApi {
    @GET("user_added_listings.json?")
    Call<AddPlacesResponseContainer> fetchAddedPlaces(@QueryMap Map<String, String> map);
}
