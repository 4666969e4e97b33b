/*
 * Declares one GET that returns a single page of a collection as CollectionApiResponseV2. The
 * caller runs or enqueues the returned Call itself.
 */
package com.application.zomato.collections.v14.api

import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit interface; paths are relative to the base URL that CommonsKitHelper configures. Null
 * arguments are left out of the query.
 */
interface CollectionApiService {

    /**
     * start and count select the page. isAd, userId and start are non-null, so they are always
     * sent. versionMap adds each of its entries as a separate query parameter. The parameter lng
     * is sent under the key lon.
     */
    @GET("collection_details.json")
    fun fetchCollections(
        @Query("collection_id") collectionId: String?,
        @Query("city_id") cityId: Int?,
        @Query("entity_id") entityId: Int?,
        @Query("entity_type") entityType: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lng: Double?,
        @QueryMap versionMap: Map<String, String>,
        @Query("is_ad") isAd: Int,
        @Query("more_info") moreInfo: Int?,
        @Query("user_id") userId: Int,
        @Query("start") start: Int,
        @Query("count") count: Int?,
        @Query("entity_string") entityString: String?,
        @Query("banner_id") bannerId: String?,
        @Query("slot_id") slotId: String?,
        @Query("uc_share_hash") ucShareHash: String?,
        @Query("deeplink_query") deeplinkQuery: String?,
        @Query("ads_tracking_source") adsTrackingSource: String?
    ): Call<CollectionApiResponseV2>
}
