/*
 * Retrofit interface for the bookmark endpoints, each a POST under zomarks/ resolved against the
 * service's base URL. Two methods take a prebuilt FormBody as the raw body. The rest are
 * form-encoded and send their arguments as named fields.
 */
package com.application.zomato.bookmarks.repo

import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.application.zomato.bookmarks.data.UserCollectionResponse
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BookmarksApiService {
    /**
     * A FormBody passed as Body is sent with its own form content type, so no FormUrlEncoded is
     * needed.
     */
    @POST("zomarks/add_collection.json")
    fun addCollection(@Body body: FormBody): Call<CreateUserCollectionResponse>

    @POST("zomarks/manage_restaurant_collections.json")
    fun manageRestaurantCollections(@Body body: FormBody): Call<CreateUserCollectionResponse>

    @FormUrlEncoded
    @POST("zomarks/delete_collection.json")
    fun deleteCollection(@Field("collection_id") collectionId: String): Call<UserCollectionResponse>

    /**
     * Unlike the other calls, this one returns NextPageBookmarkCollectionData rather than a
     * collection response.
     */
    @FormUrlEncoded
    @POST("zomarks/save_collection_modal.json")
    fun saveCollectionModal(
        @Field("res_id") resId: String,
        @Field("source") source: String
    ): Call<NextPageBookmarkCollectionData>

    @FormUrlEncoded
    @POST("zomarks/delete_all_inside_collection.json")
    fun deleteAllInsideCollection(@Field("collection_id") collectionId: String): Call<UserCollectionResponse>

    /**
     * Both arguments go out as form fields res_id and collection_id.
     */
    @FormUrlEncoded
    @POST("zomarks/remove_restaurant_from_collections")
    fun removeRestaurantFromCollections(
        @Field("res_id") resId: String,
        @Field("collection_id") collectionId: String
    ): Call<UserCollectionResponse>

    @FormUrlEncoded
    @POST("zomarks/delete_bookmark.json")
    fun deleteBookmark(@Field("res_id") resId: String): Call<UserCollectionResponse>
}
