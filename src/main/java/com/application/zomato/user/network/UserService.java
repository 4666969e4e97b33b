/*
 * Retrofit interface that declares three GET endpoints: bookmarks, user details and wishlist. The
 * user id argument fills the path placeholder. Each @Query argument becomes one query parameter,
 * and each @QueryMap argument adds all of its entries as further parameters. Each method returns
 * an unexecuted Call.
 */
package com.application.zomato.user.network;

import com.application.zomato.user.bookmarks.BookmarkSearchResponse;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {
    /**
     * This endpoint pages with offset and limit, while the other two use start and count.
     */
    @GET("zomarks/my_collection.json")
    Call<BookmarkSearchResponse> getBookmarks(@QueryMap Map<String, String> map, @Query("q") String query, @QueryMap Map<String, String> map2, @QueryMap Map<String, String> map3, @Query("offset") int offset, @Query("limit") int limit);

    @GET("userdetails.json/{user_id}")
    Call<User> getUserDetails(@Path("user_id") int userId, @Query("browser_id") int browserId, @Query("type") String type, @Query("start") int start, @Query("count") int count, @QueryMap Map<String, String> map);

    @GET("user-wishlist.json/{user_id}")
    Call<BookmarkSearchResponse> getWishlist(@Path("user_id") int userId, @Query("browser_id") int browserId, @Query("type") String type, @Query("start") int start, @Query("count") int count, @Query("city_id") int cityId, @Query("presentlat") double presentLat, @Query("presentlon") double presentLon, @Query("q") String query, @QueryMap Map<String, String> map, @QueryMap Map<String, String> map2);
}
