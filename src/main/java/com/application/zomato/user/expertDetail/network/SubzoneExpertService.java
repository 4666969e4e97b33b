/*
 * Declares two Retrofit GET calls to the same subzoneexpert.json endpoint, one parsed as a review
 * container and one as an expert subzone container. ExpertDetailRepository picks the call by its
 * GetType and puts a matching type value into the query map.
 */
package com.application.zomato.user.expertDetail.network;

import com.application.zomato.app.GsonParser;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SubzoneExpertService
{
    @GET("subzoneexpert.json")
    Call<GsonParser.ReviewContainer> getReviews(@Query("subzone_id") int subzone,
                                                @Query("user_id") int userId,
                                                @Query("hash") String hash,
                                                @QueryMap Map<String, String> params);
    /**
     * Takes the same query parameters as getReviews; the map adds the start, count and type values
     * that the repository builds.
     */
    @GET("subzoneexpert.json")
    Call<ExpertSubzone.Container> getExpertSubzone(@Query("subzone_id") int subzone,
                                                    @Query("user_id") int userId,
                                                    @Query("hash") String hash,
                                                    @QueryMap Map<String, String> params);

}
